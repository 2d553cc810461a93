/*
 * Permission host for PermissionHandler that only keeps the SlideShowScreen and overrides nothing.
 */
package app.callbacks;

import permission.PermissionHandler;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class SlideShowScreenCallback implements PermissionHandler.PermissionHost {
    public final SlideShowScreen screen;

    public SlideShowScreenCallback(SlideShowScreen screen) {
        this.screen = screen;
    }
}
