// Stand-in for the maker's view library (not served by any registry): a dialog callback.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
