/*
 * Static stack of reset MethodRecord objects. recycle clears a record's fields and keeps it if
 * fewer than 50 are held; otherwise the record is left for the garbage collector.
 */
package com.didiglobal.lambo.method;

import java.util.Stack;

public class MethodRecordPool {
    private static Stack<MethodRecord> pool = new Stack<>();

    public static void recycle(final MethodRecord record) {
        if (record == null) return;
        record.threadId = 0;
        record.methodName = null;
        record.startTime = 0;
        record.endTime = 0;
        record.cpuTime = 0;
        record.depth = 0;
        record.inUse = false;

        if (pool.size() < 50) {
            pool.push(record);
        }
    }
}
