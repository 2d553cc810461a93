// Stand-in for Firebase Installations' Utils singleton and its clock source, as app.installation.RetryPolicy reads them.
package app.retry;

public final class RetryConfig {
    private static final RetryConfig INSTANCE = new RetryConfig();
    public final Object source = new Object();

    public static RetryConfig getInstance() {
        return INSTANCE;
    }
}
