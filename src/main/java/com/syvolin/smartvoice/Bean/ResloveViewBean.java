package com.syvolin.smartvoice.Bean;

/**
 * Asks MyApp to resolve the views on screen.
 */
public class ResloveViewBean {
    private final boolean show;

    public ResloveViewBean(boolean show) {
        this.show = show;
    }
}
