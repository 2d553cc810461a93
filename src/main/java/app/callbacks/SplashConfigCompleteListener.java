/*
 * Continues splash startup once the boolean task completes successfully. It creates the screen's
 * API client, starts an AppOpenManager with the remote "appOpenAdsId" value or a built-in ID when
 * that value is empty, and then fetches splash data. An unsuccessful task, or any exception along
 * the way, stops here without fetching.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import remote.ApiClientFactory;
import app.reflect2.BannerAdHelper;
import pito.slideshow.videomaker.activites.SplashScreen;
import pito.slideshow.videomaker.comman.MainApplication;
import pito.slideshow.videomaker.helper.ads.AppOpenManager;

public final class SplashConfigCompleteListener implements OnCompleteListener<Boolean>
{
    private final SplashScreen splashScreen;

    public SplashConfigCompleteListener(SplashScreen splashScreen)
    {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onComplete(Task<Boolean> task)
    {
        var activity = this.splashScreen;

        if (task.isSuccessful())
        {
            try
            {
                activity.apiClient = ApiClientFactory.createApiClient(activity);
                String appOpenId;
                var res = BannerAdHelper.getRemoteString("appOpenAdsId");
                // An empty remote string selects the built-in ID; a null result would throw and
                // skip fetchSplashData.
                if (res.length() <= 0)
                    appOpenId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                else
                    appOpenId = res;
                // The manager is built on the application instance rather than the activity, and
                // no reference to it is kept here.
                new AppOpenManager(MainApplication.instance, appOpenId);
                SplashScreen.fetchSplashData(activity);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
