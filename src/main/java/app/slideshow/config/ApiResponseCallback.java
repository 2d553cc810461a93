/*
 * Handles a JSON response: reads the string under "data", decodes it with Helpers.decode, parses
 * the result as JSON and passes it to the result callback. A network failure, an unsuccessful
 * status, an empty body, or any exception while reading, decoding or parsing all end in onFailure.
 */
package app.slideshow.config;

import com.google.gson.JsonObject;

import com.vungle.warren.utility.Helpers;

import app.callbacks.SplashConfigCallback;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseCallback implements Callback<JsonObject> {
    public final JsonResultCallback resultCallback;

    /**
     * A SplashConfigCallback is stored as a JsonResultCallback, so that type has to implement it.
     */
    public ApiResponseCallback(SplashConfigCallback resultCallbackObj) {
        resultCallback = resultCallbackObj;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        call.toString();
        resultCallback.onFailure();
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonResultCallback callbackObj = resultCallback;
        try {
            JsonObject responseBodyObj = response.body();
            if (response.isSuccessful() && responseBodyObj != null) {
                callbackObj.onSuccess(new JSONObject(Helpers.decode(responseBodyObj.get("data").getAsString())));
            } else {
                resultCallback.onFailure();
            }
        } catch (Exception e) {
            e.toString();
            resultCallback.onFailure();
        }
    }
}
