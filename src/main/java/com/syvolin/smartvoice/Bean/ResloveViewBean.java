package com.syvolin.smartvoice.Bean;

/**
 * Asks MyApp to resolve the views on screen.
 */
public class ResloveViewBean {
    public ResloveViewBean(boolean show) {
    }
}
