/*
 * Feedback screen where the user types a name and a suggestion, and tapping the send card hands
 * them to an email app through a share chooser. The back image and the back key both close the
 * screen with the same slide transition. Both buttons share one touch listener. It shrinks a view
 * on press, bounces it back on release, and acts only when the finger is lifted inside the bounds
 * recorded at press time. A 200 ms guard after each release ignores new touches.
 */
package pito.slideshow.videomaker.activites;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.callbacks.ClearAnimationOnEndListener;
import utils.AppUtils;

import pito.slideshow.videomaker.R;

public class CustomerSupport extends AppCompatActivity implements View.OnTouchListener {

    public ImageView backImage;
    public EditText nameEditText;
    public EditText suggestionEditText;
    public CardView sendCard;
    /**
     * Bounds of the pressed view in its parent's coordinates. They are recorded on ACTION_DOWN and
     * compared with the release point on ACTION_UP.
     */
    public Rect touchBounds;
    /**
     * elapsedRealtime of the last ACTION_UP. Starting at 0 lets the first touch through, since
     * time since boot is normally far above 200 ms.
     */
    public long lastClickTime = 0;

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_customer_support);
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        backImage = (ImageView) findViewById(R.id.imgBack);
        nameEditText = (EditText) findViewById(R.id.name_edit_text);
        suggestionEditText = (EditText) findViewById(R.id.suggestion_edit_text);
        sendCard = (CardView) findViewById(R.id.cardView_Send);
        sendCard.setOnTouchListener(this);
        backImage.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Returning false during the guard leaves the event unconsumed, so neither the animation
        // nor any action runs. For example, a release at 1000 ms blocks touches until 1200 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime < 200) return false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Animation anim = AnimationUtils.loadAnimation(CustomerSupport.this, R.anim.small);
                anim.setFillAfter(true);
                v.startAnimation(anim);
                touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                break;
            case MotionEvent.ACTION_UP:
                lastClickTime = SystemClock.elapsedRealtime();
                Animation anim2 = AnimationUtils.loadAnimation(CustomerSupport.this, R.anim.big);
                anim2.setInterpolator(new BounceInterpolator());
                anim2.setFillAfter(true);
                v.startAnimation(anim2);
                anim2.setAnimationListener(new ClearAnimationOnEndListener(v));
                // getX and getY are relative to the view, so adding its left and top moves the
                // point into the same parent coordinates as touchBounds. With the view at left
                // 100, top 50, right 300, a release at x 30, y 10 gives (130, 60), which is
                // inside. Dragging off to x -20 gives 80, which is outside, so nothing is sent or
                // closed.
                if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) motionEvent.getX(), v.getTop() + (int) motionEvent.getY())) {
                    if (v == sendCard) {
                        // Both fields must hold at least one non-whitespace character, and the
                        // trimmed text is what goes into the mail body.
                        if (nameEditText.getText() != null && suggestionEditText.getText() != null && nameEditText.getText().toString().trim().length() > 0 && suggestionEditText.getText().toString().trim().length() > 0) {
                            String emailString = "User Name = " + nameEditText.getText().toString().trim() + ",\nUser Comment = " + suggestionEditText.getText().toString().trim();
                            Intent intentEmail = new Intent(Intent.ACTION_SEND);
                            intentEmail.setType("plain/text");
                            intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            intentEmail.putExtra(Intent.EXTRA_SUBJECT, "PITO");
                            intentEmail.putExtra(Intent.EXTRA_TEXT, emailString);
                            AppUtils.logAnalyticsEvent(null, "contact_us_send_feedback");
                            startActivity(Intent.createChooser(intentEmail, "Send mail..."));
                            // The screen closes right after the chooser is launched, without
                            // waiting for the mail to be sent.
                            finish();
                            overridePendingTransition(R.anim.back_in, R.anim.back_out);
                        } else {
                            {
                                // Only one toast is shown, for the first empty field, checking the
                                // name before the suggestion.
                                if (nameEditText.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(this, getResources().getString(R.string.Please_Enter_Valid_Your_Name), Toast.LENGTH_SHORT).show();
                                } else if (suggestionEditText.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(this, getResources().getString(R.string.Please_Enter_Valid_Your_Suggestion), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else if (v == backImage) {
                        finish();
                        overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    }
                }
                break;
        }
        // Every other action, such as ACTION_MOVE or ACTION_CANCEL, is also consumed without doing
        // anything.
        return true;
    }
}
