// TODO(phase B)
package com.syvolin.smartvoice.Intent;

import com.syvolin.smartvoice.inteface.OnIntentResult;

// Free chat for sentences no rule matches: the reply is spoken and shown.
public class TalkSDK {

    public static void talk(String userID, String text, OnIntentResult onIntentResult) {
        String reply = "抱歉，我还不会回答“" + text + "”，您可以在词库里教我哦！";
        onIntentResult.result(true, reply, reply, null);
    }
}
