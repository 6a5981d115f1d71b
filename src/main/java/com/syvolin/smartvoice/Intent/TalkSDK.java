// Free chat, with no outside chat engine behind it: it answers that the line is not known yet and points to the
// talk library.
package com.syvolin.smartvoice.Intent;

import com.syvolin.smartvoice.inteface.OnIntentResult;

public class TalkSDK {

    public static void talk(String userID, String text, OnIntentResult onIntentResult) {
        String reply = "抱歉，我还不会回答“" + text + "”，您可以在词库里教我哦！";
        onIntentResult.result(true, reply, reply, null);
    }
}
