/*
 * Decides whether a stored ad can be played for a placement at a requested size. It returns false
 * at once when the SDK is not initialized, the placement is not in the repository, a
 * header-bidding placement has no markup id, or no advertisement is found. Otherwise it checks
 * that the requested, placement and ad sizes agree before asking Vungle.canPlayAd.
 */
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.model.Advertisement;
import com.vungle.warren.model.Placement;

import java.util.concurrent.Callable;

public final class CanPlayAdCallable implements Callable {
    public final admarkup.AdMarkup adMarkup;
    public final AdConfig.AdSize adSize;
    public final Context context;
    public final String placementId;

    public CanPlayAdCallable(Context context, admarkup.AdMarkup markup, String placementId, AdConfig.AdSize adSize) {
        this.context = context;
        this.adMarkup = markup;
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public final Object call() throws Exception {
        boolean defaultSizeMrec;
        boolean canPlayAd;
        if (!Vungle.isInitialized()) {
            int i = Log2.TAG;
            return Boolean.FALSE;
        }
        persistence.Repository vungleRepository = ServiceLocator.getInstance(this.context).getService(persistence.Repository.class);
        admarkup.AdMarkup addMark = this.adMarkup;
        // Null when no markup was supplied; it is passed as-is to the advertisement lookup.
        String s = addMark != null ? addMark.getId() : null;
        Placement placement = (Placement) vungleRepository.load(Placement.class, this.placementId).get();
        if (placement == null) {
            return Boolean.FALSE;
        }
        if (placement.isHeaderBidding() && s == null) {
            return Boolean.FALSE;
        }
        Advertisement advertisement = (Advertisement) vungleRepository.loadAdvertisement(this.placementId, s).get();
        if (advertisement == null) {
            return Boolean.FALSE;
        }
        AdConfig.AdSize pAdSize = placement.getAdSize();
        AdConfig.AdSize aSize = advertisement.adConfig.getAdSize();
        // An MREC request is accepted when the placement and ad sizes are both default and the
        // placement's adType is 3.
        if (this.adSize == AdConfig.AdSize.VUNGLE_MREC && AdConfig.AdSize.isDefaultAdSize(pAdSize) && AdConfig.AdSize.isDefaultAdSize(aSize) && placement.adType == 3) {
            defaultSizeMrec = true;
        } else {
            defaultSizeMrec = false;
        }
        // Sizes pass if all three are non-MREC banners on a header-bidding placement, if the MREC
        // case holds, or if requested, placement and ad sizes are identical. Any other mix yields
        // false without calling canPlayAd.
        if ((placement.isHeaderBidding() && AdConfig.AdSize.isNonMrecBannerAdSize(pAdSize) && AdConfig.AdSize.isNonMrecBannerAdSize(aSize) && AdConfig.AdSize.isNonMrecBannerAdSize(this.adSize)) || defaultSizeMrec || (this.adSize == pAdSize && this.adSize == aSize)) {
            canPlayAd = Vungle.canPlayAd(advertisement);
        } else {
            canPlayAd = false;
        }
        return Boolean.valueOf(canPlayAd);
    }
}
