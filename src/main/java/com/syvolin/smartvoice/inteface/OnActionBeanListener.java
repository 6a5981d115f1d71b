/*
 * Callback that delivers one ActionBean through a single result call.
 */
package com.syvolin.smartvoice.inteface;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;

public interface OnActionBeanListener {
    void result(ActionBean actionBean);
}
