/*
 * Single-method callback taking a ConsentForm that the annotation marks non-null.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener {
    void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
}
