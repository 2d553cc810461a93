// Stand-in for the Vungle SDK's OkHttp call wrapper: the raw okhttp3 call it sends.
package net;

public final class CurveLutScript {
    public final okhttp3.Call rawCall;

    public CurveLutScript(okhttp3.Call rawCall) {
        this.rawCall = rawCall;
    }
}
