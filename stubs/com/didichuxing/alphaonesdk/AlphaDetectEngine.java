/*
 * Stand-in for the maker's face/document detection engine (com.didichuxing.alphaonesdk, native,
 * not available): no engine runs in this build, so init (loading the models a capture needs)
 * fails, and detect gives no result (null), which the frame dispatcher hands on as a frame
 * without a result.
 */
package com.didichuxing.alphaonesdk;

import android.content.Context;
import android.graphics.Rect;

import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public final class AlphaDetectEngine {
    /**
     * The model files each model type (0, 1, 2) needs on disk. The native engine and its model
     * list are absent, so none is named and no cached model is judged incomplete.
     */
    public static final String[] MODEL_FILES_TYPE0 = new String[0];
    public static final String[] MODEL_FILES_TYPE1 = new String[0];
    public static final String[] MODEL_FILES_TYPE2 = new String[0];

    private static final AlphaDetectEngine INSTANCE = new AlphaDetectEngine();

    private AlphaDetectEngine() {
    }

    public static AlphaDetectEngine getInstance() {
        return INSTANCE;
    }

    /** Loads the engine with these models; the native engine is absent, so this fails. */
    public boolean init(Context context, DetectModel[] models) {
        return false;
    }

    public DetectResultBean detect(byte[] data, int height, int width, Rect region, int rotation,
                                   String[] extraTags, int degree) {
        return null;
    }

    /**
     * The liveness detector's settings (steady-face window; colour check thresholds) and the
     * action it expects next. With no native engine there is nothing to set.
     */
    public void setRatios(boolean offsetRequired, float maxRatio, float minRatio, float satisfyRatio) {
    }

    public void configure(boolean enabled, float min, float max, float yaw, float pitch) {
    }

    public void notifyActionState(int mode, int state, int action) {
    }
}
