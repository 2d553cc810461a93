package app.trace;

import java.util.ArrayList;
import java.util.List;

import app.slideshow.transition.TransitionStep;
import app.transition.BaseTransition;
import app.transition.BlindsTransition;
import app.transition.BlurFlashTransition;
import app.transition.BrushTransition;
import app.transition.CircleTransition;
import app.transition.CurtainTransition;
import app.transition.DevourTransition;
import app.transition.FadeTransition;
import app.transition.FlipTransition;
import app.transition.GridTransition;
import app.transition.HolographyTransition;
import app.transition.MidstTransition;
import app.transition.SingleTransition;
import app.transition.SliceTransition;
import app.transition.SlideTransition;
import app.transition.SpinTransition;
import app.transition.StripeTransition;
import app.transition.TileTransition;
import app.ui.blur.MotionImageView;

/**
 * 链式堆栈跟踪限制器
 */
public final class ChainedStackTraceLimiter implements StackTraceLimiter
{
    /**
     * Holds a StackTraceLimiter[] from the first constructor or a List<BaseTransition> from the
     * second; limit() returns the trace unchanged from the list form, which has no limiters.
     */
    public final Object limiters;
    public Object fallback;
    public int maxDepth;

    /**
     * Delegates to other StackTraceLimiters.
     */
    public ChainedStackTraceLimiter(StackTraceLimiter[] stackTraceLimiters) {
        // Matches the fallback's own depth of 1024.
        maxDepth = 1024;
        limiters = stackTraceLimiters;
        fallback = new HeadTailStackTraceLimiter();
    }

    /**
     * Builds one transition for each of the first {@code count} steps.
     */
    public ChainedStackTraceLimiter(MotionImageView image, int count, ArrayList<TransitionStep> steps) {
        // Left at 0; limit() gives a trace back unchanged from this form.
        maxDepth = 0;
        limiters = new ArrayList<BaseTransition>();
        // Stops at count or steps.size(), whichever is smaller; count of zero or less builds
        // nothing.
        for (int i = 0; i < count && i < steps.size(); ++i) {
            BaseTransition transition;
            // Both values are narrowed by cast, so fractional parts are dropped.
            final int kind = (int) steps.get(i).kind;
            final int amount = (int) steps.get(i).amount;
            // Kinds not listed, such as 2, 3 or 7, fall through to SingleTransition.
            switch (kind) {
                case 0:
                    transition = new FadeTransition(image, kind, amount);
                    break;
                case 1:
                    transition = new SlideTransition(image, kind, amount);
                    break;
                case 4:
                    transition = new FlipTransition(image, kind, amount);
                    break;
                case 5:
                    transition = new SpinTransition(image, kind, amount);
                    break;
                case 6:
                    transition = new CircleTransition(image, kind, amount);
                    break;
                case 9:
                    transition = new MidstTransition(image, kind, amount);
                    break;
                case 14:
                    transition = new BlurFlashTransition(image, kind, amount);
                    break;
                case 16:
                    transition = new SliceTransition(image, kind, amount);
                    break;
                case 17:
                    transition = new DevourTransition(image, kind, amount);
                    break;
                case 21:
                    transition = new StripeTransition(image, kind, amount);
                    break;
                case 22:
                    transition = new TileTransition(image, kind, amount);
                    break;
                case 23:
                    transition = new BlindsTransition(image, kind, amount);
                    break;
                case 24:
                    transition = new HolographyTransition(image, kind, amount);
                    break;
                case 25:
                    transition = new GridTransition(image, kind, amount);
                    break;
                case 26:
                    transition = new BrushTransition(image, kind, amount);
                    break;
                case 27:
                    transition = new CurtainTransition(image, kind, amount);
                    break;
                default:
                    transition = new SingleTransition(image, kind, amount);
                    break;
            }
            // Each transition gets the requested count, not the number built; count 5 with 3 steps
            // gives three transitions each with count 5.
            transition.count = count;
            ((List<BaseTransition>) limiters).add(transition);
        }
    }

    /**
     * Delegates to the other StackTraceLimiters in the order received until the result fits
     * the maximum depth. If it still does not fit, the fallback limiter is applied to it.
     */
    @Override
    public StackTraceElement[] limit(StackTraceElement[] original) {
        // 如果不超过最大深度用于保留原始元素
        if (original.length <= maxDepth || !(limiters instanceof StackTraceLimiter[])) {
            return original;
        }
        // 中间结果
        StackTraceElement[] result = original;
        // 例如有过滤器FilterA,FilterB,FilterC。首次过滤过后堆栈元素仍超过最大深度就做二次过滤，三次过滤也是一样的。
        for (StackTraceLimiter limiter : ((StackTraceLimiter[]) limiters)) {
            // Each limiter receives the previous result, so cuts compound; once one result fits,
            // later limiters are skipped.
            result = result.length <= maxDepth ? result : limiter.limit(result);
        }
        // The fallback trims to its own 1024 regardless of this maxDepth.
        return result.length <= maxDepth ? result : ((HeadTailStackTraceLimiter) fallback).limit(result);
    }

}
