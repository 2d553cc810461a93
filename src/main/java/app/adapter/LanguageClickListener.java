/*
 * Applies the tapped language: it sets the app locale on the activity of the LanguageCallback
 * listener, stores the language code under "selectedShortLanguage", then refreshes the list so the
 * highlight moves.
 */
package app.adapter;

import android.view.View;

import app.callbacks.LanguageCallback;

import utils.AppLocaleHelper;

import pito.slideshow.videomaker.comman.MainApplication;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageListAdapter owner;
    public final int position;

    public LanguageClickListener(LanguageListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LanguageListAdapter.LanguageSelectionListener callback = owner.selectionListener;
        // Without a selection listener nothing is applied, but the list is still refreshed.
        if (callback != null) {
            String shortName = owner.languages.get(position).code;
            String newShortName = owner.languages.get(position).name;
            AppLocaleHelper.setLocale(((LanguageCallback) callback).activity, shortName);
            MainApplication.editor.putString("selectedShortLanguage", shortName).commit();
        }
        owner.notifyDataSetChanged();
    }
}
