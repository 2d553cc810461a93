// Stand-in for the OM SDK's device-volume publisher: the last volume and the registry it pushes to.
package registry;

import app.volume.VolumeTarget;

public final class ViewVolumeTarget implements VolumeTarget {
    public float volume;
    public ViewRegistry registry;
}
