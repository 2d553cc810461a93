// Stand-in for the Vungle SDK's AdError: an error code.
package com.vungle.warren.error;

public final class AdError extends Exception {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
