// Stand-in for the Apero ad library's application base class (AdsMultiDexApplication): it holds the
// ad config and the test-device list that the app's Application fills in.
package adapp;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import config.AdConfig;

public abstract class AdApplication extends Application {
    protected AdConfig adConfig;
    protected List<String> testDeviceList = new ArrayList<>();
}
