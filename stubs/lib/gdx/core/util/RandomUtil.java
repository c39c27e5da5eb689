// Stand-in for the maker's framework (not the real one): random numbers, picks and shuffles on libGDX's MathUtils.random.
package lib.gdx.core.util;

import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

/** Static random helpers; all draw from {@link MathUtils#random}. */
public final class RandomUtil {

    private RandomUtil() {
    }

    /** A number from min to max, max included when inclusive is true; an empty range gives min. */
    public static int randomInRange(int min, int max, boolean inclusive) {
        int top = inclusive ? max : max - 1;
        if (top <= min) {
            return min;
        }
        return MathUtils.random(min, top);
    }

    /** A number from 0 to n, both included. */
    public static int randomUpTo(int n) {
        return MathUtils.random(n);
    }

    /** A number from 0 to n - 1. */
    public static int randomBelow(int n) {
        return MathUtils.random.nextInt(n);
    }

    /** A number from min to max, both included. */
    public static int randomBetween(int min, int max) {
        return MathUtils.random(min, max);
    }

    /** A number from min (included) to max (excluded). */
    public static float randomFloat(float min, float max) {
        return MathUtils.random(min, max);
    }

    public static boolean randomBoolean() {
        return MathUtils.randomBoolean();
    }

    /** One element of a non-empty list, each equally likely. */
    public static <T> T randomItem(List<T> list) {
        return list.get(MathUtils.random.nextInt(list.size()));
    }

    /** Shuffles the list in place. */
    public static void shuffle(List<?> list) {
        Collections.shuffle(list, MathUtils.random);
    }
}
