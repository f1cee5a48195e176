/*
 * Stand-in for DetectResultBean of the face/document detection engine (com.didichuxing.alphaonesdk,
 * native, not available): the result the engine gives for one camera frame, with its extra data.
 * No engine runs here, so no result is ever made; callers only pass results along.
 */
package com.didichuxing.alphaonesdk.databean;

import com.didichuxing.alphaonesdk.databean.globaldoorgod.GlobalDoorGodResultBean;

public class DetectResultBean {
    /** Extra data of a frame's result. */
    public static class Extra {
        public String tag;
        public int degree;
    }

    public Extra extra = new Extra();

    /** The document detector's part of the result (card boxes, quality). */
    public GlobalDoorGodResultBean globalDoorGodResultBean;

    /** The face detector's part of the result (liveness). */
    public DiFaceResultBean diFaceResultBean;
}
