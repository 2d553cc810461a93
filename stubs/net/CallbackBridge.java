// Stand-in for the Vungle SDK's okhttp3 callback adapter: passes the raw result on to a PlayAdState.
package net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackBridge implements Callback {
    public final CurveLutScript call;
    public final PlayAdState callback;

    public CallbackBridge(CurveLutScript call, PlayAdState callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call rawCall, IOException e) {
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call rawCall, Response response) {
        callback.onResponse(new AudioController(response));
    }
}
