/*
 * A NumberPicker that displays and returns values as two digits, e.g. 5 as "05".
 */
package com.syvolin.smartvoice.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

// A two-digit number picker from 0 to the layout's android:max (59 when not given, e.g. 23 for hours).
public class TextConfigNumberPicker extends NumberPicker {
    public TextConfigNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        // The max comes from the android namespace "max" attribute on the layout tag.
        setMaxValue(attrs == null ? 59 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 59));
        setFormatter(v -> String.format(Locale.ROOT, "%02d", v));
    }

    public void showValue(String value) {
        try {
            // Null or non-numeric text, e.g. "ab", is ignored and the picker keeps its value.
            setValue(Integer.parseInt(value.trim()));
        } catch (Exception ignored) {
        }
    }

    public String getNowValue() {
        return String.format(Locale.ROOT, "%02d", getValue());
    }
}
