/*
 * Static helpers used across screens: a toast with a custom floating layout, the share message, a
 * guarded LoadingDialog dismissal, opening a store listing with a web fallback, a mobile-or-Wi-Fi
 * connectivity check and analytics logging. The methods do not depend on each other.
 * logAnalyticsEvent relies on MainApplication having set its analytics instance first.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import dialog.LoadingDialog;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.comman.MainApplication;

public final class AppUtils {
    public static void showSnackbarToast(AppCompatActivity screen, String msg) {
        Toast snackbarToast = new Toast(screen);
        snackbarToast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = (LayoutInflater) screen.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.snackbar_toast_floating, null);

        // The layout's undo action and separator are hidden, so the toast shows only the message
        // and no action.
        view.findViewById(R.id.tv_undo).setVisibility(View.GONE);

        View separator = view.findViewById(R.id.separator);

        separator.setVisibility(View.GONE);

        TextView txtMsg = view.findViewById(R.id.txtMsg);

        txtMsg.setText(msg);
        snackbarToast.setView(view);

        snackbarToast.show();
    }

    public static String promoPackageName = "mp3videoconverter.videotomp3.mediaconverter.videotomp3cutter.boomrangmaker";

    /**
     * The shareMsg resource is joined to the store link with nothing between them, so any spacing
     * must be part of the resource text.
     */
    public static String getShareText(AppCompatActivity screen) {
        return screen.getResources().getString(R.string.shareMsg) + "https://play.google.com/store/apps/details?id=com.example.slideshow";
    }

    public static void dismissDialogSafely(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // Unwraps the dialog's context to reach its Activity; when that Activity is finishing
            // or destroyed the dismiss is skipped, and exceptions from dismiss itself are ignored.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;

                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }

        }
    }

    public static void openPlayStore(Activity context, String packageName) {
        // An empty name opens nothing; a null name throws from isEmpty.
        if (packageName.isEmpty())
            return;
        try {
            // The market scheme opens the store app; if nothing handles it, the web URL is tried,
            // and a failure there is only printed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        } catch (ActivityNotFoundException anfe) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when the mobile or Wi-Fi entry reports CONNECTED; other transports count as
        // offline. Each type's info is fetched twice, once for the null check and once for its
        // state.
        return ((cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED));
    }

    public static void logAnalyticsEvent(Bundle bundle, String screenName) {
        FirebaseAnalytics analytics = MainApplication.firebaseAnalytics;
        // Calls made before MainApplication sets the analytics instance are dropped; screenName
        // becomes the event name and the bundle its parameters.
        if (analytics == null) {
            return;
        }
        analytics.logEvent(screenName, bundle);
    }
}
