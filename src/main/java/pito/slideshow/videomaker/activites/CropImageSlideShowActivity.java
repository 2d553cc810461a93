/*
 * Crop screen for one image file. The path comes from the "imagePath" intent extra, loads
 * asynchronously into a CropImageView, and the crop window is locked to the aspect ratio from
 * ViewUtils. Two tabs switch between the crop view and imageParentLayout. Done starts an
 * asynchronous crop whose size depends on device RAM, and onCropImageComplete receives the result.
 * On success the result goes back through the static croppedBitmap, RESULT_OK is set with an empty
 * Intent, and the activity closes.
 */
package pito.slideshow.videomaker.activites;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.reflect2.BannerAdHelper;

import com.ads.control.ads.bannerAds.AperoBannerAdView;
import com.canhub.cropper.CropImageView;

import dialog.LoadingDialog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.slideshow.transition.ViewUtils;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.helper.slideshow.imageContainer.LargeWatermarkLayout;

public class CropImageSlideShowActivity extends AppCompatActivity implements View.OnClickListener, CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    /**
     * Set from the "imagePath" extra in onCreate. The extra is required, since new File(null)
     * throws NullPointerException.
     */
    public String imagePath;
    public CropImageView cropImageView;
    public ConstraintLayout cropLayout;
    public ConstraintLayout fullCropLayout;
    public ImageView cropIcon;
    public ImageView fullIcon;
    public View cropView;
    public View fullView;
    public TextView cropText;
    public TextView fullText;
    /**
     * Single-thread executor created in the constructor and stopped with shutdownNow in onDestroy.
     */
    public final ExecutorService executor;

    public Uri sourceUri = null;
    public ImageView backButton;
    public ImageView doneButton;
    public ConstraintLayout imageParentLayout;
    /**
     * Static result slot written by onCropImageComplete, because the result Intent carries no
     * data. It keeps its bitmap after the activity finishes and is replaced by the next successful
     * crop.
     */
    public static Bitmap croppedBitmap;

    public CropImageSlideShowActivity() {
        this.executor = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onSetImageUriComplete(CropImageView cropImageView, Uri uri, Exception exc) {
        // Only failures are reported, with the exception message appended to the localized text; 0
        // is Toast.LENGTH_SHORT.
        if (exc != null) {
            Toast.makeText(this, getResources().getString(R.string.Image_load_Failed) + exc.getMessage(), 0).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // finish comes first, and the animation pair then applies to this close.
        // onCropImageComplete also leaves through here, so both exits animate the same way.
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            onBackPressed();
            return;
        }
        if (view == this.doneButton) {
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Devices with more than 1 GB of RAM crop at full size
            if ((memoryInfo.totalMem / 1024) / 1024 > 1024) {
                // totalMem is in bytes, and two divisions by 1024 give MB: 2147483648 bytes gives
                // 2048, which is over 1024. Width and height 0 with NONE keep the crop at its
                // natural size.
                this.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 100, 0, 0, CropImageView.RequestSizeOptions.NONE, null);
                return;
            } else {
                // Taken when total RAM is 1024 MB or less, for example exactly 1 GB. RESIZE_INSIDE
                // scales the crop down to fit within 720 by 720 while keeping its proportions.
                this.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 50, 720, 720, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
                return;
            }
        }
        // Crop tab: shows the CropImageView, hides imageParentLayout, and paints the crop icon and
        // text Yollow_Dont while the full tab's go white. 0 and 8 are View.VISIBLE and View.GONE.
        if (view == this.cropLayout) {
            this.cropImageView.setVisibility(0);
            this.imageParentLayout.setVisibility(8);
            this.cropIcon.setColorFilter(ContextCompat.getColor(this, R.color.Yollow_Dont), PorterDuff.Mode.SRC_IN);
            this.fullIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
            this.cropText.setTextColor(getResources().getColor(R.color.Yollow_Dont));
            this.fullText.setTextColor(getResources().getColor(R.color.white));
            this.cropView.setVisibility(0);
            this.fullView.setVisibility(8);
            return;
        }
        // Mirror of the crop tab. Done still crops from cropImageView whichever tab is showing.
        if (view == this.fullCropLayout) {
            this.cropImageView.setVisibility(8);
            this.imageParentLayout.setVisibility(0);
            this.cropIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
            this.fullIcon.setColorFilter(ContextCompat.getColor(this, R.color.Yollow_Dont), PorterDuff.Mode.SRC_IN);
            this.cropText.setTextColor(getResources().getColor(R.color.white));
            this.fullText.setTextColor(getResources().getColor(R.color.Yollow_Dont));
            this.cropView.setVisibility(8);
            this.fullView.setVisibility(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image_slide_show);
        Window window = getWindow();
        // Needed for the bar colours below to apply.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        new LoadingDialog(this, getResources().getString(R.string.Loading_Images), R.style.Custom);
        this.imagePath = getIntent().getStringExtra("imagePath");
        this.sourceUri = Uri.fromFile(new File(this.imagePath));
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        BannerAdHelper.loadBanner(this, (AperoBannerAdView) findViewById(R.id.bannerAdView));
        RelativeLayout topLayer = (RelativeLayout) findViewById(R.id.topLayer);
        RelativeLayout mainLayoutRelative = (RelativeLayout) findViewById(R.id.mainLayoutRelative);
        ImageView galleryBackground = (ImageView) findViewById(R.id.gallery_background);
        LargeWatermarkLayout waterMarkLayout = (LargeWatermarkLayout) findViewById(R.id.waterMarkLayout);
        this.cropLayout = (ConstraintLayout) findViewById(R.id.constCrop);
        this.fullCropLayout = (ConstraintLayout) findViewById(R.id.constFullCrop);
        this.cropIcon = (ImageView) findViewById(R.id.imgCrop);
        this.cropView = (View) findViewById(R.id.viewCrop);
        this.fullIcon = (ImageView) findViewById(R.id.imgFull);
        this.fullView = (View) findViewById(R.id.viewFull);
        this.cropText = (TextView) findViewById(R.id.crop_text);
        this.fullText = (TextView) findViewById(R.id.full_text);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.doneButton = (ImageView) findViewById(R.id.iv_done);
        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        this.imageParentLayout = (ConstraintLayout) findViewById(R.id.imageParentConstraint);
        this.doneButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.cropLayout.setOnClickListener(this);
        this.fullCropLayout.setOnClickListener(this);
        this.cropImageView.setImageUriAsync(this.sourceUri);
        this.cropImageView.setOnSetImageUriCompleteListener(this);
        this.cropImageView.setOnCropImageCompleteListener(this);
        // The aspect ratio is the output ratio chosen on the dashboard.
        this.cropImageView.setAspectRatio(ViewUtils.shortSideRatio, ViewUtils.longSideRatio);
        // Locks the crop window to that shape while the user resizes it.
        this.cropImageView.setFixedAspectRatio(true);
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts any task still running. Clearing both listeners keeps late
        // asynchronous callbacks from reaching a destroyed activity.
        super.onDestroy();
        try {
            if (this.executor != null) {
                this.executor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.cropImageView != null) {
            this.cropImageView.setOnSetImageUriCompleteListener(null);
            this.cropImageView.setOnCropImageCompleteListener(null);
        }
    }

    @Override
    public final void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult result) {
        // A null error means success. If no bitmap came back, the result Uri is decoded instead; a
        // failure there is reported like an error.
        if (result.getError() == null) {
            Bitmap bitmap = result.getBitmap();
            Bitmap bitmap2 = null;
            if (bitmap == null) {
                try {
                    // Used when the crop result has only a Uri: getBitmap decodes the full image
                    // through the content resolver, and a failure lands in the catch with the
                    // activity left open.
                    bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUriContent());
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.ops_something_went_wrong), 1).show();
                    return;
                }
                bitmap = bitmap2;
            }
            // Overwrites any bitmap left by an earlier crop.
            croppedBitmap = bitmap;
            // -1 is RESULT_OK.
            setResult(-1, new Intent());
            // Closes through onBackPressed, so the back animation plays.
            onBackPressed();
            return;
        }
        // Error path: 1 is Toast.LENGTH_LONG, and the activity stays open so the user can try
        // again.
        Toast.makeText(this, getResources().getString(R.string.ops_something_went_wrong), 1).show();
    }
}
