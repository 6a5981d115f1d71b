// Entry of the ad network (a plain stand-in: no ad is shown) and holder of the app's own channel values.
package com.syvolin.smartvoice.AD;

import android.content.Context;

import com.syvolin.smartvoice.R;

public class ADSDK {
    private static final ADSDK ourInstance = new ADSDK();
    // Base address of the maker's server, from the server_host setting.
    public static String HOST = MyApp.getContext().getString(R.string.server_host);
    public static boolean mIsGDT = false;
    public static boolean isFreeTest = false;
    public static String appFlag = "smartvoice";
    public static String nowCheckVersion = "";

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
    }

    public void showAD(Context context, boolean flag, OnADFinishListener listener) {
        if (listener != null) {
            listener.result(false);
        }
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
