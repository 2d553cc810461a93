// Stand-in for the Vungle SDK's base ad config (the AdConfig it carries).
package com.vungle.warren;

public class AdRequestBase {
    public final AdConfig config;

    public AdRequestBase(AdConfig config) {
        this.config = config;
    }
}
