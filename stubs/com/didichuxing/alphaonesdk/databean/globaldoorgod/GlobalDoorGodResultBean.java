/*
 * Stand-in for the document detector's result for one frame (alphaonesdk "door god", native,
 * absent): the detected card boxes and the image-quality probabilities, as the OCR strategy and
 * upload read them. No engine runs here, so none is ever filled by a detector.
 */
package com.didichuxing.alphaonesdk.databean.globaldoorgod;

import com.didichuxing.alphaonesdk.databean.globaldoorgod.inner.DoorGodDetectBean;

public class GlobalDoorGodResultBean {
    public DoorGodDetectBean[] detection_result;
    public QualityResult quality_result;

    /** Probabilities that the card image is good, blurred or reflective. */
    public static class QualityResult {
        public float prob_qualityCar;
        public float prob_blurCar;
        public float prob_reflectiveCar;
    }
}
