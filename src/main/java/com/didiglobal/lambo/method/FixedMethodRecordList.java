/*
 * LinkedList of MethodRecord capped at fixedSize: each add appends, then removes from the head and
 * recycles until the size fits. With size 3, a fourth add recycles the oldest record.
 */
package com.didiglobal.lambo.method;

import java.util.LinkedList;

public class FixedMethodRecordList extends LinkedList<MethodRecord> {
    private final int fixedSize;

    public FixedMethodRecordList(int fixedSize) {
        this.fixedSize = fixedSize;
    }

    @Override
    public boolean add(MethodRecord record) {
        super.add(record);
        while (size() > fixedSize) {
            MethodRecordPool.recycle(super.remove());
        }
        return true;
    }
}
