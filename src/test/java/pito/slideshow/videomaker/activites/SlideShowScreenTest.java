/*
 * Exercises the slideshow editor as ArrangePhotos opens it. open fills the gallery's static
 * selection with solid-colour bitmaps, taps done, polls until an editor intent appears, then
 * builds SlideShowScreen from that intent. Drawing runs in native graphics mode with the
 * choreographer paused, so frames come only as idle moves the main looper clock, and the preview
 * is driven by setting its animator's fraction directly. Background work such as filtering, ad
 * rewards and particle paging is awaited with waitFor, which alternates real sleeps with looper
 * idling. Several tests read results back from shared preferences after onStop, or from static
 * fields of SlideShowProcessingDialogActivity.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.adapter.ParticleListAdapter;
import app.gallery.GalleryItemFactory;
import app.media2.ParticleItem;
import app.media2.SlideOption;
import app.media2.SongItem;
import app.selection.PhotoItem;
import app.slideshow.transition.TransitionStep;
import app.slideshow.transition.ViewUtils;
import app.trace.ChainedStackTraceLimiter;
import app.transition.BaseTransition;
import app.transition.GridTransition;
import app.transition.TileTransition;
import app.ui.blur.MotionImageView;
import pito.slideshow.videomaker.comman.MainApplication;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.slideShowView.animationView.AnimationView;

/** The slideshow editor, opened the way ArrangePhotos' done button opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlideShowScreenTest {

    @Before
    public void framesFollowTheClock() {
        // the preview loops forever: frames come only as the test advances the clock
        ShadowChoreographer.setPaused(true);
    }

    private static void idle(long ms) {
        // idleFor advances the looper's fake clock and runs every task due up to the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Picks `count` ready photos and taps ArrangePhotos' done; returns the editor it starts. */
    private static SlideShowScreen open(int count) throws Exception {
        // The selection list is static and outlives each test, so it is emptied before new photos
        // are added.
        GalleryItemFactory.selectedItems.clear();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < count; i++) {
            PhotoItem item = new PhotoItem(RuntimeEnvironment.getApplication());
            item.bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            // The colours cycle so neighbouring slides differ; a fifth photo (i = 4) would be red
            // again.
            item.bitmap.eraseColor(colors[i % colors.length]);
            // Each item is flagged ready, as if its loading had finished.
            item.ready = true;
            GalleryItemFactory.selectedItems.add(item);
        }
        ArrangePhotos arrange = Robolectric.buildActivity(ArrangePhotos.class).setup().get();
        arrange.findViewById(R.id.iv_done).performClick();
        Intent next = null;
        // Starting the editor is not immediate. The loop polls up to 200 times, each round
        // sleeping 10 ms of real time and idling 10 ms of looper time, so it waits about 2 s at
        // most.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            idle(10);
            next = shadowOf(arrange).getNextStartedActivity();
        }
        // If nothing started within the bound, next is still null and this line throws.
        assertEquals(SlideShowScreen.class.getName(), next.getComponent().getClassName());
        SlideShowScreen screen = Robolectric.buildActivity(SlideShowScreen.class, next).setup().get();
        idle(100);
        return screen;
    }

    @Test
    public void previewPlaysAndATapPausesAndResumesIt() throws Exception {
        SlideShowScreen screen = open(3);
        idle(1000);
        AnimationView view = screen.animationView;
        // The thumbnail is hidden once the preview is running.
        assertEquals(View.GONE, screen.findViewById(R.id.animation_thumb).getVisibility());
        assertTrue(screen.videoDurationText.getText().toString().matches("\\d\\d:\\d\\d"));
        // the running half segment moves the pan/zoom and the progress bar
        view.animator.driver.animator.setCurrentFraction(0.5f);
        int progress = screen.videoProgressBar.getProgress();
        assertTrue(progress > 0);
        assertTrue(view.motionView.getMotionScaleX() > 1f);
        view.animator.driver.animator.end(); // then the transition half follows
        // forward is false during the transition half.
        assertFalse(view.animator.forward);
        view.animator.driver.animator.setCurrentFraction(0.5f);
        // Progress keeps rising from one half into the next.
        assertTrue(screen.videoProgressBar.getProgress() > progress);

        // Pausing drops the driver to null. The play panel's click builds a new driver and starts
        // it again.
        view.performClick();
        assertEquals(AnimationView.STATE_PAUSED, view.state);
        assertEquals(View.VISIBLE, screen.playPausePanel.getVisibility());
        assertEquals(null, view.animator.driver);
        screen.playPausePanel.performClick();
        assertEquals(AnimationView.STATE_RUNNING, view.state);
        assertTrue(view.animator.driver.animator.isRunning());
    }

    /** Clicks the adapter row at `position` of a RecyclerView (laid out first). */
    private static void clickRow(RecyclerView list, int position, int childId) {
        // The list is measured and laid out twice. The first pass gives it a size, and
        // scrollToPosition takes effect on the next layout, so the second pass binds the wanted
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // Up to 500 rounds of a 10 ms sleep and a 20 ms idle, which is about 5 s of real time and
        // 10 s of looper time. The final assertion fails if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tabsOpenTheirPanelsAndATapAgainClosesThem() throws Exception {
        SlideShowScreen screen = open(3);
        // With three photos there are six tabs. The loop checks tabs 1 to 5, each against
        // panels[tab - 1], while every other panel stays gone.
        assertEquals(6, ((ViewGroup) screen.bottomTabLayout.getChildAt(0)).getChildCount());
        View[] panels = {screen.musicPanel, screen.particlesPanel, screen.transitionPanel, screen.filterPanel, screen.speedPanel};
        for (int tab = 1; tab <= 5; tab++) {
            screen.bottomTabLayout.getTabAt(tab).performClick();
            for (int p = 0; p < panels.length; p++)
                assertEquals("tab " + tab, p == tab - 1 ? View.VISIBLE : View.GONE, panels[p].getVisibility());
        }
        // Tapping the tab that is already open closes its panel.
        screen.bottomTabLayout.getTabAt(5).performClick();
        assertEquals(View.GONE, screen.speedPanel.getVisibility());

        SlideShowScreen single = open(1);
        // With one photo only four tabs exist, and tab 3 opens the filter panel rather than the
        // transition panel. A panel's tab index therefore depends on the photo count, which is why
        // other tests use the screen's TabIndex fields.
        assertEquals(4, ((ViewGroup) single.bottomTabLayout.getChildAt(0)).getChildCount());
        single.bottomTabLayout.getTabAt(3).performClick();
        assertEquals(View.VISIBLE, single.filterPanel.getVisibility());
        assertEquals(View.GONE, single.transitionPanel.getVisibility());
    }

    @Test
    public void aTransitionPickRestartsThePreviewAndRandomAllGivesOnePerSlide() throws Exception {
        SlideShowScreen screen = open(3);
        // The last entry of this list is Random All, which the later clicks and preference check
        // rely on.
        List<SlideOption> options = ViewUtils.buildTransitions();
        clickRow(screen.transitionRecyclerView, 13, R.id.constLayout); // Flip Left
        idle(500);
        // Picking row 13 stores transition id 4 and type 1 on the model. The single transition
        // then in use is held as the pool's fallback.
        assertEquals(4, screen.slideShowModel.transitionId);
        assertEquals(1, screen.slideShowModel.transitionType);
        assertEquals("FlipTransition", ((BaseTransition) screen.animationView.animator.viewPool.fallback).getClass().getSimpleName());

        clickRow(screen.transitionRecyclerView, options.size() - 1, R.id.constLayout); // Random All
        idle(500);
        // Random All stores the id -50 and fills the pool's limiters list instead of a single
        // fallback.
        assertEquals(-50, screen.slideShowModel.transitionId);
        List<?> pool = (List<?>) screen.animationView.animator.viewPool.limiters;
        assertEquals(screen.animationView.pointCount, pool.size()); // one transition per slide
        screen.onStop();
        // onStop stores the picked row index, here the last one, not the transition id.
        assertEquals(options.size() - 1, MainApplication.preferences.getInt("transition", 0));
    }

    @Test
    public void aTransitionIdBuildsTheClassItsLabelNames() {
        MotionImageView view = new MotionImageView(RuntimeEnvironment.getApplication());
        String[][] expected = {{"Fade", "Fade"}, {"Quickly", "Devour"}, {"Discharge", "Grid"}, {"Midpoint", "Midst"},
                {"Blind", "Blinds"}, {"Holohoax", "Holography"}, {"Parallel", "Curtain"}, {"Flash", "BlurFlash"},
                {"Move Left", "Slide"}, {"Flip Left", "Flip"}, {"Rotate Left", "Spin"}, {"Colors", "Circle"}, {"Paint", "Brush"}};
        // Each label is looked up in the option list and turned into a one-step chain, and the
        // first built step's class must be the name plus "Transition". For example, "Flip Left"
        // builds FlipTransition. The label doubles as the assertion message.
        for (String[] pair : expected) {
            for (SlideOption option : ViewUtils.buildTransitions()) {
                if (!option.name.equals(pair[0])) continue;
                ArrayList<TransitionStep> steps = new ArrayList<>();
                steps.add(new TransitionStep(option.id, option.position));
                Object built = ((List<?>) new ChainedStackTraceLimiter(view, 1, steps).limiters).get(0);
                assertEquals(pair[0], pair[1] + "Transition", built.getClass().getSimpleName());
            }
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // With no steps, limit hands back the very same array instance.
        assertSame(trace, new ChainedStackTraceLimiter(view, 0, new ArrayList<>()).limit(trace));
    }

    @Test
    public void tileAndGridTransitionsCoverTheWholePortraitPage() {
        MotionImageView view = new MotionImageView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
        // The page bitmaps are far smaller than the 360 by 640 view.
        Bitmap from = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888), to = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        BaseTransition tile = new TileTransition(view, 22, 0);
        tile.bindPage(from, to, 0);
        tile.applyProgress(1f);
        // Child 1 is the incoming page and the children from 2 on are the tiles. A width of 90 is
        // a quarter of the 360 px width.
        assertEquals(640, view.getChildAt(1).getLayoutParams().height); // the new page in full
        for (int i = 2; i < view.getChildCount(); i++) { // and every tile at full size
            assertEquals(90, view.getChildAt(i).getLayoutParams().width);
            assertEquals(1f, view.getChildAt(i).getAlpha(), 1e-3);
        }
        new GridTransition(view, 25, 0).bindPage(from, to, 0);
        View last = view.getChildAt(view.getChildCount() - 1);
        // The last grid cell's bottom edge must reach 640 within 1 px, so rounding leaves no strip
        // uncovered at the bottom.
        assertEquals(640, last.getY() + last.getLayoutParams().height, 1);
    }

    @Test
    public void aFilterPickRefiltersThePhotosAndIsKept() throws Exception {
        SlideShowScreen screen = open(2);
        // The first slide's bitmap is kept so that waitFor can detect, by identity, when filtering
        // swaps in a new one.
        Bitmap before = screen.slideBitmaps[0];
        screen.bottomTabLayout.getTabAt(screen.filterTabIndex).performClick();
        // Idling lets the filter panel settle before its row is clicked.
        idle(600);
        clickRow(screen.filterRecyclerView, 3, R.id.sub_item);
        waitFor(() -> screen.slideBitmaps[0] != before);
        assertEquals(3, screen.filterIndex);
        screen.onStop();
        // onStop stores the filter index under "filterVideo".
        assertEquals(3, MainApplication.preferences.getInt("filterVideo", 0));
        screen.onFilterClick(null, null, 5, 0, screen.filterList); // taken while no filter runs
        assertEquals(5, screen.filterIndex);
    }

    @Test
    public void musicFromTheSongListPlaysAndRemoveClearsIt() throws Exception {
        SlideShowScreen screen = open(2);
        screen.bottomTabLayout.getTabAt(screen.musicTabIndex).performClick();
        // Changing music starts SongListActivity for a result. receiveResult then returns a song
        // to the screen as RESULT_OK.
        screen.changeMusicText.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SongListActivity.class.getName(), picker.getComponent().getClassName());
        Intent data = new Intent().putExtra("song", new SongItem(1, "Song A", 5000, "/sdcard/a.mp3", 0, "Song A", "audio/mpeg"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
        idle(500);
        // A picked song sets audioType to 1. Removing it sets audioType back to 0 and clears
        // audioUri.
        assertEquals(1, screen.slideShowModel.audioType);
        assertEquals("Song A", screen.audioNameText.getText().toString());
        assertEquals(View.VISIBLE, screen.removeMusicText.getVisibility());
        screen.onStop(); // leaving stores the song
        screen.removeMusicText.performClick();
        assertEquals(0, screen.slideShowModel.audioType);
        assertEquals(null, screen.slideShowModel.audioUri);
        screen.onStop(); // and leaving after the removal stores none
        // After the removal the key holds an empty string rather than being absent; a missing key
        // would return the null default given here.
        assertEquals("", MainApplication.preferences.getString("musicPath", null));
    }

    @Test
    public void theSpeedBarSetsTheSpeedAndRestartsThePreview() throws Exception {
        SlideShowScreen screen = open(3);
        screen.bottomTabLayout.getTabAt(screen.speedTabIndex).performClick();
        SeekBar.OnSeekBarChangeListener listener = shadowOf(screen.speedSeekBar).getOnSeekBarChangeListener();
        // A progress far past the bar's maximum ends at the top of scaleRange.
        listener.onProgressChanged(screen.speedSeekBar, 1000000, true);
        // The speed is applied when tracking stops.
        listener.onStopTrackingTouch(screen.speedSeekBar);
        assertEquals(screen.scaleRange.y, screen.playbackSpeed, 1e-4);
        // The label uses two decimals; a speed of 1.5 would read "1.50x".
        assertEquals(String.format("%.02fx", screen.playbackSpeed), screen.speedSeekBar.getLeftSeekBar().valueLabel);
        // timeScale is the reciprocal of the speed, so a speed of 2 gives 0.5.
        assertEquals(1 / screen.playbackSpeed, screen.slideShowModel.timeScale, 1e-4);
        assertTrue(screen.playbackSpeed > 1);
    }

    @Test
    public void theWatermarkRewardRemovesTheBadgeAndNextHandsOnWithoutIt() throws Exception {
        SlideShowScreen screen = open(2);
        ValueAnimator flip = screen.animatorHelper.animator;
        // Cancelling ends the logo's flip loop but keeps the same animator object in the helper.
        flip.cancel(); // a cancel stops the logo's flip loop
        assertSame(flip, screen.animatorHelper.animator);
        assertTrue(screen.allowBack);
        screen.removeWatermarkView.performClick();
        // Watching the reward turns allowBack off, disables the flip helper and hides the badge,
        // and onResume does not bring the badge back.
        screen.removeWatermarkDialog.findViewById(R.id.watch).performClick();
        waitFor(() -> !screen.allowBack);
        assertFalse(screen.animatorHelper.enabled);
        assertEquals(View.GONE, screen.removeWatermarkView.getVisibility());
        screen.onResume();
        assertEquals(View.GONE, screen.removeWatermarkView.getVisibility());

        // Next passes the model and the slide bitmaps to the processing screen through its static
        // fields, with back disabled there.
        screen.nextButton.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(SlideShowProcessingDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SlideShowProcessingDialogActivity.allowBack);
        assertEquals(screen.slideShowModel, SlideShowProcessingDialogActivity.model);
        assertEquals(2, SlideShowProcessingDialogActivity.bitmaps.length);
    }

    @Test
    public void backOpensTheExitSheetToContinueOrDiscard() throws Exception {
        SlideShowScreen screen = open(2);
        // Back shows the exit sheet. discard_yes closes it and clears the field while the editor
        // stays open.
        screen.onBackPressed();
        assertTrue(screen.exitDialog.isShowing());
        screen.exitDialog.findViewById(R.id.discard_yes).performClick();
        idle(100);
        assertEquals(null, screen.exitDialog);
        // The home button opens the same sheet again. discard_no then starts the dashboard and
        // finishes the editor.
        screen.homeButton.performClick();
        screen.exitDialog.findViewById(R.id.discard_no).performClick();
        assertEquals(NewDashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void particlesPageInAndALockedOneGatesExportUntilItsReward() throws Exception {
        // The server is started before the screen opens, ahead of the particle tab's page
        // requests.
        webapi.WebApiServer.start();
        SlideShowScreen screen = open(2);
        screen.bottomTabLayout.getTabAt(screen.particlesTabIndex).performClick();
        waitFor(() -> screen.particlesEnd);
        assertEquals(1, screen.particlePage); // two pages, 0 and 1, then no further request
        assertFalse(screen.particleAdapter.loadingAdded);
        assertEquals(screen.particleItems.size() + 8, screen.particleAdapter.items.size());

        int locked = 0;
        while (screen.particleAdapter.items.get(locked).isLocked != 1) locked++;
        idle(600);
        // Clicking a locked row marks videoAdReady and sets the shared particle URL to that row's
        // URL.
        clickRow(screen.particlesRecyclerView, locked, R.id.particle_back);
        assertTrue(screen.videoAdReady);
        assertEquals(screen.particleAdapter.items.get(locked).url, app.lottie.LottieWaterView.particleUrl);

        // With a locked particle chosen, next shows the ad dialog and starts nothing. Only the
        // watch click clears videoAdReady and lets export start.
        screen.nextButton.performClick();
        assertTrue(screen.videoAdsDialog.isShowing());
        idle(500);
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
        screen.videoAdsDialog.findViewById(R.id.watchCardView).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertFalse(screen.videoAdReady);
        assertEquals(SlideShowProcessingDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterParticlePageLostOfflineIsRetriedInPlace() throws Exception {
        webapi.WebApiServer.start();
        SlideShowScreen screen = open(2);
        screen.bottomTabLayout.getTabAt(screen.particlesTabIndex).performClick();
        waitFor(() -> screen.particleProgressBar.getVisibility() == View.VISIBLE); // page 0 is asked for
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are the mobile and Wi-Fi networks. Their infos are saved so they can be
        // put back after the outage.
        NetworkInfo mobile = connectivity.getNetworkInfo(0), wifi = connectivity.getNetworkInfo(1);
        shadowOf(connectivity).setNetworkInfo(0, null);
        shadowOf(connectivity).setNetworkInfo(1, null);
        waitFor(() -> screen.retryParticleCard.getVisibility() == View.VISIBLE); // page 1 is then lost offline
        shadowOf(connectivity).setNetworkInfo(0, mobile);
        shadowOf(connectivity).setNetworkInfo(1, wifi);
        // Retrying with the network back loads the lost page in place, and paging then runs to the
        // end.
        screen.retryParticleCard.performClick();
        waitFor(() -> screen.particlesEnd);
        assertEquals(View.VISIBLE, screen.particlesRecyclerView.getVisibility());
        int none = 0; // page 0's "no particle" entry, once: the page isn't added again
        // The "no particle" entry is the one whose URL is empty.
        for (ParticleItem item : screen.particleAdapter.items) if (item.url.isEmpty()) none++;
        assertEquals(1, none);

        // a row rebound to "no particle" before its animation arrives keeps none
        List<Runnable> loads = new ArrayList<>();
        Executor lottie = LottieTask.EXECUTOR;
        // Lottie's executor is swapped for one that only queues loads, and the cache is cleared so
        // that binding starts a real load. The executor is restored right after binding.
        LottieTask.EXECUTOR = loads::add;
        LottieCompositionFactory.clearCache(screen);
        ParticleListAdapter.ParticleViewHolder row = (ParticleListAdapter.ParticleViewHolder) screen.particleAdapter.onCreateViewHolder(screen.particlesRecyclerView, 0);
        // The holder is bound first to a particle row, then rebound to the "no particle" row. Only
        // the first bind queues a load.
        screen.particleAdapter.onBindViewHolder(row, 1);
        screen.particleAdapter.onBindViewHolder(row, 0);
        LottieTask.EXECUTOR = lottie;
        assertEquals(1, loads.size());
        // The stale load runs late and the idle delivers its result, yet the row keeps no
        // composition.
        loads.get(0).run();
        idle(100);
        assertNull(row.animationView.getComposition());
    }
}
