/*
 * Tracks consecutive failed responses and the earliest time the next request may go out.
 * recordResponse clears the count on 2xx, 401 or 404. On any other code it increments the count
 * and sets nextRequestTimeMillis to now plus computeBackoffMillis. canRequest refuses until that
 * time has passed. All four methods synchronize on the instance.
 */
package app.installation;

import java.util.concurrent.TimeUnit;

import app.retry.RetryConfig;

public final class RetryPolicy {

    public long nextRequestTimeMillis;
    public int failureCount;
    public final RetryConfig settings;
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public RetryPolicy() {
        this.settings = RetryConfig.getInstance();
    }

    // Only rate limiting and server errors back off exponentially; other failures wait a full day.
    public synchronized long computeBackoffMillis(int responseCode) {
        boolean retryable = (responseCode == 429 || (responseCode >= 500 && responseCode < 600));
        if (!retryable) {
            return RetryPolicy.DEFAULT_DELAY_MILLIS;
        }
        // The backoff is 2^failureCount milliseconds plus 0 to 999 random ms. For example, on the
        // third failure it is 8 plus jitter, and the 30-minute cap only matters once the count
        // reaches about 21.
        double pow = Math.pow(2.0d, this.failureCount);
        this.settings.getClass();
        return (long) Math.min(pow + ((long) (Math.random() * 1000.0d)), RetryPolicy.MAX_DELAY_MILLIS);
    }

    public synchronized void reset() {
        this.failureCount = 0;
    }

    public synchronized boolean canRequest() {
        // With no recorded failures, requests are allowed whatever nextRequestTimeMillis holds.
        if (this.failureCount != 0) {
            this.settings.source.getClass();
            // A current time equal to the stored time still counts as too early.
            if (System.currentTimeMillis() <= this.nextRequestTimeMillis) {
                return false;
            }
        }
        return true;
    }

    public synchronized void recordResponse(int responseCode) {
        boolean succeeded = (responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404;
        if (succeeded) {
            this.reset();
            return;
        }
        // The count is incremented before the backoff is computed, so the first failure already
        // waits 2^1 ms plus jitter.
        ++this.failureCount;
        long delay = this.computeBackoffMillis(responseCode);
        RetryConfig config = this.settings;
        config.source.getClass();
        long currentTime = System.currentTimeMillis();
        this.nextRequestTimeMillis = currentTime + delay;
    }
}
