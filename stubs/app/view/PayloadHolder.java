// Stand-in for the OM SDK's tree walker as app.view.ScheduleRunnable reads it: holds the ViewPayload.
package app.view;

public final class PayloadHolder {
    public ViewPayload payload;
}
