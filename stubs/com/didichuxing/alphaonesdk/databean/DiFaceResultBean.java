/*
 * Stand-in for the face part of a frame's result from the detection engine
 * (com.didichuxing.alphaonesdk, native, not available): the face flag (position/action code),
 * whether the flag is an action, the quality and attack (spoof) scores and the face feature. No
 * engine runs here, so no result is ever made.
 */
package com.didichuxing.alphaonesdk.databean;

public class DiFaceResultBean {
    public int face_flag;
    public int action_label;
    public float quality_score;
    public float attack_score;
    public float[] feature;
}
