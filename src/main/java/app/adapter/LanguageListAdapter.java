/*
 * Lists languages with their name and flag, highlighting the row whose code equals
 * MainApplication.getSelectedLanguage(). Each bind gives the row a LanguageClickListener for its
 * position. That listener applies the language and calls notifyDataSetChanged, so every row is
 * rebound and the highlight follows the newly saved code.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

import app.media2.LanguageItem;

public final class LanguageListAdapter extends RecyclerView.Adapter {
    public final List<LanguageItem> languages;
    /**
     * Null until the host sets it; while null, taps only refresh the list.
     */
    public LanguageSelectionListener selectionListener;

    public LanguageListAdapter(List<LanguageItem> languages) {
        this.languages = languages;
    }

    @Override
    public final int getItemCount() {
        return languages.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;

        holder.container.setBackgroundResource(R.drawable.language_bg_unselect);
        String language = String.format("%s", languages.get(position).name);
        holder.nameText.setText(language);

        int imgRes = languages.get(position).flagRes;
        holder.flagImage.setImageResource(imgRes);

        // A row is highlighted when its code matches the stored selection, for example code "en"
        // against a stored "en"; every other row gets the unselected background.
        if (MainApplication.getSelectedLanguage().equals(languages.get(position).code)) {
            String shortName = languages.get(position).code;
            holder.container.setBackgroundResource(R.drawable.language_bg);
        } else {
            holder.container.setBackgroundResource(R.drawable.language_bg_unselect);
        }

        // The listener captures this bind's position and is replaced on every rebind.
        holder.container.setOnClickListener(new LanguageClickListener(this, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list, parent, false);
        return new LanguageViewHolder(view);
    }

    /**
     * Declares no methods; LanguageClickListener casts it to LanguageCallback to reach the
     * activity.
     */
    public interface LanguageSelectionListener {
    }

    /**
     * Holds the name text, flag image and clickable container of one language_list row.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView flagImage;
        public final ConstraintLayout container;

        public LanguageViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.lang_name);
            flagImage = view.findViewById(R.id.iv_lang);
            container = view.findViewById(R.id.Cons_Lang);
        }
    }
}
