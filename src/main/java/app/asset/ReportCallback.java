/*
 * Report callback that reads only AssetUrlStoreImpl.RESULT_OK on both response and failure,
 * ignoring their contents.
 */
package app.asset;

import com.google.gson.JsonObject;

import net.AudioController;
import net.PlayAdState;

public final class ReportCallback implements PlayAdState<JsonObject> {
    @Override
    public void onResponse(AudioController<JsonObject> audioController) {
        int i = AssetUrlStoreImpl.RESULT_OK;
    }

    @Override
    public void onFailure(Throwable th) {
        int i = AssetUrlStoreImpl.RESULT_OK;
    }
}
