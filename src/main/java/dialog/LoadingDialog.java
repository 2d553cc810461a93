package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import pito.slideshow.videomaker.R;

/**
 * A small modal "please wait" dialog: a spinner and a message (shown before an ad, or while a
 * list loads).
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        this(activity, activity.getString(R.string.loading_ads), R.style.Custom);
    }

    public LoadingDialog(Context context, String message, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loadingText)).setText(message);
        // Not cancelable, so back and outside taps cannot close it. Whoever shows it must also
        // dismiss it.
        setCancelable(false);
    }
}
