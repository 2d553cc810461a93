/*
 * Nests DismissListener, a callback with the single no-argument method onDismissed.
 */
package app.consent;

public interface ConsentForm {
    public interface DismissListener {
        void onDismissed();
    }
}
