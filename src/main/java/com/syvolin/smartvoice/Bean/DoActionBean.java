package com.syvolin.smartvoice.Bean;

import com.syvolin.smartvoice.Bean.SQL.ActionBean;

/**
 * Asks MyApp to run one action.
 */
public class DoActionBean {
    private final ActionBean actionBean;

    public DoActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }
}
