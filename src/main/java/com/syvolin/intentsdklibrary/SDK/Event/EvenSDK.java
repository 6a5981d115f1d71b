package com.syvolin.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.syvolin.intentsdklibrary.Bean.NowActivityNameBean;
import com.syvolin.intentsdklibrary.ScreenTextBean;

// Volume keys and long presses of home, back and recent (from the accessibility service), and screen on/off.
public class EvenSDK {
    // A key held at least this long is a long press.
    private static final long LONG_PRESS_MS = 500;
    private static final EvenSDK INSTANCE = new EvenSDK();
    public static OnScreenTextListener mOnScreenTextListener;
    public static OnActivityNameListener mOnActivityNameListener;
    // Every event of the accessibility service, while set (recording).
    public static OnAsEventListener mOnAsEventListener;
    private OnKeyEnumListener mKeyListener;
    private OnScreenEventListener mScreenListener;
    private BroadcastReceiver mScreenReceiver;

    public static EvenSDK getInstance() {
        return INSTANCE;
    }

    public enum KeyEnum {VOLUME_ADD, VOLUME_ADD_LONG, VOLUME_DES, VOLUME_DES_LONG, HOME_LONG, BACK_LONG, RECENT_LONG}

    public enum ScreenType {SCREEN_ON, SCREEN_OFF}

    public interface OnKeyEnumListener {
        void onResult(KeyEnum key);
    }

    public interface OnScreenEventListener {
        void onResult(ScreenType screenType);
    }

    public interface OnScreenTextListener {
        void onResult(ScreenTextBean screenTextBean);
    }

    public interface OnAsEventListener {
        void onResult(AccessibilityEvent event);
    }

    public interface OnActivityNameListener {
        void onResult(NowActivityNameBean nowActivityNameBean);
    }

    public void setOnKeyClickListener(OnKeyEnumListener listener) {
        mKeyListener = listener;
    }

    public void setOnScreenListener(Context context, OnScreenEventListener listener) {
        mScreenListener = listener;
        if (mScreenReceiver != null) return;
        mScreenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (mScreenListener != null)
                    mScreenListener.onResult(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) ? ScreenType.SCREEN_OFF : ScreenType.SCREEN_ON);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.getApplicationContext().registerReceiver(mScreenReceiver, filter);
    }

    // A volume key is reported when it is released: a press, or a long press when held LONG_PRESS_MS or more; home,
    // back and recent only as a long press. The key still reaches the system (false), so the volume keeps working.
    public boolean onKey(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP || mKeyListener == null) return false;
        boolean isLong = event.getEventTime() - event.getDownTime() >= LONG_PRESS_MS;
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) mKeyListener.onResult(isLong ? KeyEnum.VOLUME_ADD_LONG : KeyEnum.VOLUME_ADD);
        else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) mKeyListener.onResult(isLong ? KeyEnum.VOLUME_DES_LONG : KeyEnum.VOLUME_DES);
        else if (isLong && event.getKeyCode() == KeyEvent.KEYCODE_HOME) mKeyListener.onResult(KeyEnum.HOME_LONG);
        else if (isLong && event.getKeyCode() == KeyEvent.KEYCODE_BACK) mKeyListener.onResult(KeyEnum.BACK_LONG);
        else if (isLong && event.getKeyCode() == KeyEvent.KEYCODE_APP_SWITCH) mKeyListener.onResult(KeyEnum.RECENT_LONG);
        return false;
    }
}
