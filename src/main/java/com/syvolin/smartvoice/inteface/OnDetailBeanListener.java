/*
 * Callback that delivers a success flag and a DetailBean together.
 */
package com.syvolin.smartvoice.inteface;

import com.syvolin.smartvoice.AutoUtils.Bean.DetailBean;

public interface OnDetailBeanListener {
    void result(boolean isOk, DetailBean detailBean);
}
