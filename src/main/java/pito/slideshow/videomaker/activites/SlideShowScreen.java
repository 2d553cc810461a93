/*
 * Previews a slideshow built from the gallery selection and lets the user change its music,
 * particle overlay, transition, filter and speed before export. onCreate reads the selected
 * bitmaps, restores the last choices from MainApplication.preferences, clamps the speed and starts
 * the AnimationView preview; onStop writes those choices back. Music, transition and filter
 * changes update slideShowModel and call previewVideo, which restarts playback, while filtered
 * images arrive later from BitmapLoadTask. Particles are fetched page by page into a grid with a
 * loading footer, and the static toggle methods show one bottom panel at a time. The next button
 * leads through requestVideoCreation to the blur task in startVideoCreation.
 */
package pito.slideshow.videomaker.activites;

import androidx.core.content.ContextCompat;

import app.adapter.ParticleListAdapter;
import app.adapter.TransitionAdapter;
import app.adapter.FilterAdapter;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;
import app.util.NativeViewBridge;

import utils.LogoFlipAnimator;
import utils.AppUtils;
import utils.GridSpacingItemDecoration;
import utils.EndlessScrollListener;

import ads.NativeAdLoader;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.blur.BlurredBackgroundCache;
import app.blur.ProcessingListener;

import filters.FilterEngine;

import app.selection.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import permission.PermissionHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import app.fragmentpager.PagerItem;
import app.fragmentpager.PagerItemList;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.CustomViewPagerNew;
import pito.slideshow.videomaker.comman.MainApplication;
import pito.slideshow.videomaker.slideShowView.animationView.AnimationView;

import app.media2.SongItem;
import app.media2.ParticleItem;
import app.media2.AnimationModel;
import app.media2.SlideOption;
import app.media2.ThumbnailItem;

import app.slideshow.config.ApiClient;
import app.slideshow.config.JsonResultCallback;
import app.slideshow.config.SlideShowConfigCallback;

import app.lottie.LottieWaterView;

import app.gallery.GalleryItemFactory;
import app.reflect2.BannerAdHelper;

import app.slideshow.transition.TransitionStep;
import app.slideshow.transition.ViewUtils;

import app.callbacks.ResetRewardClickListener;
import app.callbacks.WatermarkCancelClickListener;
import app.callbacks.WatermarkRemoveClickListener;
import app.callbacks.SlideShowScreenCallback;
import app.callbacks.TabViewFactory;
import app.callbacks.SlideShowTabListener;
import app.callbacks.SpeedSeekListener;
import app.callbacks.SlideShowMessageHandler;
import app.callbacks.SpeedProgressUpdater;
import app.callbacks.RewardEarnedListener;
import app.callbacks.SlideShowAdListener;
import app.callbacks.ItemClickListener;
import app.callbacks.LottieResultListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.DashboardClickListener;
import app.callbacks.ResumeClickListener;
import app.callbacks.SlideShowDismissListener;
import app.callbacks.PremiumParticleClickListener;

public class SlideShowScreen extends BaseActivity implements View.OnClickListener, ParticleListAdapter.ScreenHost, TransitionAdapter.TransitionSelectListener, FilterAdapter.FilterClickListener {
    public final String className = this.getClass().getSimpleName();
    /**
     * Holds only the most recent page returned by the particle request; each response replaces the
     * list, and its items are then copied into particleAdapter.
     */
    public List<ParticleItem> particleItems = new ArrayList<>();
    public ParticleListAdapter particleAdapter;
    /**
     * When true, requestVideoCreation shows the video-ad dialog instead of starting creation;
     * onDestroy resets it to false.
     */
    public boolean videoAdReady = false;
    /**
     * Raw list of SlideOption entries from ViewUtils.buildTransitions; transitionIndex points into
     * it and the same index is saved under "transition".
     */
    public ArrayList transitionList = new ArrayList();
    public int transitionIndex = 0;
    /**
     * Registered as a field initializer so it is in place before the activity is started, which
     * the Activity Result API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> songPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
        new androidx.activity.result.ActivityResultCallback() {
            @Override
            final public void onActivityResult(Object result2) {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) result2;
                // -1 is Activity.RESULT_OK; a cancelled picker or a result without data leaves the
                // current audio untouched.
                if (result.getResultCode() == -1 && result.getData() != null) {
                    SongItem selectedSong = (SongItem) result.getData().getExtras().getParcelable("song");
                    // Kept in a static field, so the title outlives this instance and is shared by
                    // every instance of the screen.
                    selectedSongTitle = selectedSong.title;
                    Uri songUri = Uri.fromFile(new File(selectedSong.data));
                    if (songUri.getPath() != null) {
                        // audioType 1 together with a non-null audioUri is what toggleMusicPanel
                        // treats as "music chosen"; the preview restarts so the new track plays at
                        // once.
                        slideShowModel.audioType = 1;
                        slideShowModel.audioUri = songUri;
                        previewVideo();
                    } else {
                        AppUtils.showSnackbarToast(SlideShowScreen.this,
                            getResources().getString(R.string.Audio_file_not_Supported));
                    }
                }
            }
        });
    /**
     * ThumbnailItem entries from the filter helper; filterIndex points into it and is saved under
     * "filterVideo".
     */
    public ArrayList filterList = new ArrayList();
    public int filterIndex = 0;
    public Dialog videoAdsDialog;
    public Dialog rewardAdsDialog;
    public Dialog removeWatermarkDialog;
    public Dialog loadingDialog;
    public Dialog noInternetDialog;
    /**
     * Only the most recently started filter task is kept here, and finish cancels that one.
     */
    public BitmapLoadTask bitmapTask;
    /**
     * Starts as a copy of the gallery bitmaps; BitmapLoadTask replaces entries with filtered
     * versions, and AnimationView plays from this array.
     */
    public Bitmap[] slideBitmaps;
    public boolean wasStopped = false;
    public boolean backRetryPending = false;
    public com.google.android.material.bottomsheet.BottomSheetDialog exitDialog;
    public NativeAd nativeAd;
    /**
     * x is the lowest and y the highest playback speed allowed for the current slide count;
     * onCreate derives it from the duration limits.
     */
    public PointF scaleRange;
    public boolean allowBack = true;
    /**
     * previewVideo turns this into slideShowModel.timeScale as 1 / playbackSpeed, so 2 gives 0.5
     * and 0.5 gives 2.
     */
    public float playbackSpeed = 1;
    public ApiClient particleService;
    public AnimationModel slideShowModel;
    /**
     * Set to true by showRewardDialog before its dialog opens.
     */
    public boolean rewardAdPending = false;
    public int slideCount;
    /**
     * Guards the endless scroll listener so only one page request runs at a time; set before a
     * request and cleared by appendParticles or onFailure.
     */
    public boolean particlesLoading = false;
    public static String selectedSongTitle = "";

    /**
     * Static so outside code can post to the screen; finish drops its pending messages and sets it
     * to null.
     */
    public static Handler uiHandler;
    public FrameLayout animationContainer, playPausePanel, removeWatermarkView;
    public ConstraintLayout speedPanel, particlesPanel, musicPanel, filterPanel;
    public ConstraintLayout songEditPanel, transitionPanel;
    public AppCompatTextView audioNameText;
    public RecyclerView transitionRecyclerView, filterRecyclerView, particlesRecyclerView;
    public LottieAnimationView lottieView;
    public TextView nextButton, removeMusicText, changeMusicText, videoDurationText, premiumParticleText;
    public ImageView closeSpeedButton, closeParticlesButton, helpImage, closeMusicButton, closeFilterButton, homeButton,
        premiumParticleTag, playPauseImage, closeTransitionButton;
    public RangeSeekBar speedSeekBar;
    public AnimationView animationView;
    public ProgressBar videoProgressBar;
    public CardView retryParticleCard;
    public SeekBar audioDurationSeekBar;
    public LogoFlipAnimator animatorHelper;
    public Animation viewShowAnimation;
    public Animation slideOutAnimation;
    public Animation slideInAnimation;
    public PermissionHandler permissionHelper;
    public androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;
    public BottomSheetBehavior bottomSheetBehavior;
    public RewardedAd rewardedAd;
    public RewardedAd secondRewardedAd;
    /**
     * Positions of the bottom tabs. Tab 0 is not among them. With a single slide the transition
     * and speed tabs are not built, so filterIndex moves to 3.
     */
    public int musicTabIndex = 1;
    public int particlesTabIndex = 2;
    public int transitionTabIndex = 3;
    public int filterTabIndex = 4;
    public int speedTabIndex = 5;
    public SmartTabLayout bottomTabLayout;

    /**
     * Builds the editor only when the gallery holds a selection; otherwise it logs an event, shows
     * a toast and finishes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getLayoutInflater().inflate(R.layout.activity_slide_show_screen, null);
        // Keeps the display awake while the preview plays.
        contentView.setKeepScreenOn(true);
        setContentView(contentView);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));


        // Cleared first so the no-selection path ends with no particle set; with a selection the
        // saved particle is read back further down.
        LottieWaterView.particleUrl = "";
        AppUtils.logAnalyticsEvent(null, "slideshowscreen_load");
        // Everything below reads GalleryItemFactory.selectedItems through collectBitmaps(). With
        // no selection the screen logs the event and closes instead.
        if (GalleryItemFactory.selectedItems != null && GalleryItemFactory.selectedItems.size() > 0) {
            particleService = GalleryItemFactory.getApiClient(this);
            slideInAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_in);
            AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_out);
            bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
            viewShowAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show);
            slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.view_hidden);
            animationContainer = findViewById(R.id.animation_container);
            playPausePanel = findViewById(R.id.frmPlayPauseVideo);
            playPauseImage = findViewById(R.id.imgPlayPauseVideo);
            removeWatermarkView = (FrameLayout) findViewById(R.id.remove_water_mark_view);
            // 8 is View.GONE; the watermark button starts hidden and LogoFlipAnimator drives it
            // from here on.
            removeWatermarkView.setVisibility(8);
            animatorHelper = new LogoFlipAnimator(removeWatermarkView);
            filterPanel = findViewById(R.id.constViewFilter);
            closeFilterButton = findViewById(R.id.closeFilter);
            filterRecyclerView = findViewById(R.id.recyclerViewFilter);
            musicPanel = findViewById(R.id.constViewMusic);
            closeMusicButton = findViewById(R.id.closeMusic);
            changeMusicText = findViewById(R.id.txtChangeMusic);
            removeMusicText = findViewById(R.id.txtRemoveMusic);
            songEditPanel = findViewById(R.id.constEditSong);
            audioNameText = findViewById(R.id.audio_name);
            AppCompatTextView txtStartAudio = findViewById(R.id.StartAudio);
            audioDurationSeekBar = findViewById(R.id.seekAudioDuration);
            AppCompatTextView txtEndAudio = findViewById(R.id.EndAudio);
            nextButton = findViewById(R.id.next);
            homeButton = findViewById(R.id.img_home);
            helpImage = findViewById(R.id.helpImg);
            animationView = findViewById(R.id.animation_view);
            lottieView = findViewById(R.id.animation_view1);
            videoProgressBar = findViewById(R.id.video_animation_progress_bar);
            videoDurationText = findViewById(R.id.video_animation_duration_text);
            speedPanel = findViewById(R.id.constViewSpeed);
            closeSpeedButton = findViewById(R.id.closeSpeed);
            speedSeekBar = findViewById(R.id.speedSeekBar);
            particlesPanel = findViewById(R.id.constViewParticles);
            premiumParticleTag = findViewById(R.id.premium_particle_tag);
            premiumParticleText = findViewById(R.id.txt_premium_particle);
            closeParticlesButton = findViewById(R.id.closeParticles);
            particlesRecyclerView = findViewById(R.id.particles_recyclerview);
            particleProgressBar = findViewById(R.id.particle_progress);
            retryParticleCard = findViewById(R.id.cardViewRetryParticle);
            transitionPanel = findViewById(R.id.constViewTransition);
            closeTransitionButton = findViewById(R.id.closeTransition);
            transitionRecyclerView = findViewById(R.id.transition_recyclerview);

            // Despite its class name, this listener is attached to the audio duration seek bar.
            audioDurationSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
            BannerAdHelper.loadBanner(this, (AperoBannerAdView) findViewById(R.id.bannerAdView));
            permissionHelper = new PermissionHandler(this);
            ActivityResultContracts.StartActivityForResult settingsContract = new ActivityResultContracts.StartActivityForResult();
            // Both launchers are registered here in onCreate, before the activity starts, as
            // registerForActivityResult demands.
            permissionHelper.settingsLauncher = registerForActivityResult(settingsContract, new com.applovin.exoplayer2.i.MultiCallback(permissionHelper, 14));

            PermissionHandler permissionHandler = permissionHelper;
            ActivityResultContracts.RequestPermission permissionRequestContract = new ActivityResultContracts.RequestPermission();
            permissionHandler.host = new SlideShowScreenCallback(this);
            // The handler is the permission launcher's result callback, and the same launcher is
            // stored on both the handler and the screen; requestVideoCreation launches it through
            // the handler.
            permissionLauncher = permissionHandler.permissionLauncher = registerForActivityResult(permissionRequestContract, permissionHandler);


            // Messages posted to uiHandler are handled by SlideShowMessageHandler with this
            // screen.
            uiHandler = new Handler(new SlideShowMessageHandler(this));
            transitionList.clear();
            // buildTransitions returns a new list, so the clear() above only empties the old one.
            transitionList = ViewUtils.buildTransitions();
            //initialize the filter images for adapter
            filterList.clear();
            filterList = com.vungle.warren.utility.Helpers.filterList();
            // collectBitmaps is safe here only because the selection was checked to be non-empty
            // just above.
            slideBitmaps = collectBitmaps();//copy the selected gallery bitmaps into an array
            slideShowModel = new AnimationModel();//create new instance for animation
            slideCount = slideBitmaps.length;
            playbackSpeed = 1;//reset the playback speed to normal
            //allowed speed range, derived from the duration of the slideshow
            PointF durationLimits = new PointF(3.2f, 59.8f);
            float baseDuration;
            if (slideCount == 1) {
                // A single slide uses a fixed base, but its speed is forced to 1 further down
                // anyway.
                baseDuration = 6.8f;
            } else {
                baseDuration = ViewUtils.sumPoints(
                    ViewUtils.scalePoints(slideShowModel, slideCount, 1.0f));
            }
            // dw is the largest stretch factor, capped at 2 and at the factor that would push the
            // duration past 59.8.
            float dw = Math.min(2f, durationLimits.y / baseDuration);
            // dh is the smallest stretch factor, at least 0.5 unless that exceeds dw; above a base
            // of 119.6 both equal 59.8 / base, so only one speed remains.
            float dh = Math.min(Math.max(0.5f, durationLimits.x / baseDuration), dw);
            PointF timeScaleRange = new PointF(dh, dw);
            // Stretch factors become speeds by inversion, so the largest factor gives the lowest
            // speed and the smallest factor gives the highest.
            scaleRange = new PointF(1.0f / timeScaleRange.y, 1.0f / timeScaleRange.x);

            // An empty stored path, which onStop writes after music is removed, leaves the
            // slideshow without custom audio.
            String musicPath = MainApplication.preferences.getString("musicPath", "");//stored path of the selected music file
            if (musicPath != null && !musicPath.isEmpty()) {
                slideShowModel.audioType = 1;
                slideShowModel.audioUri = Uri.parse(musicPath);
            }
            // The saved speed may come from a slideshow with a different slide count, so it is
            // clamped into scaleRange below before use.
            playbackSpeed = MainApplication.preferences.getFloat("speed", 1);//get the playback speed from local storage
            LottieWaterView.particleUrl = MainApplication.preferences.getString("particle", "");//load the saved particle
            transitionIndex = MainApplication.preferences.getInt("transition", 0);//load the saved transition index
            filterIndex = MainApplication.preferences.getInt("filterVideo", 0);//load the saved filter index
            // The saved indices are used directly as list positions, so they must stay within the
            // lists built above.
            SlideOption transition = (SlideOption) transitionList.get(transitionIndex);
            AnimationModel animationModel = slideShowModel;
            animationModel.transitionId = transition.id;
            animationModel.transitionType = transition.position;
            // Runs the saved filter on a background task; until it finishes, the preview plays the
            // unfiltered bitmaps.
            loadSlideBitmaps(((ThumbnailItem) filterList.get(filterIndex)).filterId, filterIndex);//apply the saved filter to the slides


            if (LottieWaterView.particleUrl != null && !LottieWaterView.particleUrl.isEmpty()) {
                loadParticleAnimation();
            }
            // A saved transition with id -50 gets a freshly shuffled transition list for this run.
            if (slideShowModel.transitionId == -50) {
                shuffleTransitions();
            }
            // Example: with scaleRange (0.669, 2), a saved speed of 0.5 becomes 0.669 and a saved
            // speed of 3 becomes 2.
            playbackSpeed = Math.min(
                Math.max(playbackSpeed, scaleRange.x),
                scaleRange.y);//keep the speed inside the allowed range
            if (slideCount == 1) {
                playbackSpeed = 1;
            }

            // The range bar gets a fixed 0 to 1000000 scale.
            speedSeekBar.setRange(0f, 1000000f, speedSeekBar.getMinInterval());
            speedSeekBar.setOnRangeChangedListener(new RewardEarnedListener(this));
            // Posted so the progress update runs after the seek bar has been laid out.
            speedSeekBar.post(new SpeedProgressUpdater(this));
            musicTabIndex = 1;
            particlesTabIndex = 2;
            if (slideCount > 1) {
                transitionTabIndex = 3;
                filterTabIndex = 4;
                speedTabIndex = 5;
            } else {
                filterTabIndex = 3;
            }


            ViewGroup tabBottom = findViewById(R.id.tabBottom);
            View tabFooterView = LayoutInflater.from(this).inflate(R.layout.custom_tab_bottom_footer_slideshow, tabBottom, false);
            tabBottom.addView(tabFooterView);


            CustomViewPagerNew cvpn = findViewById(R.id.viewPagerBottom);
            bottomTabLayout = findViewById(R.id.viewPagerBottomTab);
            cvpn.setPagingEnabled(false);
            bottomTabLayout.setDividerColors(ContextCompat.getColor(this, R.color.transparent));
            LayoutInflater inflater = LayoutInflater.from(bottomTabLayout.getContext());
            bottomTabLayout.setCustomTabView(new TabViewFactory(this, inflater));
            PagerItemList pages = new PagerItemList(this);

            // Four pages with one slide and six otherwise, matching the tab indices set above; the
            // pages are empty because the tabs only toggle the panels on this screen.
            pages.add(PagerItem.createEmpty());
            pages.add(PagerItem.createEmpty());
            pages.add(PagerItem.createEmpty());
            pages.add(PagerItem.createEmpty());
            if (slideCount > 1) {
                pages.add(PagerItem.createEmpty());
                pages.add(PagerItem.createEmpty());
            }

            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages
            );

            cvpn.setAdapter(adapter);
            bottomTabLayout.setViewPager(cvpn);
            // No tab starts selected, and the toggle methods read isSelected to decide whether a
            // tap opens or closes a panel.
            bottomTabLayout.setSelected(false);
            bottomTabLayout.getTabAt(0).setSelected(false);
            bottomTabLayout.setOnTabClickListener(new SlideShowTabListener(this));
            // The adapter is given transitionIndex so the saved transition is shown as selected,
            // and its picks arrive in onTransitionSelect.
            TransitionAdapter transitionAdapterInstance = new TransitionAdapter(transitionList, this, transitionIndex);
            transitionRecyclerView.setHasFixedSize(true);
            transitionRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            transitionRecyclerView.setAdapter(transitionAdapterInstance);

            // Every one of these views is dispatched by identity in onClick.
            animationView.setOnClickListener(this);
            playPausePanel.setOnClickListener(this);
            removeWatermarkView.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            homeButton.setOnClickListener(this);
            helpImage.setOnClickListener(this);
            closeFilterButton.setOnClickListener(this);
            closeMusicButton.setOnClickListener(this);
            removeMusicText.setOnClickListener(this);
            changeMusicText.setOnClickListener(this);
            closeSpeedButton.setOnClickListener(this);
            closeParticlesButton.setOnClickListener(this);
            retryParticleCard.setOnClickListener(this);
            closeTransitionButton.setOnClickListener(this);
            String nativeAdId = BannerAdHelper.getRemoteString("nativeAdsIdBackPress");
            // An empty remote value falls back to the fixed unit id.
            if (nativeAdId.length() <= 0) {
                nativeAdId = "YOUR_NATIVE_AD_UNIT_ID";
            }
            // onBackPressed shows nativeAd in the exit sheet once that field is set; until then
            // the sheet keeps its loading label.
            NativeAdLoader.getInstance().loadNativeAd(
                this,
                nativeAdId,
                new SlideShowAdListener(this)
            );

            // Both overrides are empty, so the preview's image and finish events have no effect on
            // this screen.
            animationView.setAnimationListener(new ScreenCallbacks(this) {
                @Override
                public final void onImageShown(int imageIndex) {
                }

                @Override
                public final void onFinished() {
                }
            });

            // Starts playback now, with whatever bitmaps slideBitmaps holds at this point.
            previewVideo();
        } else {
            AppUtils.logAnalyticsEvent(null, "slideshowscreen_selectphoto_null");
            Toast.makeText(this, getResources().getString(R.string.Please_Image_Select_Again), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Empty or missing bitmaps only log a failure event. Otherwise the shared
     * BlurredBackgroundCache is created on first use and its BlurTask is started.
     */
    public final void startVideoCreation() {
        if (slideBitmaps == null || slideBitmaps.length <= 0) {
            AppUtils.logAnalyticsEvent(null, "slideshow_create_fileandmakevideo_fail");
        } else {
            if (BlurredBackgroundCache.instance == null) {
                BlurredBackgroundCache.instance = new BlurredBackgroundCache();
            }
            BlurredBackgroundCache instance = BlurredBackgroundCache.instance;
            Listener callback = new Listener(this);
            // The task runs only from state 1; setting state 2 before execute means a second tap
            // while it is running starts nothing.
            if (instance.state == 1) {
                instance.state = 2;
                instance.new BlurTask(this, callback).execute(new Void[0]);
            }
        }
    }

    /**
     * Saves music, particle, filter, transition and speed with commit so onCreate can restore them
     * next time; any exception is caught so super.onStop always runs.
     */
    @Override
    public final void onStop() {
        try {
            // The music is saved as it stands: an empty path when it was removed.
            String savedAudioFile = slideShowModel.audioUri != null ? slideShowModel.audioUri.toString() : "";
            MainApplication.editor.putString("musicPath", savedAudioFile).commit();
            //save the particle
            String particle = LottieWaterView.particleUrl;
            MainApplication.editor.putString("particle", particle).commit();
            //save the filter in local storage
            int filter = filterIndex;
            MainApplication.editor.putInt("filterVideo", filter).commit();
            //save the transition in local storage
            int transition = transitionIndex;
            MainApplication.editor.putInt("transition", transition).commit();
            //save the speed in local storage
            float speed = playbackSpeed;
            MainApplication.editor.putFloat("speed", speed).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Extra teardown runs after super.finish so pending work cannot touch the closing screen.
     */
    @Override
    public final void finish() {
        super.finish();

        if (uiHandler != null) {
            // Passing null removes every pending callback and message from the handler.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (bitmapTask != null) {
            // false lets a running filter step finish its current slide; doInBackground checks
            // isCancelled between slides and onPostExecute ignores a cancelled task.
            bitmapTask.cancel(false);
        }
        if (animationView != null) {
            // The still thumbnail covers the view while the animation stops.
            ImageView quickThumb = findViewById(R.id.animation_thumb);
            if (quickThumb != null) quickThumb.setVisibility(View.VISIBLE);
            animationView.stop();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showNoInternetDialog(String message) {

        noInternetDialog = new Dialog(this, android.R.style.Theme_Material_Dialog_Alert);
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noInternetDialog.setContentView(R.layout.layout_dialog_no_internet);
        if (noInternetDialog.getWindow() != null)
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.setCanceledOnTouchOutside(true);

        TextView txtMsg = noInternetDialog.findViewById(R.id.tvDescription);
        txtMsg.setText(getResources().getString(R.string.Internet_Connection_Required));

        Button btnRetry = noInternetDialog.findViewById(R.id.btnOk);
        btnRetry.setText(getResources().getString(R.string.retry));
        btnRetry.setOnClickListener(new ItemClickListener(this, message));

        Button btnClose = noInternetDialog.findViewById(R.id.btnClose);
        btnClose.setText(getResources().getString(R.string.close));
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new com.facebook.login.ScreenActionListener(this, 3));

        if (!isFinishing()) {
            if (noInternetDialog.getWindow() != null)
                noInternetDialog.getWindow().setFlags(8, 8);
            noInternetDialog.show();
            noInternetDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            noInternetDialog.getWindow().clearFlags(8);
        }
    }

    /**
     * Does not call super, so Back never closes the screen directly; it opens a discard sheet
     * whose buttons decide.
     */
    @Override
    public final void onBackPressed() {
        // The sheet object is created once and reused, but its content view is inflated again on
        // each press.
        if (exitDialog == null)
            exitDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);

        // An expanded editor sheet is collapsed behind the exit sheet.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.bottom_sheet_back_press, null);
        LottieAnimationView exitAnim = view.findViewById(R.id.exitAnim);
        exitAnim.setAnimation("exit_anim_emoji.json");
        exitAnim.playAnimation();

        view.findViewById(R.id.closeBtn).setVisibility(View.VISIBLE);
        TextView titleTxt = view.findViewById(R.id.title);
        titleTxt.setText(getResources().getString(R.string.Discard_Changes_title));
        TextView msgTxt = view.findViewById(R.id.msg);
        msgTxt.setText(getResources().getString(R.string.Discard_Changes_msg));

        TextView txtContinuePublish = view.findViewById(R.id.discard_yes);
        txtContinuePublish.setText(getResources().getString(R.string.Continue_Editing));
        TextView txtNotPublish = view.findViewById(R.id.discard_no);
        txtNotPublish.setText(getResources().getString(R.string.discard));
        ViewGroup frmAdSmallContainer = view.findViewById(R.id.native_banner_ad_containerBig);
        View tvLoadingAds = view.findViewById(R.id.loadingAds);
        ViewGroup frmAdsMain = view.findViewById(R.id.frmAdsMain);
        frmAdsMain.setVisibility(View.VISIBLE);

        tvLoadingAds.setVisibility(View.VISIBLE);
        // Without a loaded native ad, the loading label stays visible in the ad area.
        if (nativeAd != null) {
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_native_back_press, null);
            NativeAdLoader.getInstance().populateNativeAdView(nativeAd, adView);
            if (frmAdSmallContainer != null) {
                frmAdSmallContainer.setVisibility(View.VISIBLE);
                frmAdSmallContainer.removeAllViews();
                frmAdSmallContainer.addView(adView);
                tvLoadingAds.setVisibility(View.GONE);
            }
        }

        view.findViewById(R.id.closeBtn).setOnClickListener(new DialogDismissListener(this));

        txtNotPublish.setOnClickListener(new DashboardClickListener(this));
        txtContinuePublish.setOnClickListener(new ResumeClickListener(this));


        exitDialog.setContentView(view);
        ((View) exitDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
        if (exitDialog.getWindow() != null)
            exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (!isFinishing()) {
            if (exitDialog.getWindow() != null)
                exitDialog.getWindow().setFlags(8, 8);
            exitDialog.show();
            exitDialog.getWindow().clearFlags(8);
        }
        // The dismiss listener is attached after show, so it covers every dismissal of this sheet
        // from now on.
        exitDialog.setOnDismissListener(new SlideShowDismissListener(this));

    }

    /**
     * Routes every click registered in onCreate by view identity; each close button hides its
     * panel and clears its tab's selection so the next tab tap opens it again.
     */
    @Override
    public void onClick(View v) {
        if (v == closeMusicButton) {
            if (musicPanel.getVisibility() == View.VISIBLE) {
                musicPanel.setVisibility(View.GONE);
                bottomTabLayout.getTabAt(musicTabIndex).setSelected(false);
            }
        } else if (v == changeMusicText) {
            // The picked song comes back through songPickerLauncher.
            Intent songPickerIntent = new Intent(this, SongListActivity.class);
            songPickerLauncher.launch(songPickerIntent);
            SlideShowScreen.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (v == removeWatermarkView) {
            removeWatermarkDialog = new Dialog(this);
            removeWatermarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            removeWatermarkDialog.setContentView(R.layout.dialog_removewatermark);
            if (removeWatermarkDialog.getWindow() != null)
                removeWatermarkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            removeWatermarkDialog.setCanceledOnTouchOutside(false);
            removeWatermarkDialog.setCancelable(false);

            removeWatermarkDialog.findViewById(R.id.cancle).setOnClickListener(new WatermarkCancelClickListener(this));

            removeWatermarkDialog.findViewById(R.id.watch).setOnClickListener(new WatermarkRemoveClickListener(this));


            if (removeWatermarkDialog.getWindow() != null)
                removeWatermarkDialog.getWindow().setFlags(8, 8);
            removeWatermarkDialog.show();
            removeWatermarkDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            removeWatermarkDialog.getWindow().clearFlags(8);
        } else if (v == removeMusicText) {
            songEditPanel.setVisibility(View.GONE);
            removeMusicText.setVisibility(View.GONE);
            changeMusicText.setText(getResources().getString(R.string.select_music));
            changeMusicText.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            changeMusicText.setVisibility(View.VISIBLE);
            // audioType 0 with a null uri means no custom music; onStop then saves an empty path.
            slideShowModel.audioType = 0;
            slideShowModel.audioUri = null;
            previewVideo();
        } else if (v == closeParticlesButton) {
            if (particlesPanel.getVisibility() == View.VISIBLE) {
                particlesPanel.setVisibility(View.GONE);
                bottomTabLayout.getTabAt(particlesTabIndex).setSelected(false);
            }
        } else if (v == retryParticleCard) {
            if (AppUtils.isNetworkConnected(this)) {
                retryParticleCard.setVisibility(View.GONE);
                particleProgressBar.setVisibility(View.VISIBLE);
                // The page that failed is asked for again: page 0 before any list exists.
                loadParticles(particleAdapter == null ? 0 : particlePage);
            } else {
                showNoInternetDialog("Particle");
            }
        } else if (v == closeFilterButton) {
            if (filterPanel.getVisibility() == View.VISIBLE) {
                filterPanel.setVisibility(View.GONE);
                bottomTabLayout.getTabAt(filterTabIndex).setSelected(false);
            }
        } else if (v == closeSpeedButton) {
            if (speedPanel.getVisibility() == View.VISIBLE) {
                speedPanel.setVisibility(View.GONE);
                bottomTabLayout.getTabAt(speedTabIndex).setSelected(false);
            }
        } else if (v == nextButton) {
            requestVideoCreation();
        } else if (v == homeButton) {
            onBackPressed();
        } else if (v == animationView && animationView.state != AnimationView.STATE_PAUSED) {
            // Tapping the running preview pauses it and shows the play button.
            animationView.pause();
            playPauseImage.setBackgroundResource(R.drawable.ic_play_circle);
            // The listener is cleared before cancel so the fade-out's end callback cannot hide the
            // panel that is being shown here.
            playPausePanel.animate().setListener(null).cancel();
            playPausePanel.setAlpha(1.0f);
            playPausePanel.setVisibility(View.VISIBLE);
        } else if (v == playPausePanel || v == animationView) {
            animationView.resume();
            playPauseImage.setBackgroundResource(R.drawable.ic_baseline_pause_circle_outline_24);
            // The panel fades over 500 ms and is set to GONE only when the fade ends.
            playPausePanel.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        SlideShowScreen.this.playPausePanel.setVisibility(View.GONE);
                    }
                });
        } else if (v == closeTransitionButton) {
            if (transitionPanel.getVisibility() == View.VISIBLE) {
                transitionPanel.setVisibility(View.GONE);
                bottomTabLayout.getTabAt(transitionTabIndex).setSelected(false);
            }
        }
    }

    /**
     * Restarts the logo flip, the preview and the particle overlay that onPause stopped, and hides
     * the play button because playback resumes.
     */
    @Override
    public final void onResume() {
        if (animatorHelper != null) {
            animatorHelper.showSecondLogo = true;
            animatorHelper.updateVisibility();
            if (animatorHelper.enabled) {
                animatorHelper.startFlipAnimation();
            }
        }
        animationView.resume();
        if (lottieView != null) {
            lottieView.resumeAnimation();
        }
        playPausePanel.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public final void onPause() {
        if (animatorHelper != null) {
            // Listeners are removed before end() so ending the animator runs none of their
            // callbacks; the field is then set to null.
            Animator animator = animatorHelper.animator;
            if (animator != null) {
                animator.removeAllListeners();
                animatorHelper.animator.removeAllUpdateListeners();
                animatorHelper.animator.end();
                animatorHelper.animator = null;
            }
            animatorHelper.showSecondLogo = true;
            animatorHelper.updateVisibility();
        }
        if (lottieView != null) {
            lottieView.pauseAnimation();
        }
        animationView.pause();
        super.onPause();
    }

    /**
     * Resets the static particle url and flags, and dismisses any dialog still showing so none
     * outlives the activity window.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LottieWaterView.particleUrl = "";
        wasStopped = false;
        videoAdReady = false;
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }
        if (videoAdsDialog != null && videoAdsDialog.isShowing()) {
            videoAdsDialog.dismiss();
        }
        if (removeWatermarkDialog != null && removeWatermarkDialog.isShowing()) {
            removeWatermarkDialog.dismiss();
        }
        if (rewardAdsDialog != null && rewardAdsDialog.isShowing()) {
            rewardAdsDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }



    /**
     * The overlay is made visible before the composition loads; the loaded result goes to
     * LottieResultListener and a failure to CompositionErrorListener.
     */
    public final void loadParticleAnimation() {
        lottieView.setVisibility(View.VISIBLE);
        LottieTask composition = LottieCompositionFactory.fromUrl(this, LottieWaterView.particleUrl);
        composition.addListener(new LottieResultListener(this));
        composition.addFailureListener(new app.lottie.CompositionErrorListener());
    }


    public ProgressBar particleProgressBar;
    /**
     * Starts at 11 until the first response replaces it with the page count from total_count.
     */
    public int totalParticlePages = 11;
    /**
     * Set once the last page has been added; the scroll listener then asks for no more pages.
     */
    public boolean particlesEnd = false;
    /**
     * Number of the last page requested, counted from 0.
     */
    public int particlePage = 0;

    /**
     * Requests one page of eight particles for the current aspect ratio. The first successful page
     * builds the grid and its adapter; later pages go through appendParticles. Without a network
     * connection, onFailure runs at once.
     */
    public final void loadParticles(final int page) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ratio", ViewUtils.shortSideRatio + "_" + ViewUtils.longSideRatio);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("per_page", 8.0F);
        JsonObject request = new JsonObject();
        // The page query is turned into a string, encoded, and sent as the single "data" field.
        request.addProperty("data", com.vungle.warren.utility.Helpers.encode(jsonObject.toString()));

        // The spinner is used only for the first load; later pages show the footer item instead.
        if (particleAdapter == null) {
            particleProgressBar.setVisibility(View.VISIBLE);
        }
        JsonResultCallback callback = new JsonResultCallback() {
            @Override
            final public void onSuccess(JSONObject obj) {
                try {
                    JSONArray particleArray = obj.getJSONArray("particles");
                    particleItems = new ArrayList<>();
                    particleItems = NativeViewBridge.parseParticles(particleArray);

                    // Float division then ceiling: a total_count of 20 gives 20 / 8 = 2.5, so 3
                    // pages, numbered 0 to 2.
                    totalParticlePages = (int) Math.ceil(obj.getInt("total_count") / 8.0F);
                    if (particleAdapter == null) {
                        particleAdapter = new ParticleListAdapter(SlideShowScreen.this);
                        particleAdapter.screenHost = SlideShowScreen.this;
                        particlesRecyclerView.setVisibility(View.VISIBLE);
                        retryParticleCard.setVisibility(View.GONE);
                        final GridLayoutManager layoutManager = new GridLayoutManager(SlideShowScreen.this, 3);
                        particlesRecyclerView.setLayoutManager(layoutManager);
                        // 4 dp between cells, converted to pixels for the current display density.
                        particlesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(Math.round(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                                getResources().getDisplayMetrics()))));
                        particlesRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        particlesRecyclerView.setAdapter(particleAdapter);
                        particlesRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                            @Override
                            final public void onLoadMore(int nextPage, int totalItemsCount, RecyclerView view) {
                                // stop once the last page has been loaded
                                if (particlesEnd) {
                                    return;
                                }
                                if (!particlesLoading) {
                                    if (particleAdapter == null) {
                                        return;
                                    }
                                    // load the next page of particles
                                    particlesLoading = true;
                                    loadParticles(++particlePage);
                                }
                            }
                        });
                        particleProgressBar.setVisibility(View.GONE);
                        ParticleListAdapter adapter = particleAdapter;
                        for (ParticleItem particleItem : particleItems) {
                            adapter.items.add(particleItem);
                            adapter.notifyItemInserted(adapter.items.size() - 1);
                        }

                        // Example with 3 pages: after page 0, 1 < 3 adds the footer;
                        // appendParticles handles the rest.
                        if (particlePage + 1 < totalParticlePages) {
                            // footer item shown while the next page loads
                            ParticleListAdapter footerAdapter = particleAdapter;
                            footerAdapter.loadingAdded = true;
                            footerAdapter.items.add(new ParticleItem());
                            footerAdapter.notifyItemInserted(footerAdapter.items.size() - 1);
                        } else {
                            particlesEnd = true;
                        }
                    } else {
                        // A retried page brings the list back in place of the retry card.
                        particleProgressBar.setVisibility(View.GONE);
                        particlesRecyclerView.setVisibility(View.VISIBLE);
                        retryParticleCard.setVisibility(View.GONE);
                        appendParticles(SlideShowScreen.this);
                    }
                } catch (Exception e) {
                    // A malformed response shows the retry card in place of the list.
                    particlesRecyclerView.setVisibility(View.GONE);
                    particleProgressBar.setVisibility(View.GONE);
                    retryParticleCard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            final public void onFailure() {
                // The scroll listener may ask for a page again.
                particlesLoading = false;
                particlesRecyclerView.setVisibility(View.GONE);
                particleProgressBar.setVisibility(View.GONE);
                retryParticleCard.setVisibility(View.VISIBLE);
            }
        };

        if (AppUtils.isNetworkConnected(this)) {
            particleService.fetchSlideShowParticles(request).enqueue(new SlideShowConfigCallback(callback));
        } else {
            callback.onFailure();
        }
    }

    public static int savedSlideIndex;

    /**
     * The listener is attached to the shared slideOutAnimation, so each call replaces the listener
     * set by the call before it; when the animation ends, all five panels are hidden.
     */
    public void slideDown(View v) {
        v.startAnimation(slideOutAnimation);
        v.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                int slideIndex = SlideShowScreen.savedSlideIndex;
                musicPanel.setVisibility(View.GONE);
                particlesPanel.setVisibility(View.GONE);
                transitionPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                speedPanel.setVisibility(View.GONE);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        });
    }



    /**
     * Hides every panel first, so only v is visible afterwards, and then plays the show animation
     * on it.
     */
    public void slideUp(View v) {
        musicPanel.setVisibility(View.GONE);
        particlesPanel.setVisibility(View.GONE);
        transitionPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        speedPanel.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        v.startAnimation(viewShowAnimation);

    }

    public final void hideAllPanels() {
        musicPanel.setVisibility(View.GONE);
        particlesPanel.setVisibility(View.GONE);
        transitionPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        speedPanel.setVisibility(View.GONE);
    }

    /**
     * Restarts the preview from the first slide with the current bitmaps and model. The thumbnail
     * of slide 0 covers the view while it restarts, so slideBitmaps must not be empty.
     */
    public final void previewVideo() {
        ImageView thumb = findViewById(R.id.animation_thumb);
        thumb.setVisibility(View.VISIBLE);
        thumb.setImageBitmap(slideBitmaps[0]);
        animationView.stop();

        // Speed becomes the model's time scale: speed 2 gives 0.5, speed 0.669 gives about 1.495.
        slideShowModel.timeScale = 1.0f / playbackSpeed;

        animationView.setAnimatingBitmaps(slideBitmaps);
        animationView.setAnimationModel(slideShowModel);
        animationView.prepare();
        animationView.start2();
    }


    /**
     * Stores the chosen transition in the model, keeps its position for onStop to save, and
     * restarts the preview.
     */
    @Override
    final public void onTransitionSelect(TransitionAdapter cstAdapter, View view, int position, SlideOption mode) {
        if (animationView != null) {
            animationView.stop();
        }
        AnimationModel model = slideShowModel;
        model.transitionId = mode.id;
        model.transitionType = mode.position;

        transitionIndex = position;
        previewVideo();
    }

    /**
     * Records the filter choice, then filters every slide from 0 to slideCount - 1 on a background
     * task.
     */
    public final void loadSlideBitmaps(int materialId, int filterNewIndex) {
        filterIndex = filterNewIndex;

        slideShowModel.filterId = materialId;

        int lastIndex = slideCount - 1;
        bitmapTask = new BitmapLoadTask(lastIndex);
        bitmapTask.execute(new Void[0]);
    }

    @SuppressLint("StaticFieldLeak")
    public final class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap[]> {
        public final Integer currentIndex;
        public final int startIndex;
        public final int endIndex;
        public final Runnable afterLoad;

        public BitmapLoadTask(int endIndex) {
            startIndex = 0;
            this.endIndex = endIndex;
            this.currentIndex = null;
            this.afterLoad = null;
        }


        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Blocks filter clicks until onPostExecute has applied this task's results.
            touchEnabled = false;
        }

        @Override
        public final Bitmap[] doInBackground(Void... params) {
            if (isCancelled()) return null;
            Bitmap[] imposedBitmaps = null;
            try {
                FilterEngine imposer = new FilterEngine(SlideShowScreen.this);
                // The gallery bitmaps are read again instead of slideBitmaps, so each filter
                // starts from the original images rather than from the previous filter's output.
                Bitmap[] reducedBitmaps = SlideShowScreen.collectBitmaps();
                imposedBitmaps = new Bitmap[slideCount];
                for (int i = startIndex; i <= endIndex && !isCancelled(); i++) {
                    imposedBitmaps[i] = imposer.applyFilter(slideShowModel.filterId, reducedBitmaps[i]);
                }
                // The filter engine's RenderScript context is released once all slides are done.
                imposer.blurProcessor.renderScript.destroy();
                if (isCancelled()) {
                    return null;
                }
            } catch (Exception e) {
                // Any failure returns null, and onPostExecute then applies nothing.
                return null;
            }
            return imposedBitmaps;
        }

        @Override
        public final void onPostExecute(Bitmap[] imagePackets) {

            // A task cancelled by finish changes nothing on screen.
            if (isCancelled()) return;
            if (imagePackets != null) {
                for (int i = 0; i < slideCount; i++) {
                    // Slides the task did not produce keep their previous bitmap.
                    if (imagePackets[i] != null) {
                        slideBitmaps[i] = imagePackets[i];
                    }
                }
                animationView.setAnimatingBitmaps(slideBitmaps);

                // currentIndex is null from the constructor shown, so the frame currently on
                // screen is used.
                int index = currentIndex != null
                    ? currentIndex
                    : animationView.getCurrentlyShownImageIndex();

                AnimationView.FrameAnimator controller = animationView.animator;
                // The animator is moved back to that frame with progress 0, so the preview shows
                // the new bitmaps without jumping to another slide; an index outside 0 to
                // frameCount - 1 is skipped.
                if (controller != null && index >= 0 && index < animationView.frameCount) {
                    controller.frameIndex = index;
                    controller.forward = true;
                    controller.showFrame(index);
                    controller.applyProgress(0.0f);
                }
                // Clicks are re-enabled only here. When the background step returned null,
                // touchEnabled stays false.
                touchEnabled = true;
                if (afterLoad != null) {
                    afterLoad.run();
                }
            }
        }
    }

    /**
     * Rebuilds slideShowModel.randomTransitions as a shuffled list of the transitions. Entries
     * with position -150 are skipped, and the loop stops before the last entry of the list.
     */
    public final void shuffleTransitions() {
        slideShowModel.randomTransitions.clear();
        ArrayList<TransitionStep> transitions = new ArrayList<>();
        List<SlideOption> allTransitions = ViewUtils.buildTransitions();
        for (int i = 0; i < allTransitions.size() - 1; i++) {
            SlideOption animation = allTransitions.get(i);
            if (animation.position != -150) {
                transitions.add(new TransitionStep(animation.id, animation.position));
            }
        }
        Collections.shuffle(transitions);
        slideShowModel.randomTransitions.addAll(transitions);
    }


    /**
     * Copies each selected PhotoItem's bitmap into a new array of the same size; the array is new
     * but the bitmaps are shared with the selection, and selectedItems must not be null.
     */
    public static Bitmap[] collectBitmaps() {
        int count = GalleryItemFactory.selectedItems.size();
        Bitmap[] packed = new Bitmap[count];
        for (int i = 0; i < GalleryItemFactory.selectedItems.size(); i++) {
            packed[i] = ((PhotoItem) GalleryItemFactory.selectedItems.get(i)).bitmap;
        }
        return packed;
    }

    public final void requestVideoCreation() {
        // Creation goes ahead on API 29 and above, below API 23, or when write permission is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            // With an ad ready, the dialog's watch card takes over and this call returns without
            // starting creation.
            if (videoAdReady) {
                videoAdsDialog = new Dialog(this);
                videoAdsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                videoAdsDialog.setContentView(R.layout.dialog_videoads);
                if (videoAdsDialog.getWindow() != null)
                    videoAdsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                videoAdsDialog.setCanceledOnTouchOutside(false);
                videoAdsDialog.setCancelable(false);
                CardView watchCardView = videoAdsDialog.findViewById(R.id.watchCardView);
                try {
                    watchCardView.setOnClickListener(new PremiumParticleClickListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (videoAdsDialog.getWindow() != null) {
                    videoAdsDialog.getWindow().setFlags(8, 8);
                }
                videoAdsDialog.show();
                videoAdsDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                videoAdsDialog.getWindow().clearFlags(8);
                return;
            }
            startVideoCreation();
        } else {
            // Reached only on API 23 to 28 without write permission; the launcher asks for it and
            // its result goes to the permission handler.
            PermissionHandler permissionHandler = permissionHelper;
            boolean hasOrAsked = false;
            if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                hasOrAsked = true;
            } else {
                permissionHandler.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // The recursive call runs only if the permission turns out to be granted on this
            // second check.
            if (hasOrAsked) {
                requestVideoCreation();
            }
        }
    }

    /**
     * Clicks are ignored while touchEnabled is false. The filter task sets it false on start and
     * true again after its results are applied.
     */
    @Override
    final public void onFilterClick(FilterAdapter filterAdapter1, View view, int position, float blendValue, List<ThumbnailItem> items) {
        if (!touchEnabled) return;

        if (animationView != null) {
            // The preview is stopped, the filter task started, and the preview restarted at once
            // with the current bitmaps; the filtered images replace them when the task ends.
            animationView.stop();
        }

        loadSlideBitmaps(items.get(position).filterId, position);
        previewVideo();
    }

    /**
     * Adds the latest particle page to the existing grid: the old loading footer is removed, the
     * new items are appended, and a new footer is added unless this was the last page.
     */
    public static void appendParticles(SlideShowScreen slideShowScreen) {
        ParticleListAdapter loadingAdapter = slideShowScreen.particleAdapter;
        loadingAdapter.loadingAdded = false;
        ArrayList adapterItems = loadingAdapter.items;
        int lastIndex = adapterItems.size() - 1;
        // drop the loading footer item
        if (adapterItems.get(lastIndex) != null) {
            adapterItems.remove(lastIndex);
            loadingAdapter.notifyItemRemoved(lastIndex);
        }
        // Cleared here so the scroll listener may request the next page.
        slideShowScreen.particlesLoading = false;
        ParticleListAdapter particleListAdapter = slideShowScreen.particleAdapter;
        List<ParticleItem> list = slideShowScreen.particleItems;
        for (ParticleItem particleItem : list) {
            particleListAdapter.items.add(particleItem);
            particleListAdapter.notifyItemInserted(particleListAdapter.items.size() - 1);
        }
        // Pages are counted from 0, so the page before the page count is the last one.
        if (slideShowScreen.particlePage + 1 < slideShowScreen.totalParticlePages) {
            ParticleListAdapter footerAdapter = slideShowScreen.particleAdapter;
            footerAdapter.loadingAdded = true;
            footerAdapter.items.add(new ParticleItem());
            footerAdapter.notifyItemInserted(footerAdapter.items.size() - 1);
        } else {
            slideShowScreen.particlesEnd = true;
        }
    }

    /**
     * Closes the music panel when its tab is selected. Otherwise it sets the button text and color
     * from whether custom music is set, hides the other panels and slides the music panel in.
     */
    public static void toggleMusicPanel(SlideShowScreen slideShowScreen) {
        if (slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.musicTabIndex).isSelected()) {
            slideShowScreen.hideAllPanels();
            slideShowScreen.musicPanel.setVisibility(View.GONE);
            slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.musicTabIndex).setSelected(false);
            return;
        }
        // Without both audioType 1 and an audio uri, only "select music" is offered and the remove
        // option is hidden.
        if (slideShowScreen.slideShowModel.audioType != 1 || slideShowScreen.slideShowModel.audioUri == null) {
            slideShowScreen.removeMusicText.setVisibility(View.GONE);
            slideShowScreen.changeMusicText.setText(slideShowScreen.getResources().getString(R.string.select_music));
            slideShowScreen.changeMusicText.getBackground().setColorFilter(slideShowScreen.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            slideShowScreen.changeMusicText.setVisibility(View.VISIBLE);
        } else {
            slideShowScreen.removeMusicText.setVisibility(View.VISIBLE);
            slideShowScreen.changeMusicText.setText(slideShowScreen.getResources().getString(R.string.Change_Music));
            slideShowScreen.changeMusicText.getBackground().setColorFilter(slideShowScreen.getResources().getColor(R.color.yellow_1), PorterDuff.Mode.SRC_ATOP);
            slideShowScreen.changeMusicText.setVisibility(View.VISIBLE);
        }
        slideShowScreen.hideAllPanels();
        slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.musicTabIndex).setSelected(true);
        slideShowScreen.musicPanel.startAnimation(slideShowScreen.slideInAnimation);
        slideShowScreen.musicPanel.setVisibility(View.VISIBLE);
    }
    /**
     * Starts the first particle request, or shows the retry card when offline, before deciding
     * whether to open or close the panel, so this also happens when the tab is being closed.
     */
    public static void toggleParticlesPanel(SlideShowScreen slideShowScreen) {
        if (AppUtils.isNetworkConnected(slideShowScreen) && slideShowScreen.particleAdapter == null) {
            slideShowScreen.loadParticles(0);
        } else if (slideShowScreen.particleAdapter == null) {
            slideShowScreen.particlesRecyclerView.setVisibility(View.GONE);
            slideShowScreen.particleProgressBar.setVisibility(View.GONE);
            slideShowScreen.retryParticleCard.setVisibility(View.VISIBLE);
        }
        if (slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.particlesTabIndex).isSelected()) {
            slideShowScreen.hideAllPanels();
            slideShowScreen.particlesPanel.setVisibility(View.GONE);
            slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.particlesTabIndex).setSelected(false);
            return;
        }
        slideShowScreen.hideAllPanels();
        slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.particlesTabIndex).setSelected(true);
        slideShowScreen.particlesPanel.startAnimation(slideShowScreen.slideInAnimation);
        slideShowScreen.particlesPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the filter panel when its tab is selected; otherwise it builds a new FilterAdapter
     * with filterIndex marked, so the current filter is shown as selected each time the panel
     * opens.
     */
    public static void toggleFilterPanel(SlideShowScreen slideShowScreen) {
        if (slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.filterTabIndex).isSelected()) {
            slideShowScreen.hideAllPanels();
            slideShowScreen.filterPanel.setVisibility(View.GONE);
            slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.filterTabIndex).setSelected(false);
            return;
        }
        FilterAdapter filterAdapter = new FilterAdapter(slideShowScreen.filterList, slideShowScreen, slideShowScreen, slideShowScreen.filterIndex);
        slideShowScreen.filterRecyclerView.setHasFixedSize(true);
        slideShowScreen.filterRecyclerView.setLayoutManager(new LinearLayoutManager(slideShowScreen, RecyclerView.HORIZONTAL, false));
        slideShowScreen.filterRecyclerView.setAdapter(filterAdapter);
        slideShowScreen.hideAllPanels();
        slideShowScreen.bottomTabLayout.getTabAt(slideShowScreen.filterTabIndex).setSelected(true);
        slideShowScreen.filterPanel.startAnimation(slideShowScreen.slideInAnimation);
        slideShowScreen.filterPanel.setVisibility(View.VISIBLE);


    }

    /** The preview listener; AnimationView reaches the screen through it. */
    public static class ScreenCallbacks implements AnimationView.AnimationListener {
        /**
         * The screen the listener was built for; the empty handlers here do not use it.
         */
        public final SlideShowScreen screen;

        public ScreenCallbacks(SlideShowScreen screen) {
            this.screen = screen;
        }

        @Override
        public void onImageShown(int imageIndex) {
        }

        @Override
        public void onFinished() {
        }
    }

    /** The export hand-off callback; BlurTask reads the screen from it. */
    public static final class Listener implements ProcessingListener {
        /**
         * The screen handed to BlurTask through this callback.
         */
        public final SlideShowScreen screen;

        public Listener(SlideShowScreen screen) {
            this.screen = screen;
        }
    }

    /**
     * Marks a reward ad as pending and shows a dialog that cannot be cancelled, so it closes only
     * through its watch card, which ResetRewardClickListener handles.
     */
    public static void showRewardDialog(SlideShowScreen slideShowScreen) {
        slideShowScreen.rewardAdPending = true;
        slideShowScreen.rewardAdsDialog = new Dialog(slideShowScreen);
        slideShowScreen.rewardAdsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        slideShowScreen.rewardAdsDialog.setContentView(R.layout.dialog_load_rewardads);
        Window window = slideShowScreen.rewardAdsDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        slideShowScreen.rewardAdsDialog.setCanceledOnTouchOutside(false);
        slideShowScreen.rewardAdsDialog.setCancelable(false);
        CardView watchCardView = slideShowScreen.rewardAdsDialog.findViewById(R.id.watchCardView);
        watchCardView.setOnClickListener(new ResetRewardClickListener(slideShowScreen));
        Window window2 = slideShowScreen.rewardAdsDialog.getWindow();
        if (window2 != null) {
            // Same focus-less show as the other dialogs: FLAG_NOT_FOCUSABLE while showing, then
            // cleared after the screen's system UI flags are copied.
            window2.setFlags(8, 8);
        }
        slideShowScreen.rewardAdsDialog.show();
        slideShowScreen.rewardAdsDialog.getWindow().getDecorView().setSystemUiVisibility(slideShowScreen.getWindow().getDecorView().getSystemUiVisibility());
        slideShowScreen.rewardAdsDialog.getWindow().clearFlags(8);
    }

}
