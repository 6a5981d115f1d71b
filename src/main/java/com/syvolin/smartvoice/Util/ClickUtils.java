/*
 * Gives user feedback as short vibrations, key-click sounds and an alarm ringtone, which is held
 * in one static field so a later call can stop it.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

public class ClickUtils {
    /**
     * Only one alarm exists at a time, because alarmVioce and stopAlarmVioce both replace this
     * reference.
     */
    private static Ringtone sAlarm;

    // A short vibration, unless the user switched all vibration off.
    public static void onlyVibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration is 50 ms, and it is skipped when there is no vibrator service or when the
        // DataUtil setting turns all vibration off.
        if (v != null && !DataUtil.getCloseAllVibrate(context)) v.vibrate(50);
    }

    // A click sound with the vibration.
    public static void Click(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK, -1);
        onlyVibrate(context);
    }

    public static void showClick(Context context) {
        Click(context);
    }

    // The alarm ringtone, looped until stopAlarmVioce.
    public static void alarmVioce(Context context) {
        // Stopping first means an earlier alarm is not left playing after its reference has been
        // overwritten.
        stopAlarmVioce();
        sAlarm = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (sAlarm == null) return;
        // setLooping exists only from API 28, so on older versions the tone plays once.
        if (Build.VERSION.SDK_INT >= 28) sAlarm.setLooping(true);
        sAlarm.play();
    }

    public static void stopAlarmVioce() {
        if (sAlarm != null) sAlarm.stop();
        sAlarm = null;
    }
}
