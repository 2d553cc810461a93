// Stand-in for the AppLovin MAX SDK (not used at run time: the app mediates through AdMob).
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public static class Builder {
        /**
         * Ignores every id; MAX's builder binds views by them.
         */
        public Builder(int layoutId) {}

        public Builder setTitleTextViewId(int id) { return this; }

        public Builder setBodyTextViewId(int id) { return this; }

        public Builder setAdvertiserTextViewId(int id) { return this; }

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public Builder setCallToActionButtonId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(); }
    }
}
