/*
 * Robolectric tests of app start: the splash routes to language pick or dashboard, retries while
 * offline, shows the server's update dialog, and the language screen and particle API work end to
 * end. Each test starts WebApiServer and resets SplashScreen's static ad flags, because statics
 * outlive a single activity. nextStarted and settle advance the main looper in 100 ms steps with
 * short real sleeps, since network answers arrive from other threads. updateDialog points the
 * server at a temporary JSON answer through the webapi.config property, and tearDown clears that
 * property.
 */
package pito.slideshow.videomaker.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vungle.warren.utility.Helpers;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;
import remote.ApiClientFactory;
import webapi.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start: splash -> language pick or dashboard, offline retry, the server's update dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * This is kept as a field so optionalUpdateCancelGoesOn can still reach the splash built
     * inside updateDialog.
     */
    private SplashScreen splash;

    @Before
    public void setUp() throws Exception {
        WebApiServer.start();
        // These statics persist across tests in one JVM, so a flag left by one splash would change
        // how the next one behaves.
        SplashScreen.appOpenAd = null;
        SplashScreen.interstitialAd = null;
        SplashScreen.isAppOpenAdDismissed = SplashScreen.isSplashLoadPending = false;
        SplashScreen.isInterstitialShown = SplashScreen.isAdLoading = SplashScreen.isAppOpenAdShown = false;
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing this stops an update answer from reaching
        // the next test.
        System.clearProperty("webapi.config");
    }

    /** Idles the main looper (network answers arrive from other threads) until the activity starts another. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // At most 200 rounds of 100 ms looper time plus 25 ms real sleep, about 5 s of waiting; it
        // returns null if nothing started, and callers then fail on getComponent().
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so each started activity is seen only
            // once.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null)
                return intent;
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * This is the same pumping without looking for a started activity, used to wait for a dialog.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void firstRunPicksLanguageThenLaterRunsOpenDashboard() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // A first run passes type 0 to LanguageActivity.
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(splash.isFinishing());

        // Calling setUp again resets the static flags before the second launch.
        setUp();
        // With FirstTimeLaungage stored as true, the next splash goes to NewDashboard instead.
        MainApplication.editor.putBoolean("FirstTimeLaungage", true).commit();
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(NewDashboard.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void offlineDialogRetriesUntilConnected() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is reported disconnected before the splash is created.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.noInternetDialog.isShowing());

        // A tap while still offline keeps the same dialog showing, and no new dialog is created.
        splash.noInternetDialog.findViewById(R.id.btnOk).performClick();
        assertTrue(splash.noInternetDialog.isShowing());
        assertEquals(splash.noInternetDialog, ShadowDialog.getLatestDialog());

        // Once the network reads as connected, the next tap closes the dialog and the first-run
        // route goes on.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        splash.noInternetDialog.findViewById(R.id.btnOk).performClick();
        assertFalse(splash.noInternetDialog.isShowing());
        assertEquals(LanguageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    private AlertDialog updateDialog(boolean forced) throws Exception {
        // Only FVP varies, taking the forced argument, e.g. true gives "FVP":true.
        File answer = File.createTempFile("config", ".json");
        Files.write(answer.toPath(), ("{\"SVP\":true,\"VERSION_TITLE\":\"New\",\"VM\":\"Update now\",\"FVP\":" + forced
                + ",\"DU\":\"https://example.com/app\"}").getBytes());
        System.setProperty("webapi.config", answer.getPath());
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Single settle rounds are repeated, at most 200, until an alert dialog exists.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++)
            settle(1);
        // No activity may start while the update dialog is up.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateHasNoCancel() throws Exception {
        AlertDialog dialog = updateDialog(true);
        assertTrue(dialog.isShowing());
        // A forced update hides the negative button, so it cannot be dismissed.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void optionalUpdateCancelGoesOn() throws Exception {
        AlertDialog dialog = updateDialog(false);
        // Cancelling an optional update closes the dialog, shows txtAds and continues to
        // LanguageActivity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txtAds).getVisibility());
        assertEquals(LanguageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void languageTapStoresAndAppliesLocale() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("type", 0);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_language);
        // Eleven languages are listed; the entry at position 1 sets "hi".
        assertEquals(11, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("hi", MainApplication.getSelectedLanguage());
        // Both the JVM default locale and the activity's resource configuration must switch.
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // On the first-run screen (type 0), back does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.done).performClick();
        assertEquals(NewDashboard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void particlePagesRoundTripThroughTheCodec() throws Exception {
        JsonObject query = new JsonObject();
        query.addProperty("ratio", "9_16");
        query.addProperty("page", 1);
        // per_page is sent as a float, 8.0.
        query.addProperty("per_page", 8.0F);
        JsonObject body = new JsonObject();
        // The query JSON is sent encoded with Helpers.encode under "data".
        body.addProperty("data", Helpers.encode(query.toString()));
        JsonObject answer = ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication())
                .fetchSlideShowParticles(body).execute().body();
        assertNotNull(answer);
        // The answer is decoded the same way; with 11 in total and 8 per page, 3 on page 1 means
        // page 1 is the second page.
        JSONObject page = new JSONObject(Helpers.decode(answer.get("data").getAsString()));
        assertEquals(11, page.getInt("total_count"));
        assertEquals(3, page.getJSONArray("particles").length());
    }
}
