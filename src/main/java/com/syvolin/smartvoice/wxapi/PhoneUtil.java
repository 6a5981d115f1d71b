package com.syvolin.smartvoice.wxapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvolin.smartvoice.AD.MyApp;
import com.syvolin.smartvoice.Util.DataUtil;
import com.syvolin.smartvoice.Util.FileUtils;
import com.syvolin.smartvoice.Util.TimeUtils;

public class PhoneUtil {
    // The app's user ID (no device identifier is read). Made once and stored, in the settings and
    // in the ID file, which brings it back after a reinstall.
    public static synchronized String getIMEI(Context context) {
        String id = DataUtil.getUserID(context);
        if (TextUtils.isEmpty(id)) {
            id = FileUtils.readIDFile();
            if (TextUtils.isEmpty(id)) {
                id = TimeUtils.createID();
                FileUtils.saveIDFile(id);
            }
            DataUtil.setUserID(context, id);
        }
        return id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersion() {
        try {
            return MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
