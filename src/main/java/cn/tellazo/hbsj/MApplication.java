/*
 * Application subclass that keeps a process-wide instance, applies the saved language, and starts
 * its SDKs only after the stored "confirmUserRightsInfo" preference equals "yes". onCreate stores
 * the instance and calls initAll. Until that consent exists, initAll returns early; once consent
 * exists, it sets a flag so later calls do nothing, and it can be called again after the user
 * agrees. A full run starts the API client, one-key login, crash reporting and upgrades, province
 * data and continuous location. The location listener writes the public latitude and longitude
 * fields.
 */
package cn.tellazo.hbsj;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.tellazo.hbsj.biz.AddressInstance;
import cn.tellazo.hbsj.biz.TellaZoApiClient;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.PreferencesHelper;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import jiguang.chat.application.JGApplication;

import java.util.Locale;

public class MApplication extends JGApplication {


    /**
     * Assigned in onCreate, so getInstance returns null before onCreate has run.
     */
    private static MApplication mApplication;
    /**
     * Set only as the last step of initAll, so an early return for missing consent leaves it false
     * and a later call retries.
     */
    private boolean allInited = false;
    public static boolean shouldShowOneKeyLogonErrorToast = false;


    /**
     * Both stay 0.0 until the first successful location callback.
     */
    public double latitude, longitude;

    public static MApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        // Assigned before initAll so code that runs during initialisation can already reach the
        // instance through getInstance.
        mApplication = this;
        // The language chosen on the home page lasts across restarts: applied before the first screen.
        CommonUtils.setAppLanguage(this, "tc".equals(CommonUtils.getLanguage(this)) ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);

        initAll();

    }

    @Override
    public synchronized void initAll() {
        if (allInited) return;
        // TextUtils.isEmpty is true for null, so a missing preference returns here before equals
        // could be called on null.
        if(TextUtils.isEmpty(PreferencesHelper.getInstance().getString(this,"confirmUserRightsInfo"))||!PreferencesHelper.getInstance().getString(this,"confirmUserRightsInfo").equals("yes")){
            return;
        }
        super.initAll();
        TellaZoApiClient.getInstance().init(this);
        initSy();
        initBugly();
        AddressInstance.getInstance().initProvince();
        initTencentLocation();
        // If any earlier step throws, the flag stays false and the next call repeats every step,
        // including the ones that already ran.
        allInited = true;
    }

    private void initSy() {
        OneKeyLoginManager.getInstance().setDebug(false);

        //一键登录初始化
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", (code, result) -> {

            // The callback only logs code and result; nothing else depends on whether
            // initialisation succeeded.
            Log.e("sysysy", "初始化： code==" + code + "   result==" + result);
        });
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // Delay in milliseconds before the SDK starts its upgrade work; downloaded packages go to
        // the public Downloads directory.
        Beta.initDelay = 1000;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.autoDownloadOnWifi = true;
        Beta.enableHotfix = true;
    }

    /**
     *
     * 初始化腾讯SDK
     */

    private TencentLocationManager mLocationManager;


    /**
     * Order matters here: the foreground notification is enabled before requestLocationUpdates, so
     * continuous updates start with it in place.
     */
    private void initTencentLocation() {
        mLocationManager = TencentLocationManager.getInstance(this);
        mLocationManager.setCoordinateType(1);
        mLocationManager.triggerCodeGuarder(true);


// 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(3)
                .setInterval(5000);

// 以前台服务方式运行定位，传入Notification对象
        mLocationManager.enableForegroundLocation(100, buildNotification());
// 定位结果监听
        TencentLocationListener listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // An error of 0 is the success case; any other code leaves latitude and longitude
                // at their last values.
                if (error == 0) {
                    String locationMsg = "(纬度=" + location.getLatitude()
                            + ",经度=" + location.getLongitude()
                            + ",精度=" + location.getAccuracy()
                            + "), 来源"
                            + "=" + location.getProvider()
                            + ", 城市=" + location.getCity()
                            + ", citycode=" + location.getCityCode();

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();

                } else {
                    String desc = "定位失败: " + reason;
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        };
// 传入listener，开始持续定位
        mLocationManager.requestLocationUpdates(request, listener, getMainLooper());

    }



    private NotificationManager notificationManager;
    /**
     * Stops the channel being created again if buildNotification runs more than once in the
     * process.
     */
    private boolean isCreateChannel;

    // 建立后台定位Notification
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From API 26 a notification needs a channel, created here with the package name as its
        // id.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE);//指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
        return notification;
    }

    /**
     * A compile-time constant, so its use in buildNotification above is valid even though it is
     * declared after that method.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "locationdemo" + "BackgroundLocation";    //后台定位 Notification 的渠道名称

}
