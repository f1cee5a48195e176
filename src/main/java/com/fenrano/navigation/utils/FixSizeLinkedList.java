/*
 * A linked list that keeps at most a fixed number of items: adding one more drops the oldest
 * (the presenter keeps the times of the last route taps in one).
 */
package com.fenrano.navigation.utils;

import java.util.LinkedList;

public class FixSizeLinkedList<T> extends LinkedList<T> {
    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T item) {
        while (size() >= capacity) {
            removeFirst();
        }
        return super.add(item);
    }
}
