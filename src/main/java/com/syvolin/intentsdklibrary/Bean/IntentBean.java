/*
 * Holds one row of the INTENT_BEAN table as plain mutable fields with getters and setters.
 * IntentBeanDao writes the fields into statements in column order through the getters. It reads
 * rows back through the full constructor or the setters. Adding a field therefore means changing
 * this class, the Properties list, both bindValues methods and both readEntity methods in step.
 */
package com.syvolin.intentsdklibrary.Bean;

public class IntentBean {

    /**
     * Boxed so it can be null: a null id means the row has not been inserted yet, and
     * updateKeyAfterInsert fills it with the row id that SQLite assigns.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so inserting another bean with the same value through
     * insertOrReplace replaces the older row.
     */
    private String IntentID;//意图Id,唯一
    private String GroupName;//分组名
    private String GroupID;//组ID
    private String IntentName;//名字
    /**
     * Primitive, so it is never null; it is stored as 1 or 0 in a NOT NULL column and read back as
     * true for any non-zero value.
     */
    private boolean IsHot;//是否热门
    private String ShowName;//名字展示
    private String Exemaple;//例句
    private boolean hasValue;//是否带参数
    private String Regex;//匹配
    /**
     * Primitive and NOT NULL in the table; a bean built with the empty constructor carries 0 until
     * it is set.
     */
    private int Level;//优先级
    private boolean IsAs;//是否备案
    private boolean IsVIP;//是否VIP
    private String CreateUser;//创建人
    private String CreateTime;//创建时间
    private String Actiondetail;//行为详情

    /**
     * Parameter order follows columns 0 to 15, which readEntity relies on when it passes cursor
     * values by position.
     */
    public IntentBean(Long id, String IntentID, String GroupName, String GroupID,
                      String IntentName, boolean IsHot, String ShowName, String Exemaple,
                      boolean hasValue, String Regex, int Level, boolean IsAs,
                      boolean IsVIP, String CreateUser, String CreateTime, String Actiondetail) {
        this.id = id;
        this.IntentID = IntentID;
        this.GroupName = GroupName;
        this.GroupID = GroupID;
        this.IntentName = IntentName;
        this.IsHot = IsHot;
        this.ShowName = ShowName;
        this.Exemaple = Exemaple;
        this.hasValue = hasValue;
        this.Regex = Regex;
        this.Level = Level;
        this.IsAs = IsAs;
        this.IsVIP = IsVIP;
        this.CreateUser = CreateUser;
        this.CreateTime = CreateTime;
        this.Actiondetail = Actiondetail;
    }

    /**
     * Leaves id null and every boolean false, so a bean built this way and then inserted gets a
     * new id.
     */
    public IntentBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIntentID() {
        return this.IntentID;
    }

    public void setIntentID(String IntentID) {
        this.IntentID = IntentID;
    }

    public String getGroupName() {
        return this.GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupID() {
        return this.GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    public String getIntentName() {
        return this.IntentName;
    }

    public void setIntentName(String IntentName) {
        this.IntentName = IntentName;
    }

    public boolean getIsHot() {
        return this.IsHot;
    }

    public void setIsHot(boolean IsHot) {
        this.IsHot = IsHot;
    }

    public String getShowName() {
        return this.ShowName;
    }

    public void setShowName(String ShowName) {
        this.ShowName = ShowName;
    }

    public String getExemaple() {
        return this.Exemaple;
    }

    public void setExemaple(String Exemaple) {
        this.Exemaple = Exemaple;
    }

    public boolean getHasValue() {
        return this.hasValue;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

    public String getRegex() {
        return this.Regex;
    }

    public void setRegex(String Regex) {
        this.Regex = Regex;
    }

    public int getLevel() {
        return this.Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public boolean getIsAs() {
        return this.IsAs;
    }

    public void setIsAs(boolean IsAs) {
        this.IsAs = IsAs;
    }

    public boolean getIsVIP() {
        return this.IsVIP;
    }

    public void setIsVIP(boolean IsVIP) {
        this.IsVIP = IsVIP;
    }

    public String getCreateUser() {
        return this.CreateUser;
    }

    public void setCreateUser(String CreateUser) {
        this.CreateUser = CreateUser;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getActiondetail() {
        return this.Actiondetail;
    }

    public void setActiondetail(String Actiondetail) {
        this.Actiondetail = Actiondetail;
    }

}
