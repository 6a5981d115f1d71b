package com.syvolin.intentsdklibrary.Utils;

public class MathUtils {
    // The digits of the text in order, e.g. "音量调到50" gives "50"; "" when it has none.
    public static String findIntNum(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }
}
