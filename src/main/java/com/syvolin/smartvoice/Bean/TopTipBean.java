package com.syvolin.smartvoice.Bean;

/**
 * A run tip to show while an automation runs.
 */
public class TopTipBean {
    private final String tip;

    public TopTipBean(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
