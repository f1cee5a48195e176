/*
 * List helpers. Some message data classes (TaskResult, DeviceInfo, ChatMessage, OrderInfo2) name it
 * as their base class; it holds no state of its own.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ListUtils {

    /** A new list with the function applied to each element in order; null for a null list. */
    public static <T, R> List<R> map(List<T> list, Function<T, R> function) {
        if (list == null) {
            return null;
        }
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(function.apply(item));
        }
        return result;
    }
}
