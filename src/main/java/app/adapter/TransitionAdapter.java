/*
 * Lists transition options, each with a name and a drawable thumbnail, and marks the one at
 * selectedPosition with a border. A click on a card is wired to SlideOptionClickListener along
 * with the card's position and option. The listener passed to the constructor receives the
 * adapter, the view, the position and the option.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pito.slideshow.videomaker.R;
import app.media2.SlideOption;

public final class TransitionAdapter extends RecyclerView.Adapter<TransitionAdapter.TransitionHolder> {
    public final TransitionSelectListener listener;
    /**
     * The starting value comes from the constructor. Moving it requires a rebind before the border
     * follows.
     */
    public int selectedPosition;
    public final List<SlideOption> transitions;

    public TransitionAdapter(List<SlideOption> list, TransitionSelectListener transitionSelectListener, int i) {
        this.transitions = list;
        this.listener = transitionSelectListener;
        this.selectedPosition = i;
    }

    @Override
    public final int getItemCount() {
        return this.transitions.size();
    }

    @Override
    public final void onBindViewHolder(TransitionHolder transitionHolder, final int i) {
        final TransitionHolder transitionHolder2 = transitionHolder;
        final SlideOption slideOption = this.transitions.get(i);
        transitionHolder2.name.setText(slideOption.name);
        // Setting the view selected lets a TextView scroll its text when its layout uses marquee
        // ellipsizing.
        transitionHolder2.name.setSelected(true);
        // The option's kind is used directly as a drawable resource id.
        transitionHolder2.thumb.setImageResource(slideOption.kind);
        transitionHolder2.card.setOnClickListener(new SlideOptionClickListener(this, i, slideOption));
        if (this.selectedPosition == i) {
            transitionHolder2.border.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike the filter adapter's INVISIBLE, removes the border from layout for
            // unselected cards.
            transitionHolder2.border.setVisibility(View.GONE);
        }
    }

    @Override
    public final TransitionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransitionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_transition, viewGroup, false));
    }

    public static final class TransitionHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final FrameLayout border;
        public final ImageView thumb;
        public final TextView name;

        public TransitionHolder(View view) {
            super(view);
            this.thumb = view.findViewById(R.id.anim_thumb);
            this.name = view.findViewById(R.id.anim_name);
            this.card = view.findViewById(R.id.constLayout);
            this.border = view.findViewById(R.id.selected_border);
        }
    }

    public interface TransitionSelectListener {
        void onTransitionSelect(TransitionAdapter adapter, View view, int position, SlideOption option);
    }
}
