// Stand-in for AppLovin's shaded ExoPlayer DrmSessionEventListener and its EventDispatcher (a_2): events go nowhere.
package com.applovin.exoplayer2.d;

public interface g_2 {
    final class a_2 {
        public static void do_(a_2 dispatcher, g_2 listener, Exception error) {
        }
    }
}
