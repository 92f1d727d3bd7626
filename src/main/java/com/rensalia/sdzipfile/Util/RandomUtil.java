/*
 * Both ends are included: with min 3 and max 5, nextInt(3) gives 0 to 2, so the result is 3 to 5.
 * max must not be less than min, because nextInt throws when its bound is 0 or less.
 */
package com.rensalia.sdzipfile.Util;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * min 到 max 之间的随机数（含两端）
     */
    public static int getRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
