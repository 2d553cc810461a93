// Stand-in for the OM SDK's AdSessionRegistry as app.volume2.VolumeObserver names it: the live ad sessions.
package app.devicevolume;

import java.util.ArrayList;

import app.adsession.MediaAdSession;

public final class AdSessionRegistry {
    public static final AdSessionRegistry instance = new AdSessionRegistry();
    public final ArrayList<MediaAdSession> sessions = new ArrayList<>();
}
