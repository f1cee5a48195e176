/*
 * Stand-in for the maker's face/document detection engine (com.didichuxing.alphaonesdk, native,
 * not available). init (loading the models a document capture needs) fails, and a detection
 * without the face model's tag gives no result (null), which the frame dispatcher hands on as a
 * frame without a result. Asked with the face model's tag (DiFaceBioModelType), it judges the
 * frame's brightness plane as a plain face finder: the face is the part that stands out from the
 * frame's border (brightness differing by more than 40); from its size, place and the frame's
 * brightness it gives the face flag the liveness check reads (-1 a usable face; 0 none, 1 not
 * centred, 2 too far, 3 too close, 7 bad light), the face's contrast as quality score and its
 * flatness (share of one brightness) as attack score. It computes no feature vector.
 */
package com.didichuxing.alphaonesdk;

import android.content.Context;
import android.graphics.Rect;

import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;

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
        if (extraTags == null || !java.util.Arrays.asList(extraTags).contains(DetectModel.DiFaceBioModelType.type())
                || data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        DetectResultBean bean = new DetectResultBean();
        bean.extra.degree = degree;
        bean.diFaceResultBean = judgeFace(data, width, height);
        return bean;
    }

    private static DiFaceResultBean judgeFace(byte[] y, int width, int height) {
        DiFaceResultBean face = new DiFaceResultBean();
        long sum = 0;
        long border = 0;
        int borderCount = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int v = y[row * width + col] & 0xff;
                sum += v;
                if (row == 0 || col == 0 || row == height - 1 || col == width - 1) {
                    border += v;
                    borderCount++;
                }
            }
        }
        int mean = (int) (sum / ((long) width * height));
        int borderMean = (int) (border / borderCount);
        int left = width, top = height, right = -1, bottom = -1, count = 0;
        long faceSum = 0;
        int[] histogram = new int[256];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int v = y[row * width + col] & 0xff;
                if (Math.abs(v - borderMean) > 40) {
                    count++;
                    faceSum += v;
                    histogram[v]++;
                    left = Math.min(left, col);
                    right = Math.max(right, col);
                    top = Math.min(top, row);
                    bottom = Math.max(bottom, row);
                }
            }
        }
        float frameArea = (float) width * height;
        if (mean < 30 || mean > 235) {
            face.face_flag = 7;
        } else if (count < frameArea * 0.02f) {
            face.face_flag = 0;
        } else {
            float boxArea = (float) (right - left + 1) * (bottom - top + 1);
            float dx = Math.abs((left + right) / 2f - width / 2f) / width;
            float dy = Math.abs((top + bottom) / 2f - height / 2f) / height;
            if (dx > 0.15f || dy > 0.15f) {
                face.face_flag = 1;
            } else if (boxArea < frameArea * 0.08f) {
                face.face_flag = 2;
            } else if (boxArea > frameArea * 0.7f) {
                face.face_flag = 3;
            } else {
                face.face_flag = -1;
            }
        }
        if (count > 0) {
            int faceMean = (int) (faceSum / count);
            int peak = 0;
            for (int n : histogram) {
                peak = Math.max(peak, n);
            }
            face.quality_score = Math.min(1f, Math.abs(faceMean - borderMean) / 255f * 2f);
            face.attack_score = (float) peak / count;
        }
        return face;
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
