/*
 * Holds the fixed settings of one ad session: creative type, impression owner, loading state and
 * media-event settings. The create factory checks the creative type against the owner before
 * building, and the constructor fills everything else with fixed defaults.
 */
package app.adsession;

public final class AdSessionConfig {
    public final CreativeType creativeType;
    public final ImpressionOwner impressionOwner;
    public final LoadingState loadingState;
    public final boolean mediaEventsEnabled;
    public final ImpressionOwner mediaEventsOwner;

    /**
     * Example: (DEFINED_BY_JAVASCRIPT, NATIVE) throws and (DEFINED_BY_JAVASCRIPT, JAVASCRIPT)
     * passes; a null owner also throws for that creative type, since null is not JAVASCRIPT.
     */
    public static AdSessionConfig create(CreativeType creativeType, ImpressionOwner owner) {
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && owner != ImpressionOwner.JAVASCRIPT) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        return new AdSessionConfig(creativeType, owner);
    }

    public AdSessionConfig(CreativeType creativeType, ImpressionOwner impressionOwner) {
        LoadingState loadingState = LoadingState.BEGIN_TO_RENDER;
        ImpressionOwner mediaEventsOwner = ImpressionOwner.NATIVE;
        this.creativeType = creativeType;
        this.loadingState = loadingState;
        this.mediaEventsOwner = mediaEventsOwner;
        // A null owner becomes NONE, so impressionOwner is never null after construction.
        if (impressionOwner == null) {
            this.impressionOwner = ImpressionOwner.NONE;
        } else {
            this.impressionOwner = impressionOwner;
        }
        mediaEventsEnabled = false;
    }
}
