// Stand-in for the Vungle SDK's Advertisement model: built from the ad JSON; i = placement id, g = header-bidding flag, its AdConfig.
package com.vungle.warren.model;

import com.google.gson.JsonObject;
import com.vungle.warren.AdConfig;

public final class Advertisement {
    public final JsonObject json;
    public String i;
    public boolean g;
    public AdConfig adConfig = new AdConfig();

    public Advertisement(JsonObject json) {
        this.json = json;
    }

    public String getId() {
        return json.has("id") ? json.get("id").getAsString() : null;
    }
}
