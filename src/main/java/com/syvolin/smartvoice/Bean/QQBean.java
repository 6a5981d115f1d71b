package com.syvolin.smartvoice.Bean;

/**
 * A QQ group entry; leve1 orders the list.
 */
public class QQBean {
    private int leve1;

    public int getLeve1() {
        return leve1;
    }
}
