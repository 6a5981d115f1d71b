package com.syvolin.smartvoice.Util;

public class StringUtils {
    // The text without the given phrases, e.g. ("打开微信", "打开") gives "微信".
    public static String replaceMethod(String text, String... phrases) {
        for (String p : phrases) text = text.replace(p, "");
        return text.trim();
    }
}
