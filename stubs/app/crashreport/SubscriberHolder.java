// Stand-in for Crashlytics' analytics listener: holds the forwarder and the waiter that events go to.
package app.crashreport;

import app.analytics.EventListener;

public final class SubscriberHolder {
    public EventListener forwarder;
    public EventListener waiter;
}
