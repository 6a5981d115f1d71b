package com.syvolin.smartvoice.AutoUtils;

public class ActionData {
    // autoID of the automation open in AddAutoActivity; new actions are filed under it.
    public static String mNowAddAutoID;
}
