/*
 * Fills a settings screen from a list of SettingItem rows, inflating either a section header or a
 * clickable setting row according to getItemViewType. Setting rows get a title, an optional
 * description and a background. Their click handler dispatches on the bound index to language,
 * support, share, Play Store rating and Play Store publisher search. Clicks are acted on only when
 * listener is set, and it must be a NewSettingCallback, whose activity launches each target.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.NewSettingCallback;
import androidx.core.content.res.ResourcesCompat;
import interstitial.ActivityHelper;
import app.media2.SettingItem;
import utils.AppUtils;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.CustomerSupport;
import pito.slideshow.videomaker.activites.LanguageActivity;
import pito.slideshow.videomaker.activites.NewSettingActivity;

/**
 * Settings list with two row kinds. A section header has view type 0, and a clickable setting row
 * has view type 1 (settingViewType).
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int settingViewType = 1;
    public List<SettingItem> items = new ArrayList<>();
    /**
     * The constructor leaves this null, and until it is set, setting rows ignore clicks.
     */
    public SettingsListener listener;

    /**
     * The given list replaces the empty default by reference, so later changes to it appear after
     * a notify call.
     */
    public SettingsAdapter(Context context, ArrayList<SettingItem> arrayList) {
        items = arrayList;
        this.context = context;
    }

    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Section items map to type 0. Everything else maps to settingViewType, which
        // onCreateViewHolder inflates as a setting row.
        return items.get(position).isSection ? 0 : settingViewType;
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SectionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_section);
        }
    }

    public final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final View badge;
        public final View parent;
        public final TextView description;
        public final MaterialRippleLayout rippleLayout;

        public SettingViewHolder(View v) {
            super(v);
            rippleLayout = v.findViewById(R.id.mainView);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            title = (TextView) v.findViewById(R.id.name);
            description = (TextView) v.findViewById(R.id.description);
            parent = v.findViewById(R.id.lyt_parent);
            badge = v.findViewById(R.id.notif_badge);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        // The item is read at the holder's current adapter position, while the background choice
        // and the click dispatch below use the bound index i.
        int position = holder.getAdapterPosition();
        final SettingItem item = this.items.get(position);
        if (holder instanceof SettingViewHolder) {
            SettingViewHolder viewHolder = (SettingViewHolder) holder;
            String settingName = item.title;
            viewHolder.title.setText(settingName);
            // An empty description hides its view, so the row collapses to the title. The
            // description must not be null, or isEmpty throws.
            viewHolder.description.setVisibility(item.description.isEmpty() ? View.GONE : View.VISIBLE);
            viewHolder.description.setText(item.description);
            final Context context = this.context;
            // Only index 5 gets the bottom-edge background; every other setting row gets the
            // normal one.
            Drawable bg = i == 5 ? ResourcesCompat.getDrawable(context.getResources(), R.drawable.dialog_bg_header_bottom, context.getTheme())
                    : ResourcesCompat.getDrawable(context.getResources(), R.drawable.dialog_bg_header_normal, context.getTheme());
            viewHolder.rippleLayout.setBackground(bg);
            viewHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Without a listener nothing happens. With one, the cast to NewSettingCallback
                    // throws ClassCastException for any other type.
                    if (listener != null) {
                        SettingItem settingItem = items.get(i);
                        NewSettingCallback newSettingCallback = (NewSettingCallback) listener;
                        int newSetting = NewSettingActivity.mode;
                        NewSettingActivity newSettingActivity = newSettingCallback.activity;
                        // getClass throws NullPointerException here if the callback's activity is
                        // null, before any navigation starts.
                        newSettingActivity.getClass();
                        // Indexes 1 to 5 each map to one action; any other index, such as 0, does
                        // nothing.
                        if (i == 1) {
                            AppUtils.logAnalyticsEvent(null, "more_language");
                            newSettingActivity.startActivity(new Intent(newSettingActivity, LanguageActivity.class));
                            newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            // The settings screen is finished after the language screen opens, so
                            // back does not return here. The support branch below leaves it open.
                            newSettingActivity.finish();
                            ActivityHelper.afterNavigation(newSettingActivity);
                        } else if (i == 2) {
                            AppUtils.logAnalyticsEvent(null, "more_contact_us");
                            newSettingActivity.startActivity(new Intent(newSettingActivity, CustomerSupport.class));
                            newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            ActivityHelper.afterNavigation(newSettingActivity);
                        } else if (i == 3) {
                            // Any failure to build or start the share chooser is printed and
                            // otherwise ignored.
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(newSettingActivity));
                                newSettingActivity.startActivity(Intent.createChooser(shareIntent, "Share using"));
                                newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (i == 4) {
                            try {
                                // The market scheme needs an installed app that handles it. When
                                // none does, ActivityNotFoundException falls through to the web
                                // address of the same listing.
                                newSettingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newSettingActivity.getPackageName())));
                                newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } catch (ActivityNotFoundException anfe) {
                                try {
                                    newSettingActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + newSettingActivity.getPackageName())));
                                    newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (i == 5) {
                            try {
                                newSettingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "market://search?q=pub:Sample Studio")));
                                newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            } catch (Exception e) {
                                // Unlike the rating branch, this fallback runs for any exception,
                                // not only ActivityNotFoundException.
                                try {
                                newSettingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "http://play.google.com/store/search?q=pub:Sample Studio")));
                                newSettingActivity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Any holder that is not a setting row was created as a section header, so it only
            // needs its title.
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.title.setText(item.title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 inflates the setting row layout. Any other value, which getItemViewType only
        // produces as 0, inflates the section header.
        if (viewType == settingViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sub_setting, viewGroup, false);
            return new SettingViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_section, viewGroup, false);
            return new SectionViewHolder(view);
        }
    }

    public interface SettingsListener {
    }

    /**
     * Set once in the constructor and used to resolve row backgrounds with the current theme.
     */
    public final Context context;
}
