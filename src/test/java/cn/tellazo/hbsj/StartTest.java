/*
 * Robolectric tests of the first start, which runs from StartActivity through AdActivity to
 * MainActivity. firstStart starts the backend, clears the two stored notice flags, grants the
 * permissions and builds StartActivity. next waits until an activity finishes, drains the main
 * looper, and checks that exactly one activity was started. The tests then accept the notice,
 * refuse it, or follow and skip the ad.
 */
package cn.tellazo.hbsj;

import android.content.Intent;
import android.widget.TextView;

import cn.tellazo.hbsj.ui.AdActivity;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.StartActivity;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;

import com.ralnoria.common.widget.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start through the rights notice, and the start-up ad. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A first start as on a new install: the notice not yet accepted, the permissions granted when asked. */
    static StartActivity firstStart() throws Exception {
        Backend.start();
        // Both flags are removed so the notice dialogs show again; the refusal test relies on this
        // when it reads the confirm key back as empty.
        PreferencesHelper.getInstance().remove(RuntimeEnvironment.getApplication(), "userConstractDialogShown");
        PreferencesHelper.getInstance().remove(RuntimeEnvironment.getApplication(), "confirmUserRightsInfo");
        MainTest.grantAll();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** What the activity starts once it has finished; asserts that it starts one screen only. */
    static Intent next(android.app.Activity activity) throws Exception {
        Backend.waitFor(activity::isFinishing);
        // The 500 ms real sleep lets a start posted with a delay after finishing reach the looper,
        // and the following idle wait then runs it.
        Thread.sleep(500);
        Backend.waitFor(() -> true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A second pending intent would mean the next screen was started twice.
        assertNull("started more than once", shadowOf(activity).getNextStartedActivity());
        return next;
    }

    @Test
    public void firstStartAcceptedReachesMain() throws Exception {
        StartActivity activity = firstStart();
        // Each pass clicks agree on whichever dialog is newest, so two dialogs shown one after the
        // other are both accepted.
        for (int i = 0; i < 2; i++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn).performClick();
        }
        assertEquals("yes", PreferencesHelper.getInstance().getString(activity, "confirmUserRightsInfo"));
        Intent ad = next(activity);
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // the ad counts down and goes on by itself
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        Intent main = next(adActivity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void firstStartRefusedGoesNoFurther() throws Exception {
        StartActivity activity = firstStart();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // The activity is given 2.5 s to wind down before the looper is drained and its state
        // checked.
        Thread.sleep(2500);
        Backend.waitFor(() -> true);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The key was never written, so it reads back as the empty string.
        assertEquals("", PreferencesHelper.getInstance().getString(activity, "confirmUserRightsInfo"));
    }

    @Test
    public void adShownLinkedAndSkipped() throws Exception {
        Backend.start();
        // Nothing is cleared here, and next still expects StartActivity to go on to the ad without
        // any dialog clicks.
        Intent ad = next(Robolectric.buildActivity(StartActivity.class).setup().get());
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        // The clickable ad view exists only once the ad has loaded, so the test waits for it.
        Backend.waitFor(() -> activity.findViewById(R.id.layout_view_now) != null);
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().startsWith("跳过"));
        // the seed's ad links to its store
        activity.findViewById(R.id.layout_view_now).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), store.getComponent().getClassName());
        // The seeded ad points at store s1.
        assertEquals("s1", store.getStringExtra("id"));
        activity.findViewById(R.id.tv_time).performClick();
        // Skipping finishes the ad at once and opens MainActivity without waiting for the
        // countdown.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
