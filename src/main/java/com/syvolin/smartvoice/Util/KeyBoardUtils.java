/*
 * Shows and hides the soft keyboard for an EditText through the system input-method service.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
    // Waits a moment so that a window shown just before has the focus.
    public static void openKeybord(final Context context, final EditText editText) {
        editText.postDelayed(() -> {
            editText.requestFocus();
            // The focus is requested first, because the input method shows the keyboard for the
            // focused view; SHOW_IMPLICIT does not force it.
            imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    public static void closeKeybord(Context context, EditText editText) {
        // Hiding is keyed by the field's window token, not by the field itself.
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
