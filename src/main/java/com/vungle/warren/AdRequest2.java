/*
 * Value object describing an ad request for one placement. It is either tied to a bid markup or
 * carries an ad type and count. Equality and hashing use only placementId, markup and type.
 */
package com.vungle.warren;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public final class AdRequest2 implements Serializable {
    public final admarkup.AdMarkup adMarkup;
    public final long adCount;

    public final AtomicLong nextId = new AtomicLong(0);
    public final boolean isExplicit;
    public final String placementId;
    public final int type;

    /**
     * Markup-based form: type is fixed at 0 and adCount at 1.
     */
    public AdRequest2(String str, admarkup.AdMarkup adMarkup, boolean z) {
        this.placementId = str;
        this.adMarkup = adMarkup;
        this.type = 0;
        this.adCount = 1L;
        this.isExplicit = z;
    }

    /**
     * Markup-free form with a caller-chosen type and ad count.
     */
    public AdRequest2(boolean z, String str, int i, long j) {
        this.placementId = str;
        this.adMarkup = null;
        this.type = i;
        this.adCount = j;
        this.isExplicit = z;
    }

    /**
     * Yields null instead of failing when the request has no markup.
     */
    public final String getMarkupId() {
        admarkup.AdMarkup addMark = adMarkup;
        return addMark == null ? null : addMark.getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdRequest2 that = (AdRequest2) o;
        // adCount, isExplicit and nextId are not compared, so requests differing only in count are
        // equal. A null placementId on this side throws here.
        if (this.type != that.type || !this.placementId.equals(that.placementId)) {
            return false;
        }
        admarkup.AdMarkup addMark = this.adMarkup;
        admarkup.AdMarkup adMarkup = that.adMarkup;
        return addMark != null ? addMark.equals(adMarkup) : adMarkup == null;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals uses, each step multiplied by 31, with a null markup
        // contributing 0. This keeps hashes equal for equal requests.
        int result = this.placementId.hashCode() * 31;
        admarkup.AdMarkup addMark = this.adMarkup;
        return ((result + (addMark != null ? addMark.hashCode() : 0)) * 31) + this.type;
    }

    @Override
    public final String toString() {
        return "AdRequest{placementId='" + this.placementId + "', adMarkup=" + this.adMarkup + ", type=" + this.type + ", adCount=" + this.adCount + ", isExplicit=" + this.isExplicit + '}';
    }
}
