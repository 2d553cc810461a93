/*
 * Loads a banner ad into the activity's banner container, choosing AdMob or AppLovin MAX from the
 * mediation setting and taking the ad unit ID from a JSON object in remote config. getRemoteString
 * supplies that ID to loadBanner, which starts a shimmer placeholder, builds the provider's ad
 * view, adds it to the container and gives the views to a provider-specific listener before
 * requesting the ad. The companion also holds standalone byte-range checks and fixed attribute-ID
 * arrays. Instances implement several interfaces with fixed results: a new deque, the unchanged
 * input state, or null.
 */
package app.reflect2

import ads.BannerAdListener as AdmobBannerListener
import ads.NativeAdLoader as AdmobManager
import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import app.ads.callbacks.AdCallback
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.ads.control.ads.bannerAds.AperoBannerAdView
import com.applovin.mediation.ads.MaxAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import components.ComponentCreator
import components.ComponentSource
import factories.ObjectFactory
import java.util.ArrayDeque
import app.ads2.AdViewHolder as MaxAdManager
import app.ads2.BannerAdListener as MaxBannerListener
import app.ads2.AdPaidEventListener as MaxRevenueListener
import app.ads.NativeAdManager as AdConfigManager
import app.ads.RelayListener as AdmobCallbackAdapter
import app.ads.ForwardingListener as MaxCallbackAdapter
import org.json.JSONObject
import params.Param
import pito.slideshow.videomaker.R
import remoteconfig.RemoteConfigManager
import state.State
import java.lang.Object as Token
import transform.Transformer

class BannerAdHelper : Transformer, ComponentCreator, ObjectFactory, OnAttributionChangedListener {

    companion object {
        var configLoaded = false
        val ATTRS_FADE = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )
        val ATTRS_ID = intArrayOf(android.R.attr.id,
            android.R.attr.drawable)
        val ATTRS_TRANSITION = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible)
        val ATTRS_KEYLINES = intArrayOf(
            androidx.coordinatorlayout.R.attr.keylines,
            androidx.coordinatorlayout.R.attr.statusBarBackground)
        val ATTRS_LAYOUT_PARAMS = intArrayOf(
            android.R.attr.layout_gravity,
            androidx.coordinatorlayout.R.attr.layout_anchor,
            androidx.coordinatorlayout.R.attr.layout_anchorGravity,
            androidx.coordinatorlayout.R.attr.layout_behavior,
            androidx.coordinatorlayout.R.attr.layout_dodgeInsetEdges,
            androidx.coordinatorlayout.R.attr.layout_insetEdge,
            androidx.coordinatorlayout.R.attr.layout_keyline)

        /**
         * Returns true when byteCount bytes match pairwise from the two offsets, and true at once
         * for a count of zero. Offsets are not checked here, so a range past either array's end
         * throws ArrayIndexOutOfBoundsException. Example: segment [1,2,3] at offset 1 against
         * bytes [2,3] at offset 0 with count 2 compares 2=2 and 3=3 and returns true.
         */
        fun rangeEquals(
            segment: ByteArray,
            segmentOffset: Int,
            bytes: ByteArray,
            bytesOffset: Int,
            byteCount: Int
        ): Boolean {
            for (i in 0 until byteCount) {
                if (segment[i + segmentOffset] != bytes[i + bytesOffset]) {
                    return false
                }
            }

            return true
        }

        /**
         * Infix or binds tighter than <, so (offset or byteCount) is negative whenever either
         * value is negative. Comparing size - offset with byteCount avoids overflowing offset +
         * byteCount. Example: size 10, offset 4, byteCount 7 gives 6 < 7 and throws.
         */
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        /**
         * Looks key up in the JSON object stored under the remote config key admobAdUnit. Returns
         * the empty string when that value is empty or lacks the key, and also when parsing fails,
         * after printing the stack trace.
         */
        @JvmStatic
        fun getRemoteString(key: String): String {
            try {
                val adIds = RemoteConfigManager.getInstance().getString("admobAdUnit")
                if (adIds != "") {
                    val jsonObject = JSONObject(adIds)
                    if (jsonObject.has(key)) {
                        return jsonObject.getString(key)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun loadBanner(activity: Activity, bannerContainer: AperoBannerAdView) {
            val mBannerId = getRemoteString("bannerAdsId")

            // An empty remote result falls back to the built-in unit ID below; any non-empty value
            // is used as is.
            val mId = if (mBannerId.length <= 0) {
                "ca-app-pub-0000000000000000/0000000000"
            } else {
                mBannerId
            }

            // One callback serves whichever branch runs, each wrapping it in its own adapter. A
            // provider value other than 0 or 1 loads nothing.
            val callback = AdCallback(1)
            // 0 loads an AdMob banner, 1 an AppLovin MAX banner
            when (AdConfigManager.getInstance().config.mediationProvider) {
                0 -> {
                    val admobManager = AdmobManager.getInstance()
                    val adapter = AdmobCallbackAdapter(callback)
                    // Both branches need banner_container and shimmer_container_banner in the
                    // activity's current layout; the !! throws if either is absent.
                    val bannerLayout = activity.findViewById<FrameLayout>(R.id.banner_container)!!
                    val shimmer = activity.findViewById<ShimmerFrameLayout>(R.id.shimmer_container_banner)!!
                    // An ID found in list_id_test only triggers a warning; loading still goes
                    // ahead with that ID.
                    if (activity.resources.getStringArray(R.array.list_id_test).contains(mId)) {
                        AdmobManager.showTestAdWarning(activity, 2, mId)
                    }
                    // The shimmer starts before the request and is passed to the listener along
                    // with the container.
                    shimmer.visibility = View.VISIBLE
                    shimmer.startShimmer()
                    try {
                        val adView = AdView(activity)
                        adView.adUnitId = mId
                        bannerLayout.addView(adView)
                        val display = activity.windowManager.defaultDisplay
                        val metrics = DisplayMetrics()
                        display.getMetrics(metrics)
                        // Asks for an anchored adaptive size across the full screen width in dp,
                        // e.g. 1080 px at density 2.625 gives 411 dp.
                        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            activity,
                            (metrics.widthPixels / metrics.density).toInt()
                        )
                        val adHeight = adSize.height
                        // Converts the ad's dp height to pixels with rounding so the shimmer
                        // matches the ad, e.g. 50 dp at density 2.625 gives 131.75, truncated to
                        // 131 px.
                        shimmer.layoutParams.height =
                            (adHeight * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        adView.setAdSize(adSize)
                        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        adView.adListener = AdmobBannerListener(admobManager, shimmer, bannerLayout, adView, adapter, mId)
                        adView.loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                1 -> {
                    // Creates the shared MAX holder on first use and reuses it on later calls.
                    if (MaxAdManager.instance == null) {
                        MaxAdManager.instance = MaxAdManager()
                    }
                    val maxManager = MaxAdManager.instance
                    val adapter = MaxCallbackAdapter(callback)
                    val bannerLayout = activity.findViewById<FrameLayout>(R.id.banner_container)!!
                    val shimmer = activity.findViewById<ShimmerFrameLayout>(R.id.shimmer_container_banner)!!
                    shimmer.visibility = View.VISIBLE
                    shimmer.startShimmer()
                    val maxAdView = MaxAdView(mId, activity)
                    maxAdView.setRevenueListener(MaxRevenueListener(activity, 0))
                    val bannerHeight = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
                    // -1 is MATCH_PARENT, so the MAX view fills the container's width at the fixed
                    // banner_height dimension.
                    maxAdView.layoutParams = FrameLayout.LayoutParams(-1, bannerHeight)
                    bannerLayout.addView(maxAdView)
                    maxAdView.setListener(MaxBannerListener(maxManager, shimmer, bannerLayout, adapter))
                    maxAdView.loadAd()
                }
            }

        }

        /**
         * Built once during companion initialization and shared by every caller.
         */
        val placeholder = Token()
        val defaultInstance = BannerAdHelper()
        val alternateInstance = BannerAdHelper()
    }

    /**
     * Each call returns a new empty deque.
     */
    override fun createDeque(): Any? = ArrayDeque<Any>()

    /**
     * Returns the input state unchanged, whatever param holds.
     */
    override fun transform(input: State, param: Param): State = input
    /**
     * Returns null for every component source.
     */
    override fun getComponent(component: ComponentSource): Any? = null
    override fun onAttributionChanged(attribution: AdjustAttribution) {
        attribution.toString()
    }
}
