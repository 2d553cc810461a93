package app.slideshow.config;

import com.google.gson.JsonObject;

import com.vungle.warren.utility.com1_2;

import app.callbacks.SplashConfigCallback;

import org.json.JSONObject;

import app.rest.ApiCall;
import app.rest.ApiCallback;
import app.rest.ApiResponse;

public final class ApiResponseCallback implements ApiCallback<JsonObject> {
    public final JsonResultCallback resultCallback;

    public ApiResponseCallback(SplashConfigCallback resultCallbackObj) {
        resultCallback = resultCallbackObj;
    }

    @Override
    public final void onFailure(ApiCall<JsonObject> call, Throwable th) {
        call.toString();
        resultCallback.onFailure();
    }

    @Override
    public final void onResponse(ApiCall<JsonObject> call, ApiResponse<JsonObject> response) {
        JsonResultCallback callbackObj = resultCallback;
        try {
            JsonObject responseBodyObj = response.body;
            if (response.isSuccessful() && responseBodyObj != null) {
                callbackObj.onSuccess(new JSONObject(com1_2.switch_(responseBodyObj.get("data").getAsString())));
            }
        } catch (Exception e) {
            e.toString();
            resultCallback.onFailure();
        }
    }
}
