// Stand-in for the maker's framework (not the real one): list helpers (random sample, integer range).
package core.base.app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** count different elements of the list (no element twice), in random order. */
    public static <T> List<T> sample(List<T> list, int count) {
        if (count < 0 || count > list.size()) {
            throw new IllegalArgumentException("cannot sample " + count + " of " + list.size() + " elements");
        }
        List<T> copy = new ArrayList<T>(list);
        Collections.shuffle(copy, MathUtils.random);
        return new ArrayList<T>(copy.subList(0, count));
    }

    /** The integers from (included) to toExclusive; e.g. range(0, 9) is 0..8. */
    public static List<Integer> range(int from, int toExclusive) {
        List<Integer> result = new ArrayList<Integer>();
        for (int i = from; i < toExclusive; i++) {
            result.add(i);
        }
        return result;
    }
}
