// Stand-in for the SDK configuration record that app.sdk.init.SdkInitConfig holds (type only).
package app.bridge;

public final class ViewRecord {
}
