/*
 * Read-only access to a saved report, keyed booleans and an int.
 */
package app.state;

public abstract interface StateReader {
    public abstract String getReport();

    public abstract boolean getBoolean(String key, boolean fallback);

    public abstract Integer getInt(int fallback);
}
