package com.syvolin.smartvoice.Bean;

/**
 * Asks the open automation editor for its action list.
 */
public class SendMsgGetActionListBean {
    public SendMsgGetActionListBean(String msg) {
    }
}
