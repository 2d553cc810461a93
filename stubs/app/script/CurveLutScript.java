// Stand-in for FirebaseInstallations as the heartbeat component reads it: its persistence key.
package app.script;

public final class CurveLutScript {
    public final String key;

    public CurveLutScript(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
