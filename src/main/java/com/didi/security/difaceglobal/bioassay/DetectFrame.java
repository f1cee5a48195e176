/*
 * Plain holder for one detection frame: its id, image bytes, position values, quality, frame size
 * and optional result extra.
 */
package com.didi.security.difaceglobal.bioassay;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public class DetectFrame {

    public String frameId;
    public byte[] imageData;
    public double posX;
    public double posY;
    public float quality;
    public int frameWidth;
    public int frameHeight;

    public DetectResultBean.Extra resultExtra = null;
}
