/*
 * Decodes the "data" string of a successful body with Helpers.decode, parses it as JSON and passes
 * it on. Any failure, such as a missing "data" key (a null element, so getAsString throws) or a
 * parse error, calls onFailure with no details.
 */
package app.slideshow.config;

import com.google.gson.JsonObject;

import com.vungle.warren.utility.Helpers;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SlideShowConfigCallback implements Callback<JsonObject> {
    public final JsonResultCallback callback;

    public SlideShowConfigCallback(JsonResultCallback callbackObj) {
        callback = callbackObj;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        callback.onFailure();
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonResultCallback callbackObj = callback;
        try {
            JsonObject responseBodyObj = response.body();
            if (response.isSuccessful() && responseBodyObj != null) {
                callbackObj.onSuccess(new JSONObject(Helpers.decode(responseBodyObj.get("data").getAsString())));
            } else {
                callback.onFailure();
            }
        } catch (Exception e) {
            callback.onFailure();
        }
    }
}
