/*
 * Lists the bridge types, each paired with a lowercase string that toString returns.
 */
package app.bridge;

public enum BridgeType {

	HTML("html"),

	NATIVE("native"),

	JAVASCRIPT("javascript");

	public final String value;

	BridgeType(String value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return this.value;
	}
}
