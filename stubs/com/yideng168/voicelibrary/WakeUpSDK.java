// Stand-in for the maker's wake-word engine (a device-level engine, not served by any registry): plain, it hears and reports nothing.
package com.yideng168.voicelibrary;

import android.content.Context;

public class WakeUpSDK {
    private static final WakeUpSDK ourInstance = new WakeUpSDK();

    public interface onWakeupListener {
        void onEvent(String name, String param, byte[] data, int offset, int length);
    }

    public static WakeUpSDK getInstance() {
        return ourInstance;
    }

    public void initVoiceWakeUp(Context context, onWakeupListener listener) {
    }

    public void startVoiceWakeUP() {
    }

    public void stopVoiceWakeUP() {
    }
}
