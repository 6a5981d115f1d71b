/*
 * Holds one row of the VIBRARY_BEAN table as plain fields with getters and setters; VibraryBeanDao
 * fills it from a cursor and reads its fields when binding statements.
 */
package com.syvolin.smartvoice.Bean.SQL;

public class VibraryBean {
    /**
     * Null until the bean is inserted, after which the DAO sets it to the new row id.
     */
    private Long id;

    /**
     * Stored in a UNIQUE column, so two stored beans cannot share a non-null value.
     */
    private String vibraryID;

    private String vibraryName;

    private String vibraryType;

    private String vibraryValue;

    private String createTime;

    private String remark;

    /**
     * Argument order follows the table's column order, which VibraryBeanDao relies on when
     * building a bean from a cursor row.
     */
    public VibraryBean(Long id, String vibraryID, String vibraryName,
                       String vibraryType, String vibraryValue, String createTime,
                       String remark) {
        this.id = id;
        this.vibraryID = vibraryID;
        this.vibraryName = vibraryName;
        this.vibraryType = vibraryType;
        this.vibraryValue = vibraryValue;
        this.createTime = createTime;
        this.remark = remark;
    }

    public VibraryBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVibraryID() {
        return this.vibraryID;
    }

    public void setVibraryID(String vibraryID) {
        this.vibraryID = vibraryID;
    }

    public String getVibraryName() {
        return this.vibraryName;
    }

    public void setVibraryName(String vibraryName) {
        this.vibraryName = vibraryName;
    }

    public String getVibraryType() {
        return this.vibraryType;
    }

    public void setVibraryType(String vibraryType) {
        this.vibraryType = vibraryType;
    }

    public String getVibraryValue() {
        return this.vibraryValue;
    }

    public void setVibraryValue(String vibraryValue) {
        this.vibraryValue = vibraryValue;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
