// Stand-in for the OM SDK's device-volume publisher as app.volume2.VolumeObserver names it.
package app.devicevolume;

import app.volume2.VolumeTarget;

public final class VolumeSessionState implements VolumeTarget {
    public float volume;
    public AdSessionRegistry registry;
}
