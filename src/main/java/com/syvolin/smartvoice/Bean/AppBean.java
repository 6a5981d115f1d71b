package com.syvolin.smartvoice.Bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app (callers also pass its version, which nothing reads).
 */
public class AppBean {
    private final String appName;
    private final String packageName;
    private final Drawable appIcon;

    public AppBean(String appName, String packageName, String versionName, int versionCode, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
