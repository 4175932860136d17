package cn.tellazo.hbsj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellazo.hbsj.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, against the backend stand-in already running at the URL in
 * hbsj.base.url: StartActivity, its rights notice accepted and the permissions granted as a user
 * would, then each screen that follows until one stays; writes out what that screen shows (its
 * texts, and target/screen.png). Not a test of the build (its name is outside surefire's
 * defaults): {@code mvn -q test -Dtest=Launch -Dhbsj.base.url=http://127.0.0.1:8080/}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        // Granting up front keeps runtime permission prompts from holding up StartActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Accepting one notice may show another, so this loops while the latest dialog is still
        // showing.
        for (Dialog notice; (notice = ShadowDialog.getLatestDialog()) != null && notice.isShowing(); ) {
            System.out.println("accepted: " + ((TextView) notice.findViewById(R.id.title)).getText());
            notice.findViewById(R.id.agreeBtn).performClick();
        }
        // Follows each screen that the current one starts while finishing itself, until one stays.
        for (Intent next; (next = following(activity)) != null; ) {
            System.out.println("went on from " + activity.getClass().getSimpleName());
            // The started intent names the class, which is loaded and built with that intent as
            // Android would.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Gives the last screen 3 s to load its data before it is read and drawn.
        run(3000);
        View screen = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        print(screen);
        // The bitmap takes the decor view's size. Under w360dp-h640dp-xhdpi (2x), that is about
        // 720 × 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    /** The screen that the activity goes on to within 10 s, or null if it stays. */
    private static Intent following(Activity activity) throws Exception {
        // 100 turns of 100 ms, so a screen is given 10 s to move on.
        for (int i = 0; i < 100; i++) {
            run(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are permission requests. A screen that starts another
            // but does not finish stays the answer.
            if (next != null && next.getComponent() != null && activity.isFinishing()) return next;
        }
        return null;
    }

    /** Lets the app run for a while: its requests, and its clock. */
    private static void run(long millis) throws InterruptedException {
        // Each 50 ms step advances the main looper's clock and also sleeps real time, so replies
        // from other threads can arrive. run(3000) takes 60 steps.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Prints the texts on screen (not those of pages off it). */
    private static void print(View view) {
        // Views outside the screen, such as pages off to the side, have no visible rect and are
        // skipped with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
