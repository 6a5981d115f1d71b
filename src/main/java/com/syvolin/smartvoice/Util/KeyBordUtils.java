/*
 * Forwards to KeyBoardUtils; closing takes the context from the field itself, so callers pass only
 * the EditText.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.widget.EditText;

public class KeyBordUtils {
    public static void openKeybord(Context context, EditText editText) {
        KeyBoardUtils.openKeybord(context, editText);
    }

    public static void closeKeybord(EditText editText) {
        KeyBoardUtils.closeKeybord(editText.getContext(), editText);
    }
}
