package com.syvolin.intentsdklibrary.SDK.Search;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.syvolin.intentsdklibrary.SDK.Action.ActionNormalSDK;

public class SearchSDK {
    private static final SearchSDK INSTANCE = new SearchSDK();

    public static SearchSDK getInstance() {
        return INSTANCE;
    }

    // The screen brightness on the 0..100 scale of ActionNormalSDK.setScreenNum.
    public int getSystemBrightness(Context context) {
        int b = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        return Math.round(b * 100 / 255f);
    }

    public int getCurrentVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public boolean getGPSState(Context context) {
        return ActionNormalSDK.isGPSOPen(context);
    }

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
