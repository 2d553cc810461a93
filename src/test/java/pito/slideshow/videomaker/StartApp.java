/*
 * Runs the app from its launcher screen under Robolectric as a one-test JUnit class, which main
 * can also run outside a test runner. The test starts the local web API stub, finds the launcher
 * component through the package manager, then loops: it builds and sets up the activity the
 * current intent names, pumps the main looper until that screen starts another activity with an
 * explicit component or its wait runs out, and moves on to that activity. When a screen starts
 * nothing within its window, the last activity's decor view is drawn into a bitmap and saved as a
 * PNG.
 */
package pito.slideshow.videomaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -q -Prun test): launches the manifest's MAIN/LAUNCHER activity under
 * Robolectric, follows the screens it starts until the app settles, prints the one it reached and
 * writes a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Prints the stack trace of each failure and exits with 0 when the test passed, 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        webapi.WebApiServer.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this package, and get(0) takes the first matching activity; it
        // throws if the manifest declares none.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        intent.setClassName(RuntimeEnvironment.getApplication(), launcher);
        Activity activity = null;
        // This 20 s deadline only gates the first pass of the outer loop. Each screen that is
        // built resets it to 30 s after its setup, so the run ends once a screen starts nothing
        // within its own 30 s.
        long end = System.currentTimeMillis() + 20000;
        while (intent != null && System.currentTimeMillis() < end) {
            // setup() takes the activity through create, start, resume and visible, so its views
            // are laid out. asSubclass throws if the named class is not an Activity.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            activity = controller.get();
            end = System.currentTimeMillis() + 30000;
            intent = null;
            while (intent == null && System.currentTimeMillis() < end) {
                // idleFor moves the looper's clock 100 ms ahead and runs the tasks that become
                // due. The real 50 ms sleep gives other threads time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent with no component names no class to build, so it is dropped and the
                // wait goes on.
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
        }
        // activity is set here, because the outer loop always runs at least once.
        System.out.println("Reached: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // The size comes from the layout done in setup(). The w360dp-h640dp-xhdpi qualifiers give
        // a 720x1280 px screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
