// Stand-in for the Vungle SDK's AdConfig and its AdSize (default, MREC and the banner sizes).
package com.vungle.warren;

public class AdConfig {
    public AdSize adSize = AdSize.VUNGLE_DEFAULT;

    public AdSize getAdSize() {
        return adSize;
    }

    public enum AdSize {
        VUNGLE_DEFAULT,
        VUNGLE_MREC,
        BANNER,
        BANNER_SHORT,
        BANNER_LEADERBOARD;

        public static boolean isDefaultAdSize(AdSize size) {
            return size == VUNGLE_DEFAULT;
        }

        public static boolean isNonMrecBannerAdSize(AdSize size) {
            return size == BANNER || size == BANNER_SHORT || size == BANNER_LEADERBOARD;
        }
    }
}
