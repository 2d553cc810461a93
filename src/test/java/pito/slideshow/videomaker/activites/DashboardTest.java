/*
 * Robolectric tests of NewDashboard, each run on a freshly set-up dashboard with the local web API
 * stub started. They read the activity's fields directly and check navigation through the next
 * started intent that Robolectric records, either by class name or by data URI for external links.
 * The aspect ratio chosen in the ratio sheet is checked through the static ViewUtils fields. The
 * last test feeds a banner answer straight into the callback chain and leaves the network out.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.callbacks.BannerDataCallback;
import app.slideshow.config.EncryptedConfigCallback;
import app.slideshow.transition.ViewUtils;
import pito.slideshow.videomaker.R;
import retrofit2.Response;
import webapi.WebApiServer;

/** The home screen: server banners, its buttons, the ratio sheet and the exit sheet. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private NewDashboard home;

    /**
     * The stub server is started before the dashboard is built, and each test gets a new
     * dashboard.
     */
    @Before
    public void openHome() throws java.io.IOException {
        WebApiServer.start();
        home = Robolectric.buildActivity(NewDashboard.class).setup().get();
    }

    private void click(View view) {
        // The dashboard ignores a click within 200 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class name for an explicit intent, or else the data string, such as a market
     * URI. It throws if nothing was started since the last call, because it reads the next intent
     * and removes it.
     */
    private String next() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * The order is short-side ratio, long-side ratio, short-side px, long-side px. For example,
     * 9:16 gives [9, 16, 720, 1280].
     */
    private static List<Integer> ratio() {
        return Arrays.asList(ViewUtils.shortSideRatio, ViewUtils.longSideRatio, ViewUtils.shortSidePx, ViewUtils.longSidePx);
    }

    @Test
    public void homeShowsTheServersBannersAndEachButtonOpensItsScreen() throws InterruptedException {
        // Waits up to 600 × 50 ms, about 30 s, for the banner answer. Each idle runs the
        // main-thread work that sets bannerItems.
        for (int i = 0; i < 600 && home.bannerItems == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, home.binding.viewPager.getVisibility());
        // The pager has one page for each banner item.
        assertEquals(home.bannerItems.length(), home.binding.viewPager.viewPager.getAdapter().getCount());
        assertTrue(home.bannerItems.length() > 1);
        // The first page (the image banner) is drawn through the app's Glide request API.
        View page = home.binding.viewPager.viewPager.getChildAt(0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.appImgCover).getVisibility());

        click(home.binding.settingsIcon);
        assertEquals(NewSettingActivity.class.getName(), next());
        click(home.binding.bottomSheet);
        assertEquals(MyCreation.class.getName(), next());
        click(home.binding.moreAppsButton);
        // More Apps opens a market search URI, not an activity of the app.
        assertTrue(next().startsWith("market://search"));
        click(home.binding.creationLayout);
        assertTrue(home.ratioDialog.isShowing());
    }

    @Test
    public void ratioSheetStoresTheChosenRatioAndOkOpensPhotoChoice() {
        click(home.binding.creationLayout);
        // The sheet already holds 9:16 at 720x1280 before any radio is tapped. Choosing 1:1 keeps
        // the short side at 720 px and sets the long side to 720 too.
        assertEquals(Arrays.asList(9, 16, 720, 1280), ratio());
        home.ratioDialog.findViewById(R.id.radio_1_1_ratio).performClick();
        assertEquals(Arrays.asList(1, 1, 720, 720), ratio());
        home.ratioDialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with OK dismisses the sheet and sets the field to null, and the 1:1 choice
        // stays in place for the photo screen.
        assertNull(home.ratioDialog);
        assertEquals(ImageSelectionActivity.class.getName(), next());
        assertEquals(Arrays.asList(1, 1, 720, 720), ratio());

        // Second pass: tapping 9:16 after 1:1 brings the long side back to 1280, then close
        // dismisses the sheet without OK.
        click(home.binding.creationLayout);
        home.ratioDialog.findViewById(R.id.radio_1_1_ratio).performClick();
        home.ratioDialog.findViewById(R.id.radio_9_16_ratio).performClick();
        assertEquals(Arrays.asList(9, 16, 720, 1280), ratio());
        home.ratioDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.ratioDialog);
    }

    @Test
    public void exitSheetNoStaysAndYesQuits() {
        // The first back press opens the exit sheet. "No" dismisses it, clears the field and keeps
        // the activity running.
        home.onBackPressed();
        home.backPressDialog.findViewById(R.id.discard_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.backPressDialog);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.backPressDialog.isShowing());
        View yes = home.backPressDialog.findViewById(R.id.discard_yes);
        // "Yes" ends the process: catch System.exit here.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, yes::performClick);
        } finally {
            // Removed in finally so that later code in the same JVM can exit normally.
            System.setSecurityManager(null);
        }
        // The activity was finished before the exit was attempted.
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerAnswerIsReadWhenItIsNotEncrypted() {
        home.bannerItems = null;
        JsonObject body = new JsonObject();
        // The "data" field is plain JSON text holding one gif banner.
        body.addProperty("data", "{\"bannerData\":[{\"type\":\"gif\",\"file_url\":\"http://127.0.0.1:1/a.gif\",\"app_name\":\"A\",\"app_link\":\"\"}]}");
        // The callback chain is called directly with a null Call and a success Response, so no
        // request is sent. The dashboard's pager then shows exactly the one entry.
        new EncryptedConfigCallback(new BannerDataCallback(home)).onResponse(null, Response.success(body));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.binding.viewPager.viewPager.getAdapter().getCount());
    }
}
