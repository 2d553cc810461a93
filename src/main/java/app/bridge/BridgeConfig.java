/*
 * Holds one fixed bridge setup: both kinds are DEFINED_BY_JAVASCRIPT, both modes are JAVASCRIPT
 * and debugging is off, with every field final and set only by the no-argument constructor.
 */
package app.bridge;

public final class BridgeConfig {

	public final BridgeKind bridgeMode;

	public final ContentKind contentMode;

	public final BridgeMode defaultMode;

	public final BridgeMode fallbackMode;

	public final boolean debuggable;

	public BridgeConfig() {
		final BridgeKind bridge = BridgeKind.DEFINED_BY_JAVASCRIPT;
		final ContentKind content = ContentKind.DEFINED_BY_JAVASCRIPT;

		final BridgeMode defaultBridgeMode = BridgeMode.JAVASCRIPT;
		final BridgeMode preferredBridgeMode = defaultBridgeMode;
		final boolean debuggable = false;

		this.bridgeMode = bridge;
		this.contentMode = content;
		this.defaultMode = defaultBridgeMode;
		// fallbackMode is assigned from the same local as defaultMode, so the two fields always
		// hold the same value.
		this.fallbackMode = preferredBridgeMode;
		this.debuggable = debuggable;
	}
}
