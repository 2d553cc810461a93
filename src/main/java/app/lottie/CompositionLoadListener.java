/*
 * Lottie listener that, when a composition loads, fills in the owning LottieWaterView's duration
 * and drawable and marks it loaded. For video it also adds a centre-cropped ImageView and splits
 * frameCount across slots.
 */
package app.lottie;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class CompositionLoadListener implements LottieListener {
    public final LottieWaterView owner;

    public CompositionLoadListener(LottieWaterView owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        LottieComposition composition = (LottieComposition) obj;
        // A null result leaves the owner untouched and not loaded.
        if (composition != null) {
            owner.composition = composition;
            // Lottie reports the duration in milliseconds, so 2500 ms becomes 2.5 seconds.
            owner.durationSeconds = composition.getDuration() / 1000.0F;
            owner.drawable = new LottieDrawableWrapper();
            owner.drawable.enableMergePathsForKitKatAndAbove(true);
            owner.drawable.setComposition(owner.composition);
            owner.loaded = true;

            if (owner.forVideo) {
                // start split
                FrameLayout container = owner.container;
                owner.imageView = new ImageView(container.getContext());
                owner.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(owner.imageView);

                // The slot count is the total frames divided by the frames in one playback; for
                // example, 150 frames at 2.5 s and 30 fps gives 2. A result of zero is raised to 1
                // so the division below never uses zero.
                int slotCount = Math.round(owner.frameCount / (owner.durationSeconds * owner.frameRate));
                if(slotCount == 0) {
                    slotCount = 1;
                }
                owner.frameCounts = new int[slotCount];

                // Remainder frames go one each to the first slots; for example, 7 frames over 3
                // slots gives 3, 2, 2.
                int framesPerSlot = owner.frameCount / slotCount;
                int remainder = owner.frameCount % slotCount;

                for(int i = 0; i < slotCount; i++) {
                    owner.frameCounts[i] = i < remainder ? framesPerSlot + 1 : framesPerSlot;
                }
            }
        }
    }
}
