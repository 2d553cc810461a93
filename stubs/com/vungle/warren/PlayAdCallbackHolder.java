// Stand-in for the Vungle SDK's play-ad callback state: the outcome, the ad and the request it belongs to (this$0).
package com.vungle.warren;

import com.vungle.warren.model.Advertisement;

public final class PlayAdCallbackHolder {
    public boolean isError;
    public Advertisement advertisement;
    public AdConfig adConfig;
    public Object playAdCallback;
    public Request this$0;

    public static final class Request {
        public String placementId;
        public AdConfig.AdSize adSize;
    }
}
