package com.syvolin.smartvoice.Bean;

/**
 * Turns wake-up listening on ("start") or off ("stop").
 */
public class EvenWakeUpBean {
    private final String value;

    public EvenWakeUpBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
