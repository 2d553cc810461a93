// Stand-in for AppLovin's shaded ExoPlayer AudioRendererEventListener and its EventDispatcher (a_2): the player is not rebuilt, events go nowhere.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public interface g_2 {
    final class a_2 {
        public static void else_(a_2 dispatcher, String decoderName) {
        }

        public static void case_(a_2 dispatcher, v_2 format, h_2 evaluation) {
        }
    }
}
