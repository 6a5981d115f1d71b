/*
 * Callback delivering a success flag, two strings and a MsgResultBean.
 */
package com.syvolin.smartvoice.inteface;

import com.syvolin.smartvoice.Bean.MsgResultBean;

public interface OnIntentResult {
    void result(boolean isOk, String msg, String showResult, MsgResultBean bean);
}
