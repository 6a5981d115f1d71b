package com.syvolin.smartvoice.Bean;

import com.syvolin.smartvoice.Bean.SQL.AutoBean;

/**
 * Asks MyApp to run an automation: type 101 start, 102 pause, 103 resume, 104 stop.
 */
public class DoAutoBean {
    private final int type;
    private final AutoBean autoBean;

    public DoAutoBean(int type, AutoBean autoBean) {
        this.type = type;
        this.autoBean = autoBean;
    }

    public int getType() {
        return type;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }
}
