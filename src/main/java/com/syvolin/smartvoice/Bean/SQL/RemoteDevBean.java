/*
 * Plain entity for one remote device row. RemoteDevBeanDao builds it through the three-argument
 * constructor and writes the generated row id back through setId after an insert.
 */
package com.syvolin.smartvoice.Bean.SQL;

/**
 * A remote device, row of REMOTE_DEV_BEAN keyed by the UNIQUE devID.
 */
public class RemoteDevBean {
    private Long id;
    private String devID;
    private String devName;

    public RemoteDevBean(Long id, String devID, String devName) {
        this.id = id;
        this.devID = devID;
        this.devName = devName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevID() {
        return devID;
    }

    public String getDevName() {
        return devName;
    }
}
