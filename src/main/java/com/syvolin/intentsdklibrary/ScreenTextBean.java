package com.syvolin.intentsdklibrary;

public class ScreenTextBean {
    private String packageName;
    private String text;

    public ScreenTextBean(String packageName, String text) {
        this.packageName = packageName;
        this.text = text;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getText() {
        return text;
    }
}
