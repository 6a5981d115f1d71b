package com.syvolin.smartvoice.Bean;

/**
 * Asks the open automation editor for its action list.
 */
public class SendMsgGetActionListBean {
    private final String msg;

    public SendMsgGetActionListBean(String msg) {
        this.msg = msg;
    }
}
