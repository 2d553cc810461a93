/*
 * Request type that only passes its AdConfig to AdRequestBase.
 */
package com.vungle.warren;

public final class AdConfigRequest extends AdRequestBase {
    public AdConfigRequest(AdConfig config) {
        super(config);
    }
}
