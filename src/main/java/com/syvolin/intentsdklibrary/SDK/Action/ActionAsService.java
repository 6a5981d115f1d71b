package com.syvolin.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityButtonController;
import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.syvolin.intentsdklibrary.Bean.ClickAsButtonBean;
import com.syvolin.intentsdklibrary.Bean.NowActivityNameBean;
import com.syvolin.intentsdklibrary.SDK.Event.EvenSDK;
import com.syvolin.intentsdklibrary.ScreenTextBean;

import org.greenrobot.eventbus.EventBus;

// The app's accessibility service (config: res/xml/accessibility_service_config.xml).
public class ActionAsService extends AccessibilityService {
    // Set while the service is connected.
    public static ActionAsService sService;

    @Override
    protected void onServiceConnected() {
        sService = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAccessibilityButtonController().registerAccessibilityButtonCallback(new AccessibilityButtonController.AccessibilityButtonCallback() {
                @Override
                public void onClicked(AccessibilityButtonController controller) {
                    EventBus.getDefault().post(new ClickAsButtonBean());
                }
            });
        }
    }

    // Window and content changes go out as EventBus events, each only while its EvenSDK listener is set.
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (EvenSDK.mOnAsEventListener != null) EvenSDK.mOnAsEventListener.onResult(event);
        if (event.getPackageName() == null) return;
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getClassName() != null) {
            ActionAsSDK.nowActivity = event.getClassName().toString();
            if (EvenSDK.mOnActivityNameListener != null) {
                EventBus.getDefault().post(new NowActivityNameBean());
            }
        }
        if (EvenSDK.mOnScreenTextListener != null) {
            EventBus.getDefault().post(new ScreenTextBean());
        }
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        return EvenSDK.getInstance().onKey(event);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        sService = null;
        super.onDestroy();
    }
}
