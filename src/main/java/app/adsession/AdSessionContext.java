/*
 * Bundles what an ad session runs with: partner, script content, verification scripts, reference
 * data and the kind of context. createNative checks its three required inputs and builds a NATIVE
 * context with no web view and no reference data. The constructor copies the script list and
 * indexes each entry under a random id.
 */
package app.adsession;

import android.webkit.WebView;

import com.adcolony.sdk.q_2;

import com.vungle.warren.utility.Helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.partner.AdPartner;

public final class AdSessionContext {
    public final String contentUrl;
    public final AdSessionContextType contextType;
    public final String customReferenceData;
    public final String omidJsScript;
    public final AdPartner partner;
    public final ArrayList verificationScripts;
    public final HashMap verificationScriptsById;
    public final WebView webView;

    /**
     * Each required argument is passed to checkNotNull with a message naming it before the context
     * is built.
     */
    public static AdSessionContext createNative(AdPartner partner, String omidJsScript, ArrayList verificationScripts) {
        Helpers.checkNotNull(partner, "Partner is null");
        Helpers.checkNotNull(omidJsScript, "OM SDK JS script content is null");
        Helpers.checkNotNull(verificationScripts, "VerificationScriptResources is null");
        return new AdSessionContext(partner, null, omidJsScript, verificationScripts, null, AdSessionContextType.NATIVE);
    }

    public AdSessionContext(AdPartner partner, q_2 webView, String omidJsScript,
                            ArrayList verificationScripts, String customReferenceData,
                            AdSessionContextType contextType) {
        // The caller's list is copied into a new one, so later changes to that list do not reach
        // this context.
        this.verificationScripts = new ArrayList();
        verificationScriptsById = new HashMap();
        this.partner = partner;
        this.webView = webView;
        this.omidJsScript = omidJsScript;
        this.contextType = contextType;
        if (verificationScripts != null) {
            this.verificationScripts.addAll(verificationScripts);
            // Each verification script is registered under a fresh random id
            for (VerificationScript script : (ArrayList<VerificationScript>) verificationScripts) {
                verificationScriptsById.put(UUID.randomUUID().toString(), script);
            }
        }
        this.customReferenceData = customReferenceData;
        // This constructor always leaves contentUrl null.
        contentUrl = null;
    }
}
