/*
 * Stand-in for one card box of the document detector (alphaonesdk, native, absent): the card class
 * label (negative: no card), its probability and the box corners in preview pixels.
 */
package com.didichuxing.alphaonesdk.databean.globaldoorgod.inner;

public class DoorGodDetectBean {
    public float label;
    public float prob;
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
