// Stand-in for the OM SDK's CreativeType enum (the constant that app.adsession.AdSessionConfig checks).
package app.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT
}
