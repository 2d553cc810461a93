package app.slideshow.config;

import com.google.gson.JsonObject;

import com.vungle.warren.utility.com1_2;

import org.json.JSONObject;

import pito.slideshow.videomaker.activites.SlideShowScreen;

import app.rest.ApiCall;
import app.rest.ApiCallback;
import app.rest.ApiResponse;

public final class SlideShowConfigCallback implements ApiCallback<JsonObject> {
    public final JsonResultCallback callback;

    public SlideShowConfigCallback(SlideShowScreen.SlideShowScreenCallback callbackObj) {
        callback = callbackObj;
    }

    @Override
    public final void onFailure(ApiCall<JsonObject> call, Throwable th) {
        callback.onFailure();
    }

    @Override
    public final void onResponse(ApiCall<JsonObject> call, ApiResponse<JsonObject> response) {
        JsonResultCallback callbackObj = callback;
        try {
            JsonObject responseBodyObj = response.body;
            if (response.isSuccessful() && responseBodyObj != null) {
                callbackObj.onSuccess(new JSONObject(com1_2.switch_(responseBodyObj.get("data").getAsString())));
            } else {
                callback.onFailure();
            }
        } catch (Exception e) {
            callback.onFailure();
        }
    }
}
