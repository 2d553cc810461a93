/*
 * Tests the app-open ad shown when the app returns to the foreground. Each test builds an
 * AppOpenManager, starts a plain Activity, and fakes background and foreground by sending ON_STOP
 * then ON_START to the process LifecycleRegistry; the manager is removed from that lifecycle after
 * each test. An ad counts as shown when manager.appOpenAd is a different object after a return.
 */
package pito.slideshow.videomaker.helper.ads;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.BannerAdListener;
import ads.NativeAdLoader;
import pito.slideshow.videomaker.comman.MainApplication;

/** The resume app-open ad: shown when the app comes back, except on turned-off screens and after an ad click. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private AppOpenManager manager;

    @Before
    public void openAppWithLoadedAd() {
        // Building the manager alone is not enough: the set-up return that follows loads the first
        // ad.
        manager = new AppOpenManager((MainApplication) RuntimeEnvironment.getApplication(), "resume-unit");
        Robolectric.buildActivity(Activity.class).setup();
        leaveAndReturn(); // no ad yet: coming to the foreground loads one
    }

    @After
    public void closeApp() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
    }

    /** The app goes to the background and comes back, as ProcessLifecycleOwner reports it. */
    private AppOpenAd leaveAndReturn() {
        AppOpenAd loaded = manager.appOpenAd;
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The cast holds because ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, which
        // lets the test drive its events.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        // The ad held before the return is handed back for comparison with the one held after.
        return loaded;
    }

    @Test
    public void returningToTheAppShowsTheLoadedAdAndLoadsTheNext() {
        AppOpenAd shown = leaveAndReturn();
        assertNotSame(shown, manager.appOpenAd);
    }

    @Test
    public void aTurnedOffScreenKeepsTheAd() {
        // While Activity is on disabledAppOpenList, a return keeps the same ad;
        // enableAppResumeWithActivity takes it off, so the next return replaces it.
        AppOpenManager.getInstance().disabledAppOpenList.add(Activity.class);
        assertSame(leaveAndReturn(), manager.appOpenAd);
        AppOpenManager.getInstance().enableAppResumeWithActivity(Activity.class);
        assertNotSame(leaveAndReturn(), manager.appOpenAd);
    }

    @Test
    public void anAdClickSkipsOnlyTheNextReturn() {
        // A banner click reported through BannerAdListener suppresses the ad on one return only.
        new BannerAdListener(NativeAdLoader.getInstance(), null, null, null, null, "banner-unit").onAdClicked();
        assertSame(leaveAndReturn(), manager.appOpenAd);
        assertNotSame(leaveAndReturn(), manager.appOpenAd);
    }
}
