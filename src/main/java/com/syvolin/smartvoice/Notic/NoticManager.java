/*
 * Shows and hides the app's custom status-bar notifications through one shared instance, and
 * records each kind's visible state as a boolean in private SharedPreferences. show() first
 * records the kind as on, then builds a remote-view notification from a layout and attaches a
 * click handler for the listed view ids; hide() records it off and cancels by the kind's id. The
 * wake-up handlers toggle the auto-wake setting, swap the switch icon and post start or stop
 * events on the default EventBus. The music handlers forward to MusicSDK, and the reminder
 * handlers open the reminder list or cancel. FloatNotic and ShakeNotic match no case in show(), so
 * for them only the flag is written.
 */
package com.syvolin.smartvoice.Notic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Bean.EvenWakeUpBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBean;
import com.syvolin.smartvoice.Bean.SQL.RemindBeanSqlUtil;
import com.syvolin.smartvoice.Intent.MusicSDK;
import com.syvolin.smartvoice.Intent.RemindUtil;
import com.syvolin.smartvoice.R;
import com.syvolin.smartvoice.Remind.RemindListActivity;
import com.yideng168.voicelibrary.VoiceData;
import com.youyi.yynoticlibrary.YYNoticSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ************************************************************
 *  包名： com.syvolin.smartvoice.Notic
 *  描述： 通知栏管理类
 * **************************************************************
 */
public class NoticManager {

    /**
     * Created eagerly at class load, so every caller shares it; the class holds no fields, so all
     * state lives in preferences and the notification library.
     */
    private static final NoticManager ourInstance = new NoticManager();

    public static NoticManager getInstance() {
        return ourInstance;
    }

    private NoticManager() {
    }

    public void show(NoticEnum ne) {
        // The flag is written before the switch, so it reads true even for kinds with no case
        // below, where nothing is displayed.
        setNoticValue(MyApp.getContext(), ne, true);
        switch (ne) {
            case WakeNotic://语音唤醒通知

                // The view ids passed after the listener are the same ids the click switch
                // handles.
                YYNoticSDK.getInstance().view(MyApp.getContext(), ne.getNoticID(), R.layout.item_notic_wakeup, R.drawable.icon_small, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
                    @Override
                    public void click(int notificationId, int viewId) {
                        switch (viewId) {
                            case R.id.id_auto_edit:
                                // Toggles from the stored setting rather than from the icon: on
                                // becomes off with switch_off and "stop", and off becomes on with
                                // switch_on and "start", so the preference, the image and the
                                // event agree.
                                if (VoiceData.getAutoWakeUp(MyApp.getContext())) {
                                    VoiceData.setAutoWakeUp(MyApp.getContext(), false);
                                    YYNoticSDK.getInstance().setImageViewResource(notificationId, R.id.id_auto_edit, R.drawable.switch_off);
                                    EventBus.getDefault().post(new EvenWakeUpBean("stop"));
                                } else {
                                    VoiceData.setAutoWakeUp(MyApp.getContext(), true);
                                    YYNoticSDK.getInstance().setImageViewResource(notificationId, R.id.id_auto_edit, R.drawable.switch_on);
                                    EventBus.getDefault().post(new EvenWakeUpBean("start"));
                                }
                                break;
                            // Closing also turns auto-wake off and posts "stop" before removing
                            // the notification, so dismissing it stops wake-up instead of only
                            // hiding it.
                            case R.id.id_auto_close:
                                VoiceData.setAutoWakeUp(MyApp.getContext(), false);
                                EventBus.getDefault().post(new EvenWakeUpBean("stop"));
                                hide(NoticEnum.WakeNotic);
                                break;
                        }
                    }
                }, R.id.id_auto_edit, R.id.id_auto_close);

                break;
            case RemindNotic://提醒通知
                YYNoticSDK.getInstance().view(MyApp.getContext(), ne.getNoticID(), R.layout.item_notic_remind, R.drawable.icon_small, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
                    @Override
                    public void click(int notificationId, int viewId) {
                        switch (viewId) {
                            case R.id.id_notic_list://列表
                                ActionNormalSDK.getInstance().closeNotification(MyApp.getContext());
                                Intent intent = new Intent(MyApp.getContext(), RemindListActivity.class);
                                // NEW_TASK is required when starting an activity from a context
                                // that may not be an Activity; CLEAR_TOP brings an existing list
                                // activity in the task to the front instead of stacking another.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                                break;
                            case R.id.id_notic_close://关闭
                                // Cancels directly rather than through hide(), so the stored
                                // RemindNotic flag stays true after this close.
                                YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), notificationId);
                                break;
                        }
                    }
                }, R.id.id_notic_list, R.id.id_notic_close);

                // Pending reminders from searchAllRemindFalse are filtered and sorted, and the
                // first entry is treated as the next one due; with 3 entries the title reads
                // 目前有3个提醒在后台.
                List<RemindBean> all = RemindUtil.filterAndSortList(RemindBeanSqlUtil.getInstance().searchAllRemindFalse());
                // Text is updated by notification id, so it only takes effect after view() has
                // created the notification above.
                YYNoticSDK.getInstance().setTextViewText(ne.getNoticID(), R.id.id_name, "目前有" + all.size() + "个提醒在后台");
                // Requires at least one pending reminder: on an empty list get(0) throws
                // IndexOutOfBoundsException after the notification has already been shown.
                RemindBean remindBean = all.get(0);
                YYNoticSDK.getInstance().setTextViewText(ne.getNoticID(), R.id.id_detail, "即将提醒：" + remindBean.getTimer() + "\n提醒内容：" + remindBean.getRemindDetail());
                break;
            case MusicNotic://音乐通知
                YYNoticSDK.getInstance().view(MyApp.getContext(), ne.getNoticID(), R.layout.item_notic_music, R.drawable.icon_small, false, false, new YYNoticSDK.OnRemoteViewClickListener() {
                    @Override
                    public void click(int notificationId, int viewId) {
                        switch (viewId) {
                            case R.id.id_list://列表
                                ActionNormalSDK.getInstance().closeNotification(MyApp.getContext());
                                MusicSDK.showList();
                                break;
                            case R.id.id_pre://上一首
                                MusicSDK.pre();
                                break;
                            case R.id.id_pause://暂停
                                MusicSDK.pause();
                                break;
                            case R.id.id_play://播放
                                MusicSDK.start();
                                break;
                            case R.id.id_next://下一首
                                MusicSDK.next();
                                break;
                            case R.id.id_love://爱心
                                MusicSDK.love();
                                break;
                            // Stops playback, then goes through hide(), which also clears the
                            // MusicNotic flag.
                            case R.id.id_cancel://取消
                                MusicSDK.stop();
                                NoticManager.getInstance().hide(NoticEnum.MusicNotic);
                                break;
                        }
                    }
                }, R.id.id_list, R.id.id_pre, R.id.id_play, R.id.id_pause, R.id.id_next, R.id.id_love, R.id.id_cancel);
                break;
        }
    }

    /**
     * Clears the flag and cancels by the kind's id; this is safe to call for a kind that was never
     * shown.
     */
    public void hide(NoticEnum ne) {
        setNoticValue(MyApp.getContext(), ne, false);
        YYNoticSDK.getInstance().cancelNotic(MyApp.getContext(), ne.getNoticID());
    }


    /**
     * The key is "setNoticValue" plus the constant name, e.g. "setNoticValueWakeNotic", in the
     * "NoticManager" file; commit() writes synchronously, so a read straight after sees the value.
     */
    public static void setNoticValue(Context mContext, NoticEnum ne, boolean b) {
        mContext.getSharedPreferences("NoticManager", Activity.MODE_PRIVATE).edit().putBoolean("setNoticValue" + ne.toString(), b).commit();
    }

    /**
     * Returns false for a kind whose flag has never been written.
     */
    public static boolean getNoticValue(Context mContext, NoticEnum ne) {
        return mContext.getSharedPreferences("NoticManager", Activity.MODE_PRIVATE).getBoolean("setNoticValue" + ne.toString(), false);
    }
}
