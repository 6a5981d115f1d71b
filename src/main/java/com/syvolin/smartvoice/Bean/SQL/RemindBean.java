/*
 * Carries one reminder row between RemindBeanDao and its callers; the field order matches the
 * REMIND_BEAN columns.
 */
package com.syvolin.smartvoice.Bean.SQL;

/**
 * A reminder (note), row of REMIND_BEAN keyed by the UNIQUE remindID; hasRemind is set once it was shown.
 */
public class RemindBean {
    /**
     * Null until inserted; RemindBeanDao.updateKeyAfterInsert fills in the SQLite row id.
     */
    private Long id;
    private String remindID;
    private String type;
    private String timer;
    private String remindDetail;
    /**
     * Stored as 0 or 1 in the NOT NULL column HAS_REMIND. setHasRemind is the only field setter
     * besides setId.
     */
    private boolean hasRemind;

    public RemindBean(Long id, String remindID, String type, String timer, String remindDetail, boolean hasRemind) {
        this.id = id;
        this.remindID = remindID;
        this.type = type;
        this.timer = timer;
        this.remindDetail = remindDetail;
        this.hasRemind = hasRemind;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemindID() {
        return remindID;
    }

    public String getType() {
        return type;
    }

    public String getTimer() {
        return timer;
    }

    public String getRemindDetail() {
        return remindDetail;
    }

    public boolean getHasRemind() {
        return hasRemind;
    }

    public void setHasRemind(boolean hasRemind) {
        this.hasRemind = hasRemind;
    }
}
