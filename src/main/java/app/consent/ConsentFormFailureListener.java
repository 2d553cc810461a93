/*
 * Single-method callback taking a ConsentFormError that the annotation marks non-null.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormFailureListener {
    void onConsentFormLoadFailure(@RecentlyNonNull ConsentFormError consentFormError);
}
