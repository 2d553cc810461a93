/*
 * Holds one verification script's vendor key, URL and parameter string in final fields, stored as
 * given with no checks.
 */
package app.adsession;

import java.net.URL;

public final class VerificationScript {
    public final URL url;
    public final String vendorKey;
    public final String verificationParameters;

    public VerificationScript(String vendorKey, URL url, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.verificationParameters = verificationParameters;
    }
}
