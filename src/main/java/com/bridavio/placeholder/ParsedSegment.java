/*
 * Result record for placeholder parsing; strings default to empty rather than null, and start and
 * end default to 0.
 */
package com.bridavio.placeholder;

/**
 *设置默认的Segment值
 */
public class ParsedSegment {
    /**
     * Filled only on the list's first entry; the other entries leave it empty.
     */
    public String text = "";
    public int start;
    public int end;
    public String replacement = "";
    public String attrOne = "";
    public String attrTwo = "";
}
