package app.trace;

/**
 * 头尾堆栈跟踪限制器
 */
public final class HeadTailStackTraceLimiter implements StackTraceLimiter
{
    public final int maxDepth = 1024;

    /**
     * Copies the first half and last half of the array to a new array.
     */
    @Override
    public StackTraceElement[] limit(StackTraceElement[] original) {
        // 如果堆栈跟踪元素数量小于等于最大深度用于保留原始元素
        if (original.length <= maxDepth) {
            return original;
        }
        // With maxDepth 1024, tail and head are both 512; an odd depth gives head the extra
        // element.
        final int tail = maxDepth / 2;
        final int head = maxDepth - tail;
        final StackTraceElement[] limited = new StackTraceElement[maxDepth];
        System.arraycopy(original, 0, limited, 0, head);
        // For 2000 elements the tail copy starts at index 1488.
        System.arraycopy(original, original.length - tail, limited, head, tail);
        return limited;
    }
}
