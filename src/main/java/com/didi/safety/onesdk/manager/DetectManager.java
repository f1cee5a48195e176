/*
 * The detection session of a run, as the manager reaches it: the current one (none until a
 * detection flow starts one), its release at exit, and the stack traces of the last start and
 * release, which the manager reports when an exit finds no session. The detection engine is
 * native and absent from this build, so an image handed to a session fails with DETECT_FAILED.
 */
package com.didi.safety.onesdk.manager;

import java.util.zip.CRC32;

import ld.ModelInfo;
import safety.callback.CaptureCallback;
import watermark.WaterMarkCallback;

import android.util.Log;

import com.didi.safety.onesdk.ErrorCode;

import safety.callback.DetectCallback2;

public class DetectManager {
    private static DetectManager instance;
    private static String startStackTrace;
    private static String finishStackTrace;

    public static DetectManager getInstance() {
        return instance;
    }

    public static String getStartStackTrace() {
        return startStackTrace;
    }

    public static String getFinishStackTrace() {
        return finishStackTrace;
    }

    public void detectImage(byte[] image, int degree, String tag, DetectCallback2 callback) {
        callback.onError(ErrorCode.DETECT_FAILED);
    }

    public void release() {
        finishStackTrace = Log.getStackTraceString(new Throwable("release"));
        if (instance == this) {
            instance = null;
        }
    }

    // ---- a face run's session

    private String engineInfo;

    /** A detection flow starts its session: it becomes the current one. */
    public static DetectManager start() {
        instance = new DetectManager();
        startStackTrace = Log.getStackTraceString(new Throwable("start"));
        return instance;
    }

    /** What the engine is set to now (the colour step of the colour liveness check). */
    public String getEngineInfo() {
        return engineInfo;
    }

    public void setExtraInfo(String info) {
        engineInfo = info;
    }

    /**
     * Marks a picture of the session with the engine's watermark (the engine stand-in marks
     * nothing into the pixels): the picture and its mark code (CRC32 of the picture and the
     * session's engine info, hex).
     */
    public void waterMark(byte[] image, String waterMarking, WaterMarkCallback callback) {
        if (image == null) {
            callback.onError(ErrorCode.NO_IMAGE);
            return;
        }
        CRC32 crc = new CRC32();
        crc.update(image);
        if (engineInfo != null) {
            crc.update(engineInfo.getBytes());
        }
        WaterMarkCallback.Result result = new WaterMarkCallback.Result();
        result.image = image;
        result.code = Long.toHexString(crc.getValue());
        callback.onSuccess(result);
    }

    /**
     * The second (fingerprint) camera's capture with these settings: no second camera is in this
     * build, so the capture reports that it could not start.
     */
    public void loadModels(CaptureCallback callback, ModelInfo[] models) {
        callback.onError(new IllegalStateException("no second camera"));
    }

    /** Ends the run of this session with this result code. */
    public void exitSession(int code) {
        OneSdkManager.exit(new ErrorCode(code, null));
    }
}
