// Stand-in for the maker's notification library (not served by any registry): RemoteViews notifications whose
// view clicks come back through PendingIntents to a dynamically registered receiver, and a foreground notice.
package com.youyi.yynoticlibrary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;
import android.widget.RemoteViews;

public class YYNoticSDK {
    public interface OnRemoteViewClickListener {
        void click(int notificationId, int viewId);
    }

    public interface OnNoticClickListener {
        void click(int id);
    }

    private static final YYNoticSDK INSTANCE = new YYNoticSDK();
    private static final String CHANNEL = "yy_notic", CHANNEL_SOUND = "yy_notic_sound";
    private Context mContext;
    private String mAction;
    private BroadcastReceiver mReceiver;
    private final SparseArray<Notification.Builder> mBuilders = new SparseArray<>();
    private final SparseArray<RemoteViews> mViews = new SparseArray<>();
    private final SparseArray<Object> mListeners = new SparseArray<>();

    public static YYNoticSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context c) {
        if (mReceiver != null) return;
        mContext = c.getApplicationContext();
        mAction = mContext.getPackageName() + ".YY_NOTIC_CLICK";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = manager();
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "常驻通知", NotificationManager.IMPORTANCE_LOW));
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_SOUND, "提示通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra("id", 0), view = intent.getIntExtra("view", -1);
                Object l = mListeners.get(id);
                if (l instanceof OnRemoteViewClickListener) ((OnRemoteViewClickListener) l).click(id, view);
                else if (l instanceof OnNoticClickListener) ((OnNoticClickListener) l).click(id);
            }
        };
        IntentFilter f = new IntentFilter(mAction);
        if (Build.VERSION.SDK_INT >= 33) mContext.registerReceiver(mReceiver, f, Context.RECEIVER_NOT_EXPORTED);
        else mContext.registerReceiver(mReceiver, f);
    }

    public void destroy() {
        if (mReceiver == null) return;
        for (int i = 0; i < mListeners.size(); i++) manager().cancel(mListeners.keyAt(i));
        mListeners.clear();
        mBuilders.clear();
        mViews.clear();
        mContext.unregisterReceiver(mReceiver);
        mReceiver = null;
    }

    // canCancel false: the user cannot swipe it away; sound false: a silent channel.
    public void view(Context c, int id, int layout, int smallIcon, boolean canCancel, boolean sound,
                     OnRemoteViewClickListener l, int... clickIds) {
        init(c);
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), layout);
        for (int i = 0; i < clickIds.length; i++) rv.setOnClickPendingIntent(clickIds[i], click(id, clickIds[i], i + 1));
        Notification.Builder b = builder(sound ? CHANNEL_SOUND : CHANNEL).setSmallIcon(smallIcon).setContent(rv)
                .setOngoing(!canCancel).setOnlyAlertOnce(true);
        mBuilders.put(id, b);
        mViews.put(id, rv);
        mListeners.put(id, l);
        manager().notify(id, b.build());
    }

    public void setImageViewResource(int id, int viewId, int res) {
        RemoteViews rv = mViews.get(id);
        if (rv == null) return;
        rv.setImageViewResource(viewId, res);
        repost(id);
    }

    public void setTextViewText(int id, int viewId, String text) {
        RemoteViews rv = mViews.get(id);
        if (rv == null) return;
        rv.setTextViewText(viewId, text);
        repost(id);
    }

    public void setViewVisibility(int id, int viewId, int visibility) {
        RemoteViews rv = mViews.get(id);
        if (rv == null) return;
        rv.setViewVisibility(viewId, visibility);
        repost(id);
    }

    public void cancelNotic(Context c, int id) {
        ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        mBuilders.remove(id);
        mViews.remove(id);
        mListeners.remove(id);
    }

    public void frontNormal(Service s, int id, String title, String text, int icon, OnNoticClickListener l) {
        init(s);
        mListeners.put(id, l);
        Notification n = builder(CHANNEL).setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setContentIntent(click(id, -1, 0)).setOngoing(true).build();
        s.startForeground(id, n);
    }

    private void repost(int id) {
        manager().notify(id, mBuilders.get(id).build());
    }

    private PendingIntent click(int id, int viewId, int index) {
        Intent i = new Intent(mAction).setPackage(mContext.getPackageName()).putExtra("id", id).putExtra("view", viewId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(mContext, id * 64 + index, i, flags);
    }

    private Notification.Builder builder(String channel) {
        return Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(mContext, channel) : new Notification.Builder(mContext);
    }

    private NotificationManager manager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
