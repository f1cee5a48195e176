/*
 * The face server's answer to the liveness guide request (GlobalFaceGuideFlow's init call): the
 * liveness plan, the action sequence, the Face++ token and id, the country, and the settings the
 * detector reads (steady-face window, colour check, video capture, model thresholds, appeal
 * session). Written from what the flow and the detector read; Gson fills the fields.
 */
package com.didi.security.difaceglobal.guide;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GlobalFaceGuideResponse implements Serializable {

    /** Liveness plan: 1/7 silent, 2/5/10 actions, 4/10 skip the local detection. */
    public int alive_plan;
    /** Engine action indexes (ActionType: 1 blink, 2 mouth, 3 shake, 4 nod). */
    public int[] face_plus_action;
    public boolean show_guide_page;
    public String bizToken;
    public String livenessId;
    public String country;
    /** "1" for the one-stop model, which keeps featureNumbers features. */
    public String oneStopModel;
    public int featureNumbers;
    /** Handed to the security library as the file-descriptor info kind when a face run starts. */
    public String getFileType;
    public Steady steady;
    public ColorInfo colorInfo;
    public CaptureInfo captureInfo;
    public AppealInfo appealInfo;
    public Extra extra;
    public WarnInfo warnInfo;
    public CustomizedInfo customizedInfo;
    public ModelParam modelParam;

    public Extra getExtra() {
        return extra;
    }

    public WarnInfo getWarnInfo() {
        return warnInfo != null ? warnInfo : new WarnInfo();
    }

    public CustomizedInfo getCustomizedInfo() {
        return customizedInfo != null ? customizedInfo : new CustomizedInfo();
    }

    public ModelParam getModelParam() {
        return modelParam != null ? modelParam : new ModelParam();
    }

    /** Where the face must sit and how steady it must be before detection counts. */
    @Keep
    public static class Steady implements Serializable {
        /** "1" when the face is held at a vertical offset. */
        public String isNeedOffset;
        public float offsety;
        public float maxRatios;
        public float minRatios;
        public float satisfyRatios;
        public float timeLimit;
        /** "1" to upload the steady-face frames. */
        public String isUpload;
        /** How often the steady face may be retried. */
        public int retryTimes;
    }

    /** Colour (flash) liveness settings, all as text from the server. */
    @Keep
    public static class ColorInfo implements Serializable {
        public String colorMax;
        public String colorMin;
        public String colorYaw;
        public String colorPitch;
        public String colorErrorCount;
        public String isAddLightSensor;
        public String colorWaitCount;
        public String wireframeUrl;
        public int[] colorErrorTypeArray;
    }

    /** Liveness video capture: on or off and its length in seconds. */
    @Keep
    public static class CaptureInfo implements Serializable {
        public boolean captureEnable;
        public int maxTime;
    }

    /** The appeal session a failed run can go on with. */
    @Keep
    public static class AppealInfo implements Serializable {
        public String faceSessionId;
    }

    /** Four free values of the detector's extra configuration. */
    @Keep
    public static class Extra implements Serializable {
        public String value1;
        public String value2;
        public String value3;
        public String value4;
    }

    /** Texts shown during the run. */
    @Keep
    public static class WarnInfo implements Serializable {
        public String livingPageTxt;
    }

    /** Mirror (face size) limits. */
    @Keep
    public static class CustomizedInfo implements Serializable {
        public float mirrorLongest;
        public float mirrorShortest;
    }

    /** Model thresholds: face quality and attack (spoof) check. */
    @Keep
    public static class ModelParam implements Serializable {
        public QualityParam qualityParam;
        public AttackParam attackParam;

        public QualityParam getQualityParam() {
            return qualityParam != null ? qualityParam : new QualityParam();
        }

        public AttackParam getAttackParam() {
            return attackParam != null ? attackParam : new AttackParam();
        }
    }

    @Keep
    public static class QualityParam implements Serializable {
        public float value;

        public float getValue() {
            return value;
        }
    }

    @Keep
    public static class AttackParam implements Serializable {
        public int timeout;
        public int retryTimes;
        public double attackThreshold;

        public int getTimeout() {
            return timeout;
        }

        public int getRetryTimes() {
            return retryTimes;
        }

        public double getAttackThreshold() {
            return attackThreshold;
        }
    }
}
