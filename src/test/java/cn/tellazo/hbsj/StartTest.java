package cn.tellazo.hbsj;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.StartActivity;

import com.ralnoria.common.widget.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAcceptedReachesMain() throws Exception {
        Backend.start();
        PreferencesHelper.getInstance().remove(RuntimeEnvironment.getApplication(), "userConstractDialogShown");
        PreferencesHelper.getInstance().remove(RuntimeEnvironment.getApplication(), "confirmUserRightsInfo");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 2; i++) {
            Dialog notice = ShadowDialog.getLatestDialog();
            notice.findViewById(R.id.agreeBtn).performClick();
        }
        assertEquals("yes", PreferencesHelper.getInstance().getString(activity, "confirmUserRightsInfo"));
        Backend.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
