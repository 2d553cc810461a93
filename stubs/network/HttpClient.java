// Stand-in for retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall: a call that wraps a delegate (cancelState).
package network;

public final class HttpClient {
    public abstract static class Call implements retrofit2.Call {
        public retrofit2.Call cancelState;

        @Override
        public abstract Call clone();

        public static final class AsyncCall {
            public Call this$0;
        }
    }
}
