/*
 * Receives banner JSON, stores its bannerData array on the dashboard and asks NewDashboard to
 * build the banner from it.
 */
package app.callbacks;

import org.json.JSONObject;

import app.slideshow.config.JsonResultCallback;
import pito.slideshow.videomaker.activites.NewDashboard;

public final class BannerDataCallback implements JsonResultCallback {
    public final NewDashboard dashboard;

    public BannerDataCallback(NewDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {
        // A missing or non-array bannerData throws JSONException, so bannerItems is not assigned
        // and setupBanner is not called.
        try {
            dashboard.bannerItems = jSONObject.getJSONArray("bannerData");
            NewDashboard.setupBanner(this.dashboard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure is ignored and the banner stays as it was.
     */
    @Override
    public final void onFailure() {
    }
}
