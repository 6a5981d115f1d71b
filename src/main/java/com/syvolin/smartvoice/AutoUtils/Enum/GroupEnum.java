package com.syvolin.smartvoice.AutoUtils.Enum;

// Action groups in the picker's column order; ActionDialog opens on the first one.
public enum GroupEnum {
    LOVE("收藏"), AUTO("自动化"), ACTION("动作"), APP("APP"), VIEW("控件"), TEXT("文字"), IMG("图片"),
    TIME("时间"), LOGIC("逻辑"), VIBRARY("变量"), TOOL("实用工具"), SYSTEM("系统配置"), TIP("提示"), DEV("远程设备");

    private final String groupName;

    GroupEnum(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}
