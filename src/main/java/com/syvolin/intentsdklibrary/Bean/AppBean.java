package com.syvolin.intentsdklibrary.Bean;

/**
 * An installed app, row of APP_BEAN keyed by the UNIQUE packageName.
 */
public class AppBean {
    private Long id;
    private String packageName;
    private String appName;

    public AppBean(Long id, String packageName, String appName) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
