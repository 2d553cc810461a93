// Stand-in for Firebase Remote Config's ConfigFetchHandler: the backoff durations and the metadata client it records fetches in.
package com.google.firebase.remoteconfig.internal;

public final class aux_2 {
    public static final int[] catch_ = {2, 4, 8, 16, 32, 64, 128, 256};
    public con_2 goto_;
}
