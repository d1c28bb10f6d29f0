/*
 * Draws uniformly distributed ints from one shared Random.
 */
package cn.alvodex.android.parent.utils.helper;

import java.util.Random;

public class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * min（含）到 max（不含）之间的随机整数
     */
    public static int nextInt(int min, int max) {
        // Example: (3, 7) yields 3 to 6; max must exceed min, or nextInt throws.
        return min + RANDOM.nextInt(max - min);
    }
}
