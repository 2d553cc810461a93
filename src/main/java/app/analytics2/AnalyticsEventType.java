/*
 * Analytics event types, each carrying the wire string that toString returns instead of the
 * constant name; for example, INVITATION_ACCEPTED gives "invitationAccept".
 */
package app.analytics2;

public enum AnalyticsEventType {
    CLICK("click"),
    INVITATION_ACCEPTED("invitationAccept");

    public final String value;

    AnalyticsEventType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
