/*
 * Plays a finished video from the intent's URI and lets the user toggle playback, switch a
 * fullscreen layout, and share the file through four fixed target apps or a system chooser. The
 * six image buttons all go through onTouch, which runs a press-and-release animation and acts only
 * when the finger lifts inside the pressed view's bounds. Sharing resolves the URI to a file path
 * and wraps it in a FileProvider URI before building the send intent. onCreate can also count
 * completed videos in shared preferences and show a rating dialog. The static videoView,
 * pausedByUser and the lifecycle callbacks together decide whether playback resumes.
 */
package pito.slideshow.videomaker.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;

import app.ads.NativeAdManager;
import app.callbacks.DismissDialogOnClickListener;
import app.callbacks.NativeAdListener;
import app.callbacks.RateAppClickListener;
import app.callbacks.TouchAnimationListener;
import app.callbacks.VideoPreparedListener;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

import app.gallery.GalleryItemFactory;
import app.reflect2.BannerAdHelper;

public class FinalVideoScreen extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Each of these views is matched by reference in onTouch to pick its action: go back, share to
     * one app, or open the chooser.
     */
    public ImageView facebookButton, youtubeButton, instagramButton, homeButton, whatsappButton, moreButton;
    /**
     * Static, so the prepared listener can reach it; onDestroy drops this activity's view, and
     * onPause and onResume check it for null before use.
     */
    public static VideoView videoView;
    public Uri videoUri;
    /**
     * The pressed view's left, top, right and bottom in its parent's coordinates, set on
     * ACTION_DOWN and read on ACTION_UP to test where the finger lifted.
     */
    public Rect touchBounds;
    /**
     * elapsedRealtime of the last ACTION_UP; onTouch ignores touches that come within 200 ms of
     * it.
     */
    public long lastTouchTime = 0;
    /**
     * Read from the "ratepop" extra; the rating dialog is considered only when it is true.
     */
    public boolean showRatePopup;
    public ImageButton playPauseButton;
    public ImageButton fullScreenButton;
    public ConstraintLayout videoContainer;
    /**
     * Chooses which branch the fullscreen button runs and flips on each click.
     */
    public boolean isFullScreen = false;
    /**
     * Set in onClick to whether the video was playing just before the tap, so it is true exactly
     * when the user's tap paused it.
     */
    public boolean pausedByUser = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_video_screen);
        Window window = this.getWindow();
        // The status and navigation bar colours set below only take effect while the window draws
        // the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));

        // Both extras come from the launching intent; a missing "ratepop" counts as false.
        videoUri = getIntent().getParcelableExtra("file_path_uri");
        showRatePopup = getIntent().getBooleanExtra("ratepop", false);

        homeButton = findViewById(R.id.img_home);
        videoView = findViewById(R.id.videoView);
        whatsappButton = findViewById(R.id.whatsapp);
        instagramButton = findViewById(R.id.instagram);
        facebookButton = findViewById(R.id.facebook);
        youtubeButton = findViewById(R.id.youtube);
        moreButton = findViewById(R.id.more);
        videoContainer = findViewById(R.id.videoConst);
        playPauseButton = findViewById(R.id.imgPlayPauseVideo);
        fullScreenButton = findViewById(R.id.imgFullScreen);

        videoView.setOnPreparedListener(new VideoPreparedListener());

        // Touch listeners rather than click listeners, so onTouch sees both the press and the
        // release for its animations and bounds test.
        homeButton.setOnTouchListener(this);
        whatsappButton.setOnTouchListener(this);
        instagramButton.setOnTouchListener(this);
        facebookButton.setOnTouchListener(this);
        youtubeButton.setOnTouchListener(this);
        moreButton.setOnTouchListener(this);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);

        // Playback starts at once on create, and onResume restarts it unless the user paused it.
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        videoView.start();

        // The ad unit ID is read from a remote string and falls back to a fixed ID when that
        // string is empty; the listener gets the ad container and its shimmer placeholder.
        FrameLayout frameLayoutNative = findViewById(R.id.native_banner_ad_containerBig);
        ShimmerFrameLayout shimmerFrameLayoutNativeAd = findViewById(R.id.fr_shimmer_container_native);
        String adId = BannerAdHelper.getRemoteString("nativeAdsIdFinalVideo");
        String nativeAdId;
        if (adId.length() <= 0) {
            nativeAdId = "YOUR_FINAL_VIDEO_NATIVE_AD_UNIT_ID";
        } else nativeAdId = adId;
        NativeAdManager.getInstance().loadNativeAd(this, nativeAdId, R.layout.ad_unified_final_videp, new NativeAdListener(this, frameLayoutNative, shimmerFrameLayoutNativeAd));

        // The counter advances only while the "ratepopupshown" flag is false and this launch asked
        // for the popup.
        if (!MainApplication.preferences.getBoolean("ratepopupshown", false) &&
                showRatePopup) {
            // commit writes the new count at once, so the read on the next line already sees the
            // incremented value.
            MainApplication.editor.putLong("NumberOfCompleteVideo", MainApplication.preferences.getLong("NumberOfCompleteVideo", 0) + 1).commit();
            // The dialog shows on the first counted video and on every fifth: counts 1, 5, 10 and
            // 15 show it, counts 2, 3, 4 and 6 do not.
            if (MainApplication.preferences.getLong("NumberOfCompleteVideo", 0) == 1 || MainApplication.preferences.getLong("NumberOfCompleteVideo", 0) % 5 == 0) {
                reviewDialog = new Dialog(this);
                reviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                reviewDialog.setContentView(R.layout.dialog_app_review);
                if (reviewDialog.getWindow() != null)
                    reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Neither back nor a touch outside closes the dialog, so only its close and
                // rate-now buttons act on it.
                reviewDialog.setCanceledOnTouchOutside(false);
                reviewDialog.setCancelable(false);
                reviewDialog.findViewById(R.id.close).setOnClickListener(new DismissDialogOnClickListener(this));
                reviewDialog.findViewById(R.id.rateNow).setOnClickListener(new RateAppClickListener(this));
                //noinspection ConstantConditions
                if (reviewDialog.getWindow() != null)
                    reviewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                reviewDialog.show();
                // Copies the activity's current system UI visibility onto the dialog, so showing
                // the dialog keeps the same system bar state.
                reviewDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                reviewDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        // The video surface and the play/pause button share one toggle path in onClick; the
        // fullscreen button has its own branch.
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);

    }


    /**
     * Builds an ACTION_SEND intent for a video URI, limited to targetPackage when it is not null;
     * a null package leaves the choice to the system.
     */
    public static Intent createShareIntent(String targetPackage, Uri videoUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (targetPackage != null)
            shareIntent.setPackage(targetPackage);
        // On API 24 and above the receiver gets read permission and the URI as data; on older
        // versions only the MIME type is set.
        if (Build.VERSION.SDK_INT > 23) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(videoUri, "video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        } else {
            shareIntent.setType("video/*");
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Pito SlideShow Video Maker App https://play.google.com/store/apps/details?id=pito.slideshow.videomaker");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by #Pito App");
        shareIntent.putExtra(Intent.EXTRA_TITLE, "My Pito App Video");
        // Puts the stream extra in on both branches, so older versions still carry the video URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        return shareIntent;
    }

    /**
     * Maps four known package names to display labels used in error messages; any other package
     * gives "App".
     */
    public static String appName(String pkgName) {
        String ret = "App";
        switch (pkgName) {
            case "com.google.android.youtube":
                ret = "Youtube";
                break;
            case "com.whatsapp":
                ret = "Whatsapp";
                break;
            case "com.instagram.android":
                ret = "Instagram";
                break;
            case "com.facebook.katana":
                ret = "Facebook";
                break;
        }
        return ret;
    }

    /**
     * Shares to one app in three steps: check that the package is installed, resolve the URI to a
     * file path, then wrap it in a FileProvider URI. A missing package or a failed launch shows
     * the "not installed" message, a null path shows the share-failure message, and a null
     * videoUri does nothing.
     */
    public final void shareVideoTo(Uri videoUri, String targetPackage) {
        boolean isPkgInstalled;
        try {
            PackageManager pm = getPackageManager();
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false.
            pm.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
            isPkgInstalled = true;
        } catch (Exception e) {
            isPkgInstalled = false;
        }
        if (isPkgInstalled) {
            if (videoUri != null) {
                String path = GalleryItemFactory.getPath(this, videoUri);
                if (path != null) {
                    File file = new File(path);
                    Uri uri;
                    try {
                        // Tries the app-ID authority first; if that throws, it retries with the
                        // ".fileprovider" authority, and a throw from the retry leaves this
                        // method.
                        uri = FileProvider.getUriForFile(this, "pito.slideshow.videomaker", file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uri = FileProvider.getUriForFile(this, "pito.slideshow.videomaker.fileprovider", file);
                    }
                    Intent shareIntent = createShareIntent(targetPackage, uri);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        showMessageDialog(appName(targetPackage) + getResources().getString(R.string.have_not_been_installed));
                    }
                } else {
                    showMessageDialog(getResources().getString(R.string.Failed_to_Share_Video));
                }
            }
        } else {
            showMessageDialog(appName(targetPackage) + getResources().getString(R.string.have_not_been_installed));
        }
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    /**
     * Kept in a field only when the rating dialog is built, so onDestroy can dismiss it if it is
     * still showing.
     */
    public Dialog reviewDialog;

    @Override
    public final void onPause() {
        super.onPause();
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            // A video the user paused stays paused.
            if (!videoView.isPlaying() && !pausedByUser) {
                videoView.start();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (reviewDialog != null && reviewDialog.isShowing()) {
            reviewDialog.dismiss();
        }
        // The context check leaves the static field alone when a newer instance has already stored
        // its own VideoView there.
        if (videoView != null && videoView.getContext() == this)
            videoView = null;
    }

    @Override
    public final boolean onTouch(final View v, MotionEvent event) {
        // Ignore touches that come too soon after the last release
        if (SystemClock.elapsedRealtime() - lastTouchTime < 200) {
            // Returning false here leaves the event unconsumed, so neither the animation nor the
            // action runs for it.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Animation animationSmallImg = AnimationUtils.loadAnimation(this, R.anim.small);
                // fillAfter keeps the view shrunk after the animation ends until the release
                // animation replaces it.
                animationSmallImg.setFillAfter(true);
                v.startAnimation(animationSmallImg);
                // Recorded in parent coordinates, the same space as the release point built on
                // ACTION_UP.
                touchBounds = new Rect(
                        v.getLeft(),
                        v.getTop(),
                        v.getRight(),
                        v.getBottom());
                break;
            case MotionEvent.ACTION_UP:
                // The release time is stored before the action runs, so the 200 ms guard starts
                // from this release.
                lastTouchTime = SystemClock.elapsedRealtime();
                Animation animationBigImg = AnimationUtils.loadAnimation(this, R.anim.big);
                animationBigImg.setInterpolator(new BounceInterpolator());
                animationBigImg.setFillAfter(true);
                v.startAnimation(animationBigImg);
                animationBigImg.setAnimationListener(new TouchAnimationListener(v));
                // With no ACTION_DOWN recorded yet, the release only animates and no action runs.
                if (touchBounds != null) {
                    // The release point is moved into parent coordinates. For a view at left 100,
                    // top 50, right 200, bottom 150, a release at x 30, y 40 gives (130, 90),
                    // which is inside, so the action runs; x 120 gives 220, outside, so it does
                    // not.
                    int absX = v.getLeft() + (int) event.getX();
                    int absY = v.getTop() + (int) event.getY();
                    if (touchBounds.contains(absX, absY)) {
                        // Because the bounds are taken at press time, a finger dragged off the
                        // view before release cancels the action.
                        if (v == homeButton) {
                            onBackPressed();
                        } else if (v == whatsappButton) {
                            shareVideoTo(videoUri, "com.whatsapp");
                        } else if (v == instagramButton) {
                            shareVideoTo(videoUri, "com.instagram.android");
                        } else if (v == facebookButton) {
                            shareVideoTo(videoUri, "com.facebook.katana");
                        } else if (v == youtubeButton) {
                            shareVideoTo(videoUri, "com.google.android.youtube");
                        } else if (v == moreButton) {
                            // Unlike the four app buttons, the chooser path sets no target package
                            // and takes its fallback authority from a string resource.
                            if (videoUri != null) {
                                try {
                                    // A null path here makes new File throw, and the outer catch
                                    // shows the failure message.
                                    String videoPath = GalleryItemFactory.getPath(this, videoUri);
                                    File file = new File(videoPath);
                                    Uri uri;
                                    try {
                                        uri = FileProvider.getUriForFile(this, "pito.slideshow.videomaker", file);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        uri = FileProvider.getUriForFile(this, getResources().getString(R.string.file_provider_authority), file);
                                    }
                                    Intent shareIntent = createShareIntent(null, uri);
                                    try {
                                        // The chooser lets the user pick any app that accepts a
                                        // video send; a failure to launch it is only logged.
                                        Intent sendIntent = Intent.createChooser(shareIntent, "Share Video using");
                                        startActivity(sendIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showMessageDialog(getResources().getString(R.string.Failed_to_Share_Video));
                                }
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Shows msg in a one-button dialog by reusing the delete-confirmation layout: the yes button
     * becomes OK and dismisses, and the no button is hidden.
     */
    public final void showMessageDialog(String msg) {
        Dialog dlg = new Dialog(this, android.R.style.Theme_Translucent);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.delete_confirmation);
        if (dlg.getWindow() != null)
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unlike the rating dialog, this one also closes on a touch outside it.
        dlg.setCanceledOnTouchOutside(true);
        TextView tv = dlg.findViewById(R.id.msg);
        tv.setText(msg);
        TextView btn1, btn2;
        btn1 = dlg.findViewById(R.id.delete_yes);
        btn1.setText(R.string.ok);
        btn1.setOnClickListener(new DismissClickListener(dlg));
        btn2 = dlg.findViewById(R.id.delete_no);
        btn2.setVisibility(View.GONE);
        //noinspection ConstantConditions
        if (dlg.getWindow() != null)
            dlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dlg.show();
        dlg.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void onClick(View view) {
        if (view == videoView || view == playPauseButton) {
            if (videoView != null) {
                // Read before the toggle: true means this tap is about to pause, which onResume
                // then respects.
                pausedByUser = videoView.isPlaying();
                if (!videoView.isPlaying()) {
                    videoView.start();
                    playPauseButton.setBackgroundResource(R.drawable.ic_baseline_pause_circle_outline_24);
                    // Fades the button to transparent over 500 ms and sets it GONE when the fade
                    // ends, so it stays hidden while the video plays.
                    playPauseButton.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    playPauseButton.setVisibility(View.GONE);
                                }
                            });
                } else {
                    // Resets alpha to 1 because the earlier fade left it at 0, then shows the play
                    // icon.
                    videoView.pause();
                    playPauseButton.setAlpha(1f);
                    playPauseButton.setVisibility(View.VISIBLE);
                    playPauseButton.setBackgroundResource(R.drawable.ic_play_circle);
                }
            }

        } else if (view == fullScreenButton) {


            // Enters fullscreen: the container fills its parent, the video is sized to the
            // display's pixel width and height, and the share note, share options and ad container
            // are hidden.
            if (!isFullScreen) {
                isFullScreen = true;
                fullScreenButton.setImageResource(R.drawable.ic_baseline_fullscreen_exit_24);


                ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT);
                videoContainer.setLayoutParams(layoutParams2);

                // Adjust the container's constraints
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) videoContainer.getParent());
                // In ConstraintSet the sides 1, 2, 3 and 4 are LEFT, RIGHT, TOP and BOTTOM, so all
                // four edges are pinned to the parent.
                constraintSet.connect(R.id.videoConst, 2, ConstraintSet.PARENT_ID, 2);
                constraintSet.connect(R.id.videoConst, 3, ConstraintSet.PARENT_ID, 3);
                constraintSet.connect(R.id.videoConst, 4, ConstraintSet.PARENT_ID, 4);
                constraintSet.connect(R.id.videoConst, 1, ConstraintSet.PARENT_ID, 1);
                constraintSet.applyTo((ConstraintLayout) videoContainer.getParent());




                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Metrics come from the default display, so the video is sized to the screen in
                // pixels rather than to the container.
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
                params.width = width;
                params.height = height;
                videoView.setLayoutParams(params);

                findViewById(R.id.txtShareNote).setVisibility(View.GONE);
                findViewById(R.id.cardViewShareOption).setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad_containerBig).setVisibility(View.GONE);
            } else {
                // Leaves fullscreen: the container returns to full width and a fixed height, the
                // video goes back to wrap content, and the hidden views are shown again.
                isFullScreen = false;
                fullScreenButton.setImageResource(R.drawable.ic_baseline_fullscreen_24);

                // Restore the container to its normal height
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen._180sdp));
                videoContainer.setLayoutParams(layoutParams);

                // Adjust the container's constraints
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone((ConstraintLayout) videoContainer.getParent());
                // Pins only the right, top and left sides; with the fixed height from the new
                // layout params the container sits at the top.
                constraintSet.connect(R.id.videoConst, 2, ConstraintSet.PARENT_ID, 2);
                constraintSet.connect(R.id.videoConst, 3, ConstraintSet.PARENT_ID, 3);
                constraintSet.connect(R.id.videoConst, 1, ConstraintSet.PARENT_ID, 1);
                constraintSet.applyTo((ConstraintLayout) videoContainer.getParent());



                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
                // Wrap content undoes the fixed display-pixel size set on entering fullscreen.
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                videoView.setLayoutParams(params);


                findViewById(R.id.txtShareNote).setVisibility(View.VISIBLE);
                findViewById(R.id.cardViewShareOption).setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad_containerBig).setVisibility(View.VISIBLE);

            }
        }
    }
}
