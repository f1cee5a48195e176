/*
 * Stand-in for the detection engine's model kinds (com.didichuxing.alphaonesdk, native, absent):
 * the models a detect presenter asks the engine to load (card detection, image quality, face
 * detection and liveness), each named by its type.
 */
package com.didichuxing.alphaonesdk.databean;

public enum DetectModel {
    DetectModelType,
    QualityModelType,
    DiFaceBioModelType,
    DiFaceLivenessModelType;

    public String type() {
        return name();
    }
}
