/*
 * Holds one entry of the action picker: its ActionEnum, name, remark, image resource and three
 * flags. All of them are set once by the constructor and read through getters.
 */
package com.syvolin.smartvoice.AutoUtils.Bean;

import com.syvolin.smartvoice.AutoUtils.Enum.ActionEnum;
import com.syvolin.smartvoice.AutoUtils.Enum.GroupEnum;

// One row of the action picker.
public class ChoseActionBean {
    /**
     * There are no setters and the fields are private, so an entry cannot change after
     * construction.
     */
    private ActionEnum actionType;
    private String actionName;
    private String actionRemark;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    private boolean hasDetail;

    public ChoseActionBean(GroupEnum groupType, ActionEnum actionType, String actionName, String actionRemark, int actionImg,
                           boolean isAs, boolean isVip, int androidOS, boolean hasDetail) {
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        this.hasDetail = hasDetail;
    }

    public ActionEnum getActionType() {
        return actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public int getActionImg() {
        return actionImg;
    }

    public boolean isAs() {
        return isAs;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isHasDetail() {
        return hasDetail;
    }
}
