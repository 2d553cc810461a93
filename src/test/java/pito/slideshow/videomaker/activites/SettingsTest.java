/*
 * Checks that each settings row starts the screen or intent it stands for, and that the contact-us
 * form refuses blank fields before it sends a mail intent. Clicks go straight to the views, or to
 * the form's onTouch. next takes the next started intent from the shadow activity's queue, so each
 * assertion reads what the click just before it produced.
 */
package pito.slideshow.videomaker.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pito.slideshow.videomaker.R;

/** Settings rows and the contact-us form. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Returns null when nothing was started, so the assertions on its result then fail with a
     * NullPointerException.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void eachSettingsRowDoesItsAction() {
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        assertEquals("Version 1.1", settings.binding.titleText.getText().toString());
        // Idling lets the list finish its layout, so the row holders exist before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.binding.itemList;
        // Rows 2..5 first: row 1 (language) also closes the screen.
        for (int row : new int[]{2, 3, 4, 5, 1}) {
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.lyt_parent).performClick();
            Intent started = next(settings);
            switch (row) {
                case 1:
                    assertEquals(LanguageActivity.class.getName(), started.getComponent().getClassName());
                    assertTrue(settings.isFinishing());
                    break;
                case 2:
                    assertEquals(CustomerSupport.class.getName(), started.getComponent().getClassName());
                    break;
                case 3:
                    // Row 3 starts a chooser, and the plain-text share with the store link sits
                    // inside it.
                    Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                    assertEquals("text/plain", share.getType());
                    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
                    break;
                case 4:
                    assertEquals("market://details?id=pito.slideshow.videomaker", started.getDataString());
                    break;
                case 5:
                    assertTrue(started.getDataString().startsWith("market://search?q=pub:"));
                    break;
            }
        }
        // A fresh screen is used because the first one is already finishing after the language
        // row. A click on its icon finishes it too.
        NewSettingActivity other = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        other.binding.iconImage.performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * The events are passed to the screen's onTouch with time 0, which skips view dispatch. The
     * 300 ms idle first clears the send guard.
     */
    private static void tap(CustomerSupport screen, View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        screen.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void contactUsRefusesEmptyFieldsAndSendsAFilledForm() {
        CustomerSupport screen = Robolectric.buildActivity(CustomerSupport.class).setup().get();
        EditText name = screen.nameEditText;
        // Both fields are empty, so the name check fails first. The suggestion check is reached
        // only once a name is set.
        tap(screen, screen.sendCard);
        assertEquals(screen.getString(R.string.Please_Enter_Valid_Your_Name), ShadowToast.getTextOfLatestToast());
        name.setText("Asha");
        tap(screen, screen.sendCard);
        assertEquals(screen.getString(R.string.Please_Enter_Valid_Your_Suggestion), ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed in the mail body: " Nice app " becomes "Nice app".
        screen.suggestionEditText.setText(" Nice app ");
        tap(screen, screen.sendCard);
        // The mail intent is wrapped in a chooser's EXTRA_INTENT.
        Intent mail = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("User Name = Asha,\nUser Comment = Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Sending a valid form also closes the screen.
        assertTrue(screen.isFinishing());
    }
}
