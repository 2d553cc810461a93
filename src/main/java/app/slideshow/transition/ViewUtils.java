/*
 * Static helpers for a slideshow screen: they size and place views, list the transition options,
 * format playback times and compute per-step scale points. scalePoints turns an AnimationModel's
 * steps into one PointF per transition step, and sumPoints reduces such a list to a single float.
 * getScreenBounds and positionOnScreen convert between screen coordinates and a view's own
 * position.
 */
package app.slideshow.transition;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import app.media2.AnimationModel;
import app.media2.SlideOption;
import pito.slideshow.videomaker.R;

public final class ViewUtils {

    /**
     * Both ratio and pixel pairs use the same scale: 720 / 9 = 80 and 1280 / 16 = 80 pixels per
     * ratio unit. These fields are public and can be changed.
     */
    public static int shortSideRatio = 9;
    public static int shortSidePx = 720;
    public static int longSideRatio = 16;
    public static int longSidePx = 1280;

    /**
     * The casts truncate toward zero, so 99.9 becomes 99. The view must already have layout
     * params, and requestLayout makes the new size take effect.
     */
    public static void setSize(View view, float width, float height) {
        view.getLayoutParams().width = (int) width;
        view.getLayoutParams().height = (int) height;
        view.requestLayout();
    }

    /**
     * Builds a new list on each call, with 26 entries in a fixed order. Move, Flip and Rotate each
     * share one first number and differ by the second, with -150 in the second slot for each
     * family's random entry. Random All instead has -50 in the first slot.
     */
    public static ArrayList<SlideOption> buildTransitions() {
        ArrayList<SlideOption> result = new ArrayList<>();
        result.add(new SlideOption(0, 0, "Fade", R.drawable.ic_fade));
        result.add(new SlideOption(17, 0, "Quickly", R.drawable.quickly));
        result.add(new SlideOption(25, 0, "Discharge", R.drawable.discharge));
        result.add(new SlideOption(9, 0, "Midpoint", R.drawable.midpoint));
        result.add(new SlideOption(23, 0, "Blind", R.drawable.blind));
        result.add(new SlideOption(24, 0, "Holohoax", R.drawable.holohoax));
        result.add(new SlideOption(27, 0, "Parallel", R.drawable.parallel));
        result.add(new SlideOption(14, 0, "Flash", R.drawable.flash));
        result.add(new SlideOption(1, 2, "Move Left", R.drawable.ic_move_left));
        result.add(new SlideOption(1, 1, "Move Right", R.drawable.ic_move_right));
        result.add(new SlideOption(1, 3, "Move Down", R.drawable.ic_move_down));
        result.add(new SlideOption(1, 4, "Move Up", R.drawable.ic_move_up));
        result.add(new SlideOption(1, -150, "Move Random", R.drawable.ic_transition_random));
        result.add(new SlideOption(4, 1, "Flip Left", R.drawable.ic_flip_left));
        result.add(new SlideOption(4, 2, "Flip Right", R.drawable.ic_flip_right));
        result.add(new SlideOption(4, 4, "Flip Top", R.drawable.ic_flip_top));
        result.add(new SlideOption(4, 3, "Flip Bottom", R.drawable.ic_flip_bottom));
        result.add(new SlideOption(4, -150, "Flip Random", R.drawable.ic_transition_random));
        result.add(new SlideOption(5, 1, "Rotate Left", R.drawable.ic_rotate_left));
        result.add(new SlideOption(5, 2, "Rotate Right", R.drawable.ic_rotate_right));
        result.add(new SlideOption(5, 3, "Rotate Top", R.drawable.ic_rotate_top));
        result.add(new SlideOption(5, 4, "Rotate Bottom", R.drawable.ic_rotate_bottom));
        result.add(new SlideOption(5, -150, "Rotate Random", R.drawable.ic_transition_random));
        result.add(new SlideOption(6, -150, "Colors", R.drawable.ic_color_slide));
        result.add(new SlideOption(26, 0, "Paint", R.drawable.ic_paint));
        result.add(new SlideOption(-50, 0, "Random All", R.drawable.ic_transition_random));
        return result;
    }

    public static String formatDuration(int millis) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Rounds to the nearest whole second before splitting, so 59500 ms becomes 60 s and prints
        // 01:00, and 3661000 ms prints 1:01:01. The hour part appears only when it is nonzero.
        int totalSeconds = Math.round((float) millis / 1000F);
        int secs = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, secs).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, secs).toString();
        }
    }

    /**
     * Adds the layout's current width and height to its on-screen top-left corner, so a layout
     * that has not been measured yet yields a zero-size rectangle.
     */
    public static Rect getScreenBounds(FrameLayout frameLayout) {
        int[] position = new int[2];
        frameLayout.getLocationOnScreen(position);
        int left = position[0];
        int top = position[1];
        int right = left + frameLayout.getWidth();
        int bottom = top + frameLayout.getHeight();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Produces exactly currentTransition points when the model has steps. It produces none when
     * the model has no steps or currentTransition is 0 or less. Steps are reused in a cycle: with
     * 2 steps and currentTransition 3, the kinds come from indexes 0, 1 and 0.
     */
    public static ArrayList<PointF> scalePoints(AnimationModel model, int currentTransition, float percent) {
        ArrayList<TransitionStep> itemsOrDefault = model.itemsOrDefault();
        ArrayList<PointF> scaledPoints = new ArrayList<>();
        for (int i = 0, pointsCount = 0; pointsCount < currentTransition && i < itemsOrDefault.size(); pointsCount++) {

            int tmpKind = (int) itemsOrDefault.get(i).kind;
            float sideRatio = itemsOrDefault.get(i).amount;

            // scaleBase shrinks linearly as currentTransition grows: 2 gives 1.0 and 30 gives 1 -
            // 28 * 0.2 / 28 = 0.8. It is the same for every point in one call.
            float scaleBase = 1.0f - (((currentTransition - 2) * 0.2f) / 28f);
            PointF scaled;
            // The kind picks an x/y factor pair, which is then multiplied by scaleBase and
            // percent. For example, an unlisted kind with scaleBase 1.0 and percent 0.5 gives
            // (0.7, 0.4).
            switch (tmpKind) {
                case 17:
                    scaled = new PointF(scaleBase * 1.2f * percent, scaleBase * 1.0f * percent);
                    break;
                case 21:
                case 25:
                    scaled = new PointF(scaleBase * 1.2f * percent, scaleBase * 1.2f * percent);
                    break;
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                    scaled = new PointF(scaleBase * 1f * percent, scaleBase * 1.4f * percent);
                    break;
                default:
                    scaled = new PointF(scaleBase * 1.4f * percent, scaleBase * 0.8f * percent);
                    break;
            }
            scaledPoints.add(scaled);
            // Setting i back to 0 lets the loop continue past the end of the step list.
            if (++i == itemsOrDefault.size()) {
                i = 0;
            }
        }
        return scaledPoints;
    }

    /**
     * Adds x and y of every point into one total. An empty list gives 0, and two default-kind
     * points at scaleBase 1.0 and percent 1 give 2 * (1.4 + 0.8) = 4.4.
     */
    public static float sumPoints(List<PointF> points) {
        float sizeFactor = 0;
        for (int i = 0; i < points.size(); i++) {
            sizeFactor += points.get(i).x + points.get(i).y;
        }
        return sizeFactor;
    }

    /**
     * Moves the given layout so its top-left corner lands at screen point (x, y), by subtracting
     * the screen position of the view that contains it. With that view at (100, 200), x 150 and y
     * 260 set X to 50 and Y to 60. If there is no containing view, nothing moves.
     */
    public static void positionOnScreen(FrameLayout parent, int x, int y) {

        View parentView = (View) parent.getParent();
        if (parentView != null) {

            // location[0] and location[1] are the x,y position of the parent view on screen
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);

            parent.setX(x - location[0]);
            parent.setY(y - location[1]);
        }
    }

}
