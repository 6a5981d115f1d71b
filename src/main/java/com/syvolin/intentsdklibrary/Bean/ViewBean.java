package com.syvolin.intentsdklibrary.Bean;

public class ViewBean {
    private String viewID;

    public ViewBean(String viewID) {
        this.viewID = viewID;
    }

    public String getViewID() {
        return viewID;
    }
}
