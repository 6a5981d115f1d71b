package com.syvolin.smartvoice.Bean;

/**
 * Tells MyApp a floating view's setting changed.
 */
public class ChangViewBean {
    private final String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }
}
