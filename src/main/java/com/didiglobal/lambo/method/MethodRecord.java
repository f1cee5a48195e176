/*
 * Mutable timing record for one method call, reused through MethodRecordPool; getDuration returns
 * endTime minus startTime.
 */
package com.didiglobal.lambo.method;

public class MethodRecord {

    public long threadId;
    public String methodName;
    public long startTime;
    public long endTime;
    public long cpuTime;
    public boolean inUse;
    public int depth;
    public long sequence;

    public long getDuration() {
        return endTime - startTime;
    }
}
