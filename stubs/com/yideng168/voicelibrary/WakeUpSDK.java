// Stand-in for the maker's wake-word engine (a device-level engine, not served by any registry): plain, it keeps its listener and state and reports nothing.
package com.yideng168.voicelibrary;

import android.content.Context;

public class WakeUpSDK {
    private static final WakeUpSDK ourInstance = new WakeUpSDK();
    private onWakeupListener mListener;
    private boolean mRunning;

    public interface onWakeupListener {
        void onEvent(String name, String param, byte[] data, int offset, int length);
    }

    public static WakeUpSDK getInstance() {
        return ourInstance;
    }

    public void initVoiceWakeUp(Context context, onWakeupListener listener) {
        mListener = listener;
    }

    public void startVoiceWakeUP() {
        mRunning = mListener != null;
    }

    public void stopVoiceWakeUP() {
        mRunning = false;
    }
}
