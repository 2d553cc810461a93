// Stand-in for the OM SDK's ImpressionType enum (the constant that app.adsession.AdSessionConfig sets).
package app.adsession;

public enum LoadingState {
    BEGIN_TO_RENDER
}
