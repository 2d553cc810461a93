/*
 * Receives either a parsed JSON object on success or a bare failure signal.
 */
package app.slideshow.config;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onSuccess(JSONObject json);

    void onFailure();
}
