package com.syvolin.smartvoice.OCR;

// OCR use count of one day, kept as JSON in the counter file.
public class NumBean {
    private String day;
    private int num;

    public NumBean(String day, int num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public int getNum() {
        return num;
    }
}
