// Stand-in for the Vungle SDK's API client as app.asset.AssetUrlStoreImpl uses it (the ad SDK is not rebuilt; nothing implements it here).
package com.vungle.warren;

import com.google.gson.JsonObject;

import java.net.MalformedURLException;

import net.CurveLutScript;

public abstract class VungleApiClient {
    public static String finally_;
    public String goto_;
    public JsonObject const_;
    public Api for_;

    public interface Api {
        CurveLutScript if_(String userAgent, String url, JsonObject body);
    }

    public static final class con_2 extends Exception {
    }

    public abstract JsonObject for_(boolean explicitBid);

    public abstract JsonObject else_();

    public abstract JsonObject new_();

    public abstract boolean this_(String url) throws con_2, MalformedURLException;
}
