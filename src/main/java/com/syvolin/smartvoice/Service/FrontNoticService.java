/*
 * Keeps a started, unbound service running, posting a persistent foreground notification through
 * YYNoticSDK on Android O and later. Tapping the notification opens AutoSettingActivity.
 */
package com.syvolin.smartvoice.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvolin.smartvoice.Activity.AutoSettingActivity;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Util.LogUtil;
import com.youyi.yynoticlibrary.YYNoticSDK;

public class FrontNoticService extends Service {

    private static final String TAG = "FrontNoticService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification is only set up on API 26 and above; older versions keep running without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFrontService();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent and
        // flags are ignored.
        return START_STICKY;
    }

    private void setFrontService() {
        LogUtil.d(TAG, "setFrontService");
        //利用sdk发起一个前台通知,点击进入自动设置页
        YYNoticSDK.getInstance().frontNormal(this, 0x829,
                MyApp.getContext().getString(R.string.app_name),
                "前台保活,防止被关闭,点此前往关闭", R.drawable.icon, new YYNoticSDK.OnNoticClickListener() {
                    @Override
                    public void click(int id) {
                        Intent intent = new Intent(MyApp.getContext(), AutoSettingActivity.class);
                        // The activity is started from the application context rather than an
                        // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });
    }


}
