package com.syvolin.smartvoice.AutoUtils.Enum;

import com.syvolin.smartvoice.R;

// Places an action can be bound to; the binding is stored as ActionBean JSON under the constant's name (DataUtil.getDirectData).
public enum BindEnum {
    B_VOLUME_ADD("音量+键", "", R.drawable.s_volume_add, false),
    B_VOLUME_ADD_LONG("长按音量+键", "", R.drawable.s_volume_add, false),
    B_VOLUME_DES("音量-键", "", R.drawable.s_volume_dec, false),
    B_VOLUME_DES_LONG("长按音量-键", "", R.drawable.s_volume_dec, false),
    B_FLOAT_LEFT("悬浮球左滑", "按住悬浮球向左滑动后松开，即可执行绑定的动作", R.drawable.swipe_to, true),
    B_FLOAT_RIGHT("悬浮球右滑", "按住悬浮球向右滑动后松开，即可执行绑定的动作", R.drawable.swipe_to, true),
    B_FLOAT_UP("悬浮球上滑", "按住悬浮球向上滑动后松开，即可执行绑定的动作", R.drawable.swipe_to, true),
    B_FLOAT_DOWN("悬浮球下滑", "按住悬浮球向下滑动后松开，即可执行绑定的动作", R.drawable.swipe_to, true),
    B_FLOAT_CLICK("点击悬浮球", "点击一下悬浮球，即可执行绑定的动作", R.drawable.click01, true),
    B_AS_BUTTOM("无障碍按钮", "", R.drawable.setting_as, false),
    B_SHORTCUT("桌面快捷方式", "", R.drawable.icon, false);

    private final String bindName;
    private final String helpText;
    private final int bindImg;
    private final boolean showHelp;

    BindEnum(String bindName, String helpText, int bindImg, boolean showHelp) {
        this.bindName = bindName;
        this.helpText = helpText;
        this.bindImg = bindImg;
        this.showHelp = showHelp;
    }

    public String getBindName() {
        return bindName;
    }

    public String getHelpText() {
        return helpText;
    }

    public int getHelpImg() {
        return 0;
    }

    public int getBindImg() {
        return bindImg;
    }

    public boolean isShowHelp() {
        return showHelp;
    }
}
