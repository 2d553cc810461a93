/*
 * Shows particle effects in a RecyclerView: each row plays its particle's Lottie animation loaded
 * from a URL, while position 0 or an empty URL shows a plain image instead. A tap selects the
 * particle by storing its URL in LottieWaterView.particleUrl and its index in
 * SlideShowScreen.savedSlideIndex. It also updates the SlideShowScreen reached through screenHost
 * and rebinds the old and new rows so the border moves. When loadingAdded is set, the last
 * position is shown as a progress row, and onViewRecycled stops and clears thumbnail animations as
 * rows are recycled.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;

import java.util.ArrayList;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;

import app.media2.ParticleItem;

import app.lottie.LottieWaterView;

public final class ParticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ParticleItem> items;
    public final Context context;
    /**
     * When true, the last item is treated as a progress row and not as a particle.
     */
    public boolean loadingAdded = false;
    /**
     * Time of the last accepted tap on any row, shared by all rows.
     */
    public long lastClickTime;
    /**
     * Must be set to the SlideShowScreen before any tap, because the click handler casts it to
     * that class.
     */
    public ScreenHost screenHost;
    /**
     * Index shown as selected at the last particle bind, used to refresh that row when the
     * selection moves; -1 until a particle row is bound.
     */
    public int selectedPosition = -1;
    public ProgressViewHolder progressHolder;
    public ParticleViewHolder particleHolder;

    public ParticleListAdapter(SlideShowScreen context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With 10 items and loadingAdded true, position 9 returns 1 (progress) and positions 0 to
        // 8 return 0.
        return position == items.size() - 1 && loadingAdded ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The item is read before the type check, so a progress row still needs a ParticleItem at
        // its position; type 1 rows get no further binding.
        final ParticleItem particle = items.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            ParticleViewHolder holder = (ParticleViewHolder) viewHolder;
            // The URL is recorded on the holder so ParticleLottieListener can drop animations that
            // finish after the row is rebound.
            holder.url = particle.url;

            // Position 0 is handled like an empty URL: no tags, no animation, only the plain
            // image.
            if (position == 0 || particle.url.length() <= 0) {
                holder.newTag.setVisibility(View.GONE);
                holder.lockTag.setVisibility(View.GONE);

                holder.animationView.setVisibility(View.GONE);
                holder.nonImage.setVisibility(View.VISIBLE);
            } else {
                holder.newTag.setVisibility(particle.isNew == 1 ? View.VISIBLE : View.GONE);
                holder.lockTag.setVisibility(particle.isLocked == 1 ? View.VISIBLE : View.GONE);

                holder.animationView.setVisibility(View.VISIBLE);
                holder.nonImage.setVisibility(View.GONE);

                String particleUrl = particle.url;
                // Each bind starts a fresh network load; the result is set only if this holder
                // still shows the same particle when it arrives.
                LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(context, particleUrl);
                task.addListener(new ParticleLottieListener(holder, particleUrl));
                task.addFailureListener(new ParticleFailureListener());
            }

            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Don't perform any task if it is already selected particle
                    if (SlideShowScreen.savedSlideIndex == position) {
                        return;
                    }

                    // Elapsed-time guard measured from a fixed zero start time
                    long CurrentTime = SystemClock.elapsedRealtime();

                    // Taps within 500 ms of the last accepted one are ignored.
                    if (CurrentTime - lastClickTime < 500) {
                        return;
                    }
                    // Example: a tap at 10,000 ms is accepted, one at 10,300 ms is dropped, and
                    // one at 10,600 ms is accepted and becomes the new reference.
                    lastClickTime = CurrentTime;

                    // Selected Particle
                    String particleUrl = particle.url;

                    // This cast throws if screenHost is anything other than a SlideShowScreen.
                    SlideShowScreen activity = (SlideShowScreen) screenHost;

                    activity.animationView.startAnimation(activity.slideOutAnimation);

                    // update selected particle url
                    LottieWaterView.particleUrl = particleUrl;

                    // Check if the selected one is locked particle
                    activity.premiumParticleText.setVisibility(View.GONE);
                    activity.premiumParticleTag.setVisibility(View.GONE);
                    // A locked particle sets videoAdReady and shows the premium text and tag that
                    // were hidden just above; an unlocked one clears videoAdReady.
                    if (particle.isLocked == 1) {
                        activity.videoAdReady = true;
                        activity.premiumParticleText.setVisibility(View.VISIBLE);
                        activity.premiumParticleTag.setVisibility(View.VISIBLE);
                    } else {
                        activity.videoAdReady = false;
                    }

                    // reload particles
                    if (position == 0 || particleUrl.equals("") || particleUrl.length() < 1) {
                        activity.lottieView.setVisibility(View.GONE);
                        activity.lottieView.cancelAnimation();
                        activity.lottieView.postInvalidate();
                    } else {
                        activity.loadParticleAnimation();
                        activity.previewVideo();
                    }

                    // The new index is stored before notifyItemChanged, so the rebinds draw the
                    // border on the right row.
                    SlideShowScreen.savedSlideIndex = position;

                    // refresh the previously selected item
                    if (selectedPosition != -1) {
                        // selectedPosition still holds the old index here, because only binds
                        // update it.
                        ParticleListAdapter.this.notifyItemChanged(selectedPosition);
                    }

                    notifyItemChanged(position);
                }
            });

            // Resource 0 removes the background, so only the selected row keeps the white border.
            int resId = SlideShowScreen.savedSlideIndex == position ? R.drawable.white_sequre_border : 0;
            holder.background.setBackgroundResource(resId);
            // Each particle bind copies the shared selection index, so selectedPosition follows
            // savedSlideIndex.
            selectedPosition = SlideShowScreen.savedSlideIndex;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each creation also overwrites particleHolder or progressHolder, so those fields point at
        // the latest holder of each kind.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0 -> {
                View view = inflater.inflate(R.layout.particle_recyclerview_item, parent, false);
                viewHolder = particleHolder = new ParticleViewHolder(view);
            }
            case 1 -> {
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = progressHolder = new ProgressViewHolder(view);
            }
        }
        return viewHolder;
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Progress rows have no animation to release.
        if (holder == progressHolder) {
            return;
        }

        try {
            // Every particle holder is cleaned up, so no recycled row keeps its animation running.
            if (holder instanceof ParticleViewHolder) {
                ParticleViewHolder particleViewHolder = (ParticleViewHolder) holder;

                // Cancelling and then clearing the composition stops the thumbnail and drops its
                // loaded animation before the holder is reused.
                particleViewHolder.animationView.cancelAnimation();

                Drawable drawable = particleViewHolder.animationView.getDrawable();
                if (drawable instanceof LottieDrawable) {
                    ((LottieDrawable) drawable).clearComposition();
                }
            }
        } catch (Exception e) {
            // Failures during cleanup are printed and do not stop recycling.
            e.printStackTrace();
        }
    }

    /**
     * Holds one particle row's thumbnail, plain image, tags and clickable background, plus the URL
     * the row was last bound to.
     */
    public final class ParticleViewHolder extends RecyclerView.ViewHolder {
        public final LottieAnimationView animationView;
        public final FrameLayout background;
        public final ImageView nonImage;
        public final ImageView newTag;
        public final ImageView lockTag;
        public String url;

        public ParticleViewHolder(View view) {
            super(view);
            TextView textView = view.findViewById(R.id.particle_name);
            animationView = view.findViewById(R.id.particle_thumbnail);
            background = view.findViewById(R.id.particle_back);
            nonImage = view.findViewById(R.id.imgNon);

            newTag = view.findViewById(R.id.newTag);
            lockTag = view.findViewById(R.id.lockTag);
        }
    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Declares no methods; the click handler casts it to SlideShowScreen.
     */
    public interface ScreenHost {
    }


}
