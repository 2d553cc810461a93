// Stand-in for the OM SDK's friendly-obstruction record that app.view.ViewTracker's nodes point to (type only).
package app.tracking;

public final class TrackedItem {
}
