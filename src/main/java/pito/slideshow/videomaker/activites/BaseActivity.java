/*
 * Base activity that applies the saved app language after super.onCreate and can block all
 * touches. With touchEnabled false, dispatchTouchEvent reports every event as consumed without
 * passing it to any view.
 */
package pito.slideshow.videomaker.activites;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import utils.AppLocaleHelper;

import pito.slideshow.videomaker.comman.MainApplication;

public class BaseActivity extends AppCompatActivity {
    public boolean touchEnabled = true;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.touchEnabled) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that override onCreate must call super to get the locale taken from
        // MainApplication's selected language.
        AppLocaleHelper.setLocale(this, MainApplication.getSelectedLanguage());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
