/*
 * Robolectric tests, with native graphics, of the photo flow of a slideshow: the album and photo
 * picker with its selection strip, the arrange grid, the cropper, the photo editor's filter panel
 * and the filter engine itself. The flow shares state through static fields:
 * GalleryItemFactory.selectedItems holds the chosen photos and ViewUtils holds the target ratio
 * and pixel size, so setUp clears one and resets the other before each test. Photos come either
 * from Robolectric's MediaStore, with album bucket columns, or from ready PhotoItems built in
 * memory. Asynchronous loading is waited for by a polling helper that pumps the main looper.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.adapter.ThumbnailClickListener;
import app.editphoto.FilterFragment;
import app.gallery.GalleryItemFactory;
import app.selection.PhotoItem;
import app.selection.SelectionManager;
import app.slideshow.transition.ViewUtils;
import filters.FilterEngine;
import pito.slideshow.videomaker.R;

/** Choosing, arranging, cropping and filtering the photos of a slideshow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {
    private Application app;

    /**
     * These statics outlive a single test, so each test starts with an empty selection and 9:16 at
     * 720x1280.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GalleryItemFactory.selectedItems.clear();
        ViewUtils.shortSideRatio = 9;
        ViewUtils.longSideRatio = 16;
        ViewUtils.shortSidePx = 720;
        ViewUtils.longSidePx = 1280;
    }

    /**
     * Makes up to 400 tries. Each one moves the main looper 50 ms ahead and sleeps 10 ms of real
     * time for background threads, so it allows about 20 s of looper time. If the condition is
     * still false after that, the final assert fails the test.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A solid-colour ARGB bitmap of the given size.
     */
    private static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A photo in Robolectric's MediaStore, in the given album. */
    private void addToMediaStore(String name, String bucketId, String album) throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + album + "/");
        // The row is inserted first, and the PNG bytes are then written through the URI it
        // returns.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            photo(300, 200, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // bucket_id and bucket_display_name, which group photos into albums, are set with a
        // separate update on the row that now exists.
        values.clear();
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", album);
        resolver.update(uri, values, null, null);
    }

    /**
     * The item skips media loading: its 90x160 bitmap is set directly and it is flagged ready.
     */
    private static PhotoItem readyPhoto(int color) {
        PhotoItem item = new PhotoItem(RuntimeEnvironment.getApplication());
        item.bitmap = photo(90, 160, color);
        item.ready = true;
        return item;
    }

    private ImageSelectionActivity openSelection() {
        // The images permission is granted before the activity is built, and the album grid counts
        // as loaded once its adapter is set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        await(() -> activity.imageGrid.getAdapter() != null);
        return activity;
    }

    /**
     * Measuring and laying out the grid at 720x1280 creates its view holders, so
     * findViewHolderForAdapterPosition can find the cell. The click waits until the cell's image
     * has loaded.
     */
    private static void tapPhoto(ImageSelectionActivity activity, int position) {
        RecyclerView grid = activity.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        ImageView cell = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
        await(() -> cell.getDrawable() != null);
        cell.performClick();
    }

    @Test
    public void chosenPhotosReachArrangePhotos() throws Exception {
        addToMediaStore("a.png", "11", "Camera");
        addToMediaStore("b.png", "22", "Downloads");
        ImageSelectionActivity activity = openSelection();
        // Two albums plus the all-photos entry make three rows. The all-photos row comes first and
        // holds its count as the text "2".
        assertEquals(3, activity.albumItems.size());
        assertEquals(ImageSelectionActivity.ALL_PHOTOS_ID, activity.albumItems.get(0).get("album_id"));
        assertEquals("2", activity.albumItems.get(0).get("count"));

        // Opening the "Downloads" album shows its one photo; a tap selects it.
        activity.imageGrid.performItemClick(null, 2, 2);
        // The album's photo adapter is created only when an album is opened.
        await(() -> activity.adapter != null);
        assertEquals(View.VISIBLE, activity.albumList.getVisibility());
        assertEquals(1, activity.adapter.getItemCount());
        tapPhoto(activity, 0);
        // One tap adds the photo both to the shared selection and to the strip's adapter.
        assertEquals(1, GalleryItemFactory.selectedItems.size());
        assertEquals(1, activity.selectedAdapter.getItemCount());

        // Back returns to the albums; "All photos" lists both.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.imageGrid.getVisibility());
        // Position 0 is the all-photos entry, so both inserted photos appear in it.
        activity.imageGrid.performItemClick(null, 0, 0);
        await(() -> activity.adapter.getItemCount() == 2);
        tapPhoto(activity, 1);

        // Next loads every selected photo at the target size. A 300x200 source comes out as
        // 720x1280, the 9:16 size set in setUp, and is flagged ready.
        activity.findViewById(R.id.btnNext).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ArrangePhotos.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PhotoItem first = GalleryItemFactory.selectedItems.get(0);
        assertTrue(first.ready);
        assertEquals(720, first.bitmap.getWidth());
        assertEquals(1280, first.bitmap.getHeight());
    }

    @Test
    public void selectionRules() throws Exception {
        addToMediaStore("a.png", "11", "Camera");
        ImageSelectionActivity activity = openSelection();
        activity.findViewById(R.id.btnNext).performClick();
        // With an empty selection, Next shows a toast and starts nothing.
        assertEquals(activity.getString(R.string.select_at_least_one), ShadowToast.getTextOfLatestToast());

        // Thirty preloaded items fill the selection. A tap on one more photo leaves the count at
        // 30 and shows a dialog.
        for (int i = 0; i < 30; i++) {
            GalleryItemFactory.selectedItems.add(readyPhoto(Color.BLUE));
        }
        activity.imageGrid.performItemClick(null, 0, 0);
        await(() -> activity.adapter != null);
        tapPhoto(activity, 0);
        assertEquals(30, GalleryItemFactory.selectedItems.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A strip tap fades the photo out and removes it.
        RecyclerView strip = activity.selectedRecyclerView;
        // The strip is laid out at 720x200 so that its first view holder exists.
        strip.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 720, 200);
        PhotoItem removed = GalleryItemFactory.selectedItems.get(0);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gallery_ic_remove).performClick();
        await(() -> GalleryItemFactory.selectedItems.size() == 29);
        // The removed flag is set on the item itself, not only by taking it out of the list.
        assertTrue(removed.removed);
    }

    @Test
    public void deniedPermissionShowsTheSettingsDialog() {
        // No permission is granted here. The -1 result is PackageManager.PERMISSION_DENIED.
        ImageSelectionActivity activity = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        activity.onRequestPermissionsResult(852, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No albums are loaded after the denial.
        assertTrue(activity.albumItems.isEmpty());
    }

    @Test
    public void arrangeReordersAndRemoves() {
        // Five ready photos, each a different shade of red. The order is checked by object
        // identity.
        PhotoItem[] photos = new PhotoItem[5];
        for (int i = 0; i < photos.length; i++) {
            GalleryItemFactory.selectedItems.add(photos[i] = readyPhoto(Color.rgb(50 * i, 0, 0)));
        }
        ArrangePhotos arrange = Robolectric.buildActivity(ArrangePhotos.class).setup().get();
        RecyclerView grid = arrange.recyclerView;
        // The first photo dragged onto the fourth, in the grid's next row, moves there.
        new SelectionManager(arrange.photoAdapter).onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(3));
        // Starting from [0, 1, 2, 3, 4], moving index 0 onto index 3 gives [1, 2, 3, 0, 4].
        assertEquals(Arrays.asList(photos[1], photos[2], photos[3], photos[0], photos[4]), GalleryItemFactory.selectedItems);

        // After the move, position 1 holds photos[2]. Its remove button drops the count from 5 to
        // 4.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, GalleryItemFactory.selectedItems.size());
        assertTrue(photos[2].removed);
        // Three more removals at position 0 take the count from 4 down to 1.
        for (int left = 4; left > 1; left--) {
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, GalleryItemFactory.selectedItems.size());
        // The last photo cannot be removed.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRemove).getVisibility());

        // Done with the remaining photo starts SlideShowScreen.
        arrange.doneButton.performClick();
        await(() -> shadowOf(arrange).peekNextStartedActivity() != null);
        assertEquals(SlideShowScreen.class.getName(), shadowOf(arrange).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropReturnsTheChosenRatio() throws Exception {
        // A 1:1 ratio asks for a square crop of the 400x240 picture.
        ViewUtils.shortSideRatio = 1;
        ViewUtils.longSideRatio = 1;
        File file = new File(app.getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(400, 240, Color.YELLOW).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared so that the await below only sees this run's result.
        CropImageSlideShowActivity.croppedBitmap = null;
        // The cropper asks the GPU (EGL) for its largest texture; Robolectric has no GPU.
        ReflectionHelpers.setStaticField(com.canhub.cropper.BitmapUtils.class, "mMaxTextureSize", 2048);
        CropImageSlideShowActivity crop = Robolectric.buildActivity(CropImageSlideShowActivity.class,
                new Intent(app, CropImageSlideShowActivity.class).putExtra("imagePath", file.getPath())).setup().get();
        // The crop rectangle exists only after the image has loaded into the cropper.
        await(() -> crop.cropImageView.getCropRect() != null);
        crop.doneButton.performClick();
        await(() -> CropImageSlideShowActivity.croppedBitmap != null);
        Bitmap cropped = CropImageSlideShowActivity.croppedBitmap;
        // Width and height must match within 2 px, which leaves room for rounding.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 2);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void filterChangesThePhotoAndDonePutsItBack() {
        PhotoItem item = readyPhoto(Color.GRAY);
        Bitmap original = item.bitmap;
        GalleryItemFactory.selectedItems.add(item);
        // The position extra 0 picks the first item of the shared selection.
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class,
                new Intent(app, EditPhotoActivity.class).putExtra("position", 0)).setup().get();
        editor.findViewById(R.id.lin_filter).performClick();
        // Waits until the filter panel fragment is shown and the editor accepts touches again.
        await(() -> editor.getSupportFragmentManager().getFragments().size() == 1 && editor.touchEnabled);
        FilterFragment fragment = (FilterFragment) editor.getSupportFragmentManager().getFragments().get(0);

        // Filter 41 blends a colour over the photo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Calling the listener directly stands for a tap on filter 41. The chosen id is stored as
        // text in the TYPE slot of values.
        new ThumbnailClickListener(fragment.adapter, 41).onClick(null);
        assertEquals("41", fragment.values[FilterFragment.FilterParam.TYPE.ordinal()]);
        // The top bar's next button applies the filter and closes the fragment, which leaves a new
        // bitmap in editedBitmap.
        fragment.topBar.nextButtonText.performClick();
        await(() -> editor.getSupportFragmentManager().getFragments().isEmpty());
        assertNotSame(original, EditPhotoActivity.editedBitmap);

        // Done puts the edited bitmap back into the selected item and finishes the editor. Pixel
        // (45, 80) is the centre of the 90x160 photo.
        editor.findViewById(R.id.iv_done).performClick();
        Bitmap edited = GalleryItemFactory.selectedItems.get(0).bitmap;
        assertSame(EditPhotoActivity.editedBitmap, edited);
        assertTrue(edited.getPixel(45, 80) != original.getPixel(45, 80));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void eachKindOfFilterGivesANewBitmap() {
        // A 64x48 input, so the size check below proves that each filter keeps the dimensions.
        Bitmap input = photo(64, 48, Color.rgb(120, 90, 60));
        FilterEngine engine = new FilterEngine(app);
        // 1 = colour table (LUT), 41 = blend image, 14 = gradient curves, 24 = oil-paint script;
        // 7 has no steps and gives the photo back.
        for (int id : new int[]{1, 41, 14, 24}) {
            Bitmap output = engine.applyFilter(id, input);
            assertNotNull(output);
            assertNotSame(input, output);
            assertEquals(64, output.getWidth());
            assertEquals(48, output.getHeight());
        }
        // Filter 41 changes the pixel colour, while 7 returns the very same instance.
        assertTrue(engine.applyFilter(41, input).getPixel(10, 10) != input.getPixel(10, 10));
        assertSame(input, engine.applyFilter(7, input));
    }
}
