// Stand-in for the OM SDK's ImpressionType enum as app.bridge.BridgeConfig names it.
package app.bridge;

public enum ContentKind {
    DEFINED_BY_JAVASCRIPT
}
