/*
 * A linked list that keeps at most a fixed number of elements: adding to a full list drops the
 * oldest first, so the monitors (frames, GC, flow messages, trace events) keep only their most
 * recent records, oldest first.
 */
package com.didiglobal.lambo.looper;

import java.util.LinkedList;

public class FixedLinkedList<E> extends LinkedList<E> {

    private final int capacity;

    public FixedLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public synchronized boolean add(E e) {
        while (capacity > 0 && size() >= capacity) {
            removeFirst();
        }
        return super.add(e);
    }
}
