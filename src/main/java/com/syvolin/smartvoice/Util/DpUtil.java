/*
 * Converts dp to screen pixels by multiplying by the display density and rounding half up for
 * positive values.
 */
package com.syvolin.smartvoice.Util;

import android.content.Context;

public class DpUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
