/*
 * Lists the bridge modes, each paired with a lowercase string that toString returns.
 */
package app.bridge;

public enum BridgeMode {

	NATIVE("native"),
	JAVASCRIPT("javascript"),
	NONE("none");

	public final String value;

	BridgeMode(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return this.value;
	}
}
