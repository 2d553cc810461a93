// Stand-in for the OM SDK's CreativeType enum as app.bridge.BridgeConfig names it.
package app.bridge;

public enum BridgeKind {
    DEFINED_BY_JAVASCRIPT
}
