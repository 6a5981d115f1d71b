/*
 * Callback that passes a list of SearchMsgBeanRes grade-list entries to its implementer.
 */
package com.syvolin.smartvoice.Share.inteface;

import com.syvolin.smartvoice.Share.Bean.SearchMsgBeanRes;

import java.util.List;

public interface OnMsgListener {
    void result(List<SearchMsgBeanRes.BodyBean.DataBean.GradeListBean> msg);
}
