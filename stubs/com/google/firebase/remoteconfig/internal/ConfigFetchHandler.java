// Stand-in for Firebase Remote Config's ConfigFetchHandler: the metadata client it records fetches in.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    public ConfigMetadataClient metadataClient;
}
