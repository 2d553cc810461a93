/*
 * Click handler for a row's more button: builds a PopupMenu anchored to that button, inflates the
 * creation options menu, and sends item clicks to MenuItemClickListener with the row position.
 */
package pito.slideshow.videomaker.activites;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import pito.slideshow.videomaker.R;

import app.callbacks.MenuItemClickListener;

public final class MyCreationMenuClickListener implements View.OnClickListener {
    public final MyCreation.MyCreationAdapter adapter;
    public final MyCreation.MyCreationAdapter.MyCreationViewHolder holder;
    public final int position;

    public MyCreationMenuClickListener(MyCreation.MyCreationAdapter adapter, MyCreation.MyCreationAdapter.MyCreationViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyCreation activity = this.adapter.owner;
        ImageView imageView = holder.moreButton;
        // Stored on the activity, so each click replaces the previous popup reference; only the
        // latest one is reachable from MyCreation.
        activity.popupMenu = new PopupMenu(activity, imageView);
        activity.popupMenu.inflate(R.menu.mycreation_options_menu);
        activity.popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(activity, position));
        activity.popupMenu.show();
    }
}
