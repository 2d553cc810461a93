// Stand-in for the Vungle SDK's Placement model: header bidding, ad size and ad type.
package com.vungle.warren.model;

import com.vungle.warren.AdConfig;

public final class Placement {
    public boolean headerBidding;
    public AdConfig.AdSize adSize = AdConfig.AdSize.VUNGLE_DEFAULT;
    public int adType;

    public boolean isHeaderBidding() {
        return headerBidding;
    }

    public AdConfig.AdSize getAdSize() {
        return adSize;
    }
}
