/*
 * Holds items in insertion order up to a fixed capacity, dropping the oldest first and reporting
 * each drop to an optional EvictionListener.
 */
package track.core;

import java.util.Deque;
import java.util.LinkedList;

public class BoundedBuffer<T> {

    private int capacity;

    private Deque<T> items = new LinkedList<>();

    private EvictionListener<T> listener;

    public BoundedBuffer(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedBuffer(int capacity, EvictionListener<T> listener) {
        this(capacity);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void add(T item) {
        if (item != null) {
            // Evicts from the head until there is room. With capacity 3 and three items held, the
            // oldest is removed and passed to the listener before the new item is appended.
            while (!items.isEmpty() && items.size() >= capacity) {
                T evictItem = items.poll();
                if (listener != null) {
                    listener.onEvicted(evictItem);
                }
            }
            items.add(item);
        }
    }

    public T peekFirst() {
        return items.peek();
    }

    public T peekLast() {
        return items.peekLast();
    }

    public T removeFirst() {
        return items.pollFirst();
    }

    public interface EvictionListener<T> {
        void onEvicted(T item);
    }
}
