// Stand-in for the change listener of jaygoo's RangeSeekBar (not served), in the form the app implements.
package seekbar;

public interface OnSeekValueChangeListener {
    void onSpeedChanged(float progress);

    void onStopTrackingTouch();
}
