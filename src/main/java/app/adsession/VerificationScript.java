package app.adsession;

import java.net.URL;

public final class VerificationScript {
    public final URL url;
    public final String vendorKey;
    public final String verificationParameters;

    public VerificationScript(String str, URL url, String str2) {
        vendorKey = str;
        this.url = url;
        verificationParameters = str2;
    }
}
