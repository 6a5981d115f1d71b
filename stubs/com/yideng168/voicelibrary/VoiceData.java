// Stand-in for the maker's voice library (not served by any registry): the auto wake-up switch in SharedPreferences.
package com.yideng168.voicelibrary;

import android.content.Context;

public class VoiceData {
    public static boolean getAutoWakeUp(Context context) {
        return context.getSharedPreferences("VoiceData", Context.MODE_PRIVATE).getBoolean("autoWakeUp", false);
    }

    public static void setAutoWakeUp(Context context, boolean on) {
        context.getSharedPreferences("VoiceData", Context.MODE_PRIVATE).edit().putBoolean("autoWakeUp", on).apply();
    }
}
