/*
 * Stateless final class whose only member is an empty public constructor.
 */
package app.bridge;

public final class BridgeDefaults {

	public BridgeDefaults() {
	}
}
