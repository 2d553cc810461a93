// Stand-in for an AppLovin shaded ExoPlayer media-codec component and its callback (b_2): the player is not rebuilt.
package com.applovin.exoplayer2.l;

public final class w_2 {
    public static final class b_2 {
    }

    public static void do_(w_2 owner, b_2 callback) {
    }
}
