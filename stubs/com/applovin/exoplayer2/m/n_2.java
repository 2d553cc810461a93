// Stand-in for AppLovin's shaded ExoPlayer VideoRendererEventListener and its EventDispatcher (a_2): events go nowhere.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public interface n_2 {
    final class a_2 {
        public static void do_(a_2 dispatcher, Exception error) {
        }

        public static void for_(a_2 dispatcher, v_2 format, h_2 evaluation) {
        }
    }
}
