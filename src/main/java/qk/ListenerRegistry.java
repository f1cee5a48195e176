/*
 * The listeners a calling service tells of its call's events, in the order they were added; a
 * listener is held once.
 */
package qk;

import calling.CallbackItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    private final CopyOnWriteArrayList<CallbackItem> items = new CopyOnWriteArrayList<>();

    public void add(CallbackItem item) {
        if (item != null) {
            items.addIfAbsent(item);
        }
    }

    public void remove(CallbackItem item) {
        items.remove(item);
    }

    public int size() {
        return items.size();
    }

    /** A copy, so listeners added or removed while one pass runs do not change it. */
    public CallbackItem[] toArray() {
        return items.toArray(new CallbackItem[0]);
    }
}
