package com.syvolin.smartvoice.Bean;

/**
 * Tells MyApp a floating view's setting changed.
 */
public class ChangViewBean {
    public ChangViewBean(String viewName) {
    }
}
