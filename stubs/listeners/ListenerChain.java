// Stand-in for an SDK listener interface that ads.CallbackDispatcher chains two of (event in, no result).
package listeners;

public final class ListenerChain {
    public interface Listener {
        void onEvent(ListenerEvent event);
    }
}
