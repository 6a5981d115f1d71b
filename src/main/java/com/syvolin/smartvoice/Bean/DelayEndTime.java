package com.syvolin.smartvoice.Bean;

/**
 * Starts a countdown of this length, after which the running automation stops.
 */
public class DelayEndTime {
    private final int hour;
    private final int min;
    private final int second;

    public DelayEndTime(int hour, int min, int second) {
        this.hour = hour;
        this.min = min;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getSecond() {
        return second;
    }
}
