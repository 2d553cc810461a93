package com.applovin.exoplayer2.i;

import app.logging.CrashLogger;
import app.logging.CrashLoggerImpl;
import app.util.async.Async;
import app.util.async.Supplier;

/**
 * One class for several small callbacks; kind picks which one runs on target.
 */
public final class MultiCallback implements Async.Receiver, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
        com.google.android.gms.ads.OnUserEarnedRewardListener {
    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void deliver(Supplier supplier) {
        // Every kind takes the default branch, so target must be a CrashLoggerImpl whenever
        // deliver is called.
        switch (this.kind) {
            default:
                // 9: the crash logger's delegate has arrived.
                ((CrashLoggerImpl) this.target).delegate.set((CrashLogger) supplier.get());
                return;
        }
    }

    /**
     * Neither kind nor the result code is read, so returning by back also runs the check.
     */
    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        // 14: back from the app's settings screen: SlideShowScreen checks the permission again.
        permission.PermissionHandler handler = (permission.PermissionHandler) this.target;
        ((app.callbacks.SlideShowScreenCallback) handler.host).screen.requestVideoCreation();
    }

    /**
     * The reward amount and kind are not read; earning a reward sets the flag and logs the event
     * with a null first argument.
     */
    @Override
    public final void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        // 13: the remove-watermark reward; RemoveWatermarkAdCallback removes it once the ad closes.
        ((pito.slideshow.videomaker.activites.SlideShowScreen) this.target).backRetryPending = true;
        utils.AppUtils.logAnalyticsEvent(null, "remove_watermark_video_ad_rewarded");
    }
}
