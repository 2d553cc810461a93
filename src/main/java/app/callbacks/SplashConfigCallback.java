/*
 * Handles the splash screen's remote config JSON. The optional keys AD_PROBABILITY and
 * VIDEO_TO_MP3_PACKAGE update static settings. The SVP flag then chooses between showing the
 * update dialog with four further values and going on to load ads. Any exception while reading the
 * object, and any failed fetch, falls back to the screen's onConfigLoadFailed.
 */
package app.callbacks;

import android.os.Handler;

import java.util.Objects;

import org.json.JSONObject;

import app.slideshow.config.JsonResultCallback;
import interstitial.ActivityHelper;
import utils.AppUtils;
import pito.slideshow.videomaker.activites.SplashScreen;

public final class SplashConfigCallback implements JsonResultCallback
{
    private final SplashScreen splashScreen;

    public SplashConfigCallback(SplashScreen activity)
    {
        this.splashScreen = activity;
    }

    @Override
    public final void onSuccess(JSONObject loadedObject)
    {
        var activity = this.splashScreen;
        try
        {
            Objects.toString(loadedObject);
            if (loadedObject.has("AD_PROBABILITY"))
                ActivityHelper.adProbability = loadedObject.getInt("AD_PROBABILITY");

            if (loadedObject.has("VIDEO_TO_MP3_PACKAGE"))
                AppUtils.promoPackageName = loadedObject.getString("VIDEO_TO_MP3_PACKAGE");

            // getBoolean throws when SVP is missing or not a boolean, and a null object throws
            // too. Either case lands in the catch and takes the failure path instead of loading
            // ads.
            if (loadedObject.getBoolean("SVP"))
            {
                String title = loadedObject.getString("VERSION_TITLE");
                String desc = loadedObject.getString("VM");
                boolean cancelable = loadedObject.getBoolean("FVP");
                String telegramEntity = loadedObject.getString("DU");
                SplashScreen.showUpdateDialog(activity, title, desc, cancelable, telegramEntity);
            }
            else
                SplashScreen.loadAds(activity);
        }
        catch (Exception ignored)
        {
            Handler handler = SplashScreen.splashHandler;
            activity.onConfigLoadFailed();
        }
    }

    @Override
    public final void onFailure()
    {
        Handler handler = SplashScreen.splashHandler;
        splashScreen.onConfigLoadFailed();
    }
}
