/*
 * Builds asset paths and resource IDs for each business type. getResourcePath puts the token from
 * OneSdkManager.getAuthToken in front of a folder chosen by BIZ_TYPE. Face and audio names first
 * pass through helpers that substitute certain listed file names. getResourceId asks the matching
 * model library for an ID and falls back to -1.
 */
package com.didi.safety.onesdk.util;

import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.manager.OneSdkManager;
import facemodel.FaceModel;

/**
 * SDK 资源路径、资源 ID 以及音频路径映射工具类。
 */
public class ResourcePathUtil {

    /**
     * Used only for TYPE_AUDIO paths; it is public and non-final, so callers can change the
     * folder.
     */
    public static String audioResourceDir = "/oneSDK_resource_Android/oneAudio/";

    public static String READ_ALOUD_AUDIO_FILE = "onesdk_audio_read_aloud.mp3";
    public static String FACE_TIP_AUDIO_FILE = "onesdk_audio_face_tip.mp3";
    public static String FACE_TIP_LONG_AUDIO_FILE = "onesdk_audio_face_tip_long.mp3";

    /**
     * Only the three audio names above are substituted; any other name, including null, passes
     * through unchanged.
     */
    private static String resolveAudioFileName(String fileName) {
        String actualFileName = fileName;
        if (READ_ALOUD_AUDIO_FILE.equals(fileName)) {
            actualFileName = "";
        } else if (FACE_TIP_AUDIO_FILE.equals(fileName)) {
            actualFileName = "";
        } else if (FACE_TIP_LONG_AUDIO_FILE.equals(fileName)) {
            actualFileName = "";
        }
        return actualFileName;
    }

    public static String getResourcePath(BIZ_TYPE bizType, String audioName) {
        String authToken = OneSdkManager.getAuthToken();
        // Without a token no path is built, and null is returned for every type.
        if (TextUtils.isEmpty(authToken)) {
            return null;
        }
        String resourcePath;
        if (bizType == BIZ_TYPE.TYPE_FACE) {
            // The token is joined directly to a folder that starts with "/"; for a name not in the
            // face list, token T and name x.mp3 give T/oneSDK_resource_Android/oneFace/x.mp3.
            resourcePath = authToken + "/oneSDK_resource_Android/oneFace/" + resolveFaceAudioName(audioName);
        } else if (bizType == BIZ_TYPE.TYPE_AUDIO) {
            String audioFileName = resolveAudioFileName(audioName);
            resourcePath = authToken + audioResourceDir + audioFileName;
        } else if (bizType == BIZ_TYPE.TYPE_OCR) {
            // OCR and car-face names are appended as given, with no substitution.
            resourcePath = authToken + "/oneSDK_resource_Android/doorgod/" + audioName;
        } else if (bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            resourcePath = authToken + "/oneSDK_resource_Android/carFace/" + audioName;
        } else {
            // Any other type yields null.
            resourcePath = null;
        }
        return resourcePath;
    }

    /**
     * The seven meglive names listed are substituted; every other name passes through unchanged.
     */
    private static String resolveFaceAudioName(String audioName) {
        String actualAudioName;
        if ("onesdk_face_meglive_eye_blink.mp3".equals(audioName)) {
            actualAudioName = "";
        } else if ("onesdk_face_meglive_failed.mp3".equals(audioName)) {
            actualAudioName = "";
        } else if ("onesdk_face_meglive_mouth_open.mp3".equals(audioName)) {
            actualAudioName = "";
        } else if ("onesdk_face_meglive_pitch_down.mp3".equals(audioName)) {
            actualAudioName = "";
        } else if ("onesdk_face_meglive_success.mp3".equals(audioName)) {
            actualAudioName = "";
        } else if ("onesdk_face_meglive_well_done.mp3".equals(audioName)) {
            actualAudioName = "";
        } else if ("onesdk_face_meglive_yaw.mp3".equals(audioName)) {
            actualAudioName = "";
        } else {
            actualAudioName = audioName;
        }
        return actualAudioName;
    }

    /**
     * TYPE_FACE and TYPE_AUDIO both take IDs from FaceModel. A Throwable from the library call, or
     * any type not listed, returns -1.
     */
    public static int getResourceId(BIZ_TYPE bizType, String resourceName) {
        if (bizType == BIZ_TYPE.TYPE_FACE || bizType == BIZ_TYPE.TYPE_AUDIO) {
            try {
                return FaceModel.getResourceId(resourceName);
            } catch (Throwable ignored) {
            }
        } else if (bizType == BIZ_TYPE.TYPE_OCR) {
            try {
                return com.didichuxing.security.doorgod.DoorGodModel.getResourceId(resourceName);
            } catch (Throwable ignored) {
            }
        } else if (bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            try {
                return com.didichuxing.security.carface.CarFaceModel.getResourceId(resourceName);
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

}
