/*
 * Returns a random int from min to max inclusive, e.g. (10, 100) gives 10 through 100.
 */
package com.syvolin.smartvoice.Util;

import java.util.Random;

public class RandomUtil {
    // Both ends included.
    public static int getRandomNum(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
