/*
 * What a run's page asks of the business presenter that drives it: the guide card, camera and
 * frame work, hints and progress, the loading and permission dialogs, tracking, lifecycle and the
 * run's end (onResult). Written from the members its implementers override; a presenter that has
 * no use for a step (the biometric one has no camera) answers it with nothing.
 */
package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.business.detect.LocationConfigHolder;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

import camera.CameraConfig;
import detectcallback.DetectCallback;
import detectcallback.HintCallback;
import detectcallback.RecordCallback;

public interface BasePresenter {
    GuideResponseResult.Card getGuideCard();

    CameraConfig getCameraConfig();

    void setRecordCallback(RecordCallback recordCallback);

    boolean isRecordingEnabled();

    void setHintCallback(HintCallback callback);

    void onStart();

    boolean isCustomLayout();

    void setDetectCallback(DetectCallback callback);

    void setDetectEnabled(boolean enabled);

    void setSoundEnabled(boolean enabled);

    void onHint(String hint);

    void setTip(String tip);

    int getProgress();

    boolean checkFrame(int type, int width, int height, float luma, float hasFace, float motion);

    float computeScore(int type, int width, int height, float luma, float hasFace, float motion);

    Bitmap convertFrame(byte[] data, int cameraFacing, int cameraRotation, int deviceRotation);

    void startDetect(LocationConfigHolder configHolder);

    void onStatusUpdate(String status, int action);

    void setPermissions(String[] permissions);

    DiSafetyLoading createLoading();

    PermissionDialog createPermissionDialog();

    BasePresenter getPresenter();

    void onResume();

    void onPause();

    void onDestroy();

    void onBackPressed();

    void setStatusBarColor(int color);

    void onFragmentAttached(Fragment fragment);

    void setAnimatorListener(Animator.AnimatorListener listener);

    void setImageUri(Uri imageUri);

    Bitmap transformBitmap(Bitmap bitmap);

    void finishActivity();

    BuryPoint getBuryPoint();

    void onResult(ErrorCode errorCode, JSONObject resultJson);

    void release();

    void fetchPicture();

    void reset();

    /** The face page's progress (a presenter without one ignores it). */
    default void updateProgress(int progress) {
    }

    /** The engine models the next step needs (a presenter without an engine ignores it). */
    default void prepareModels(String[] models) {
    }

    /** The face model's offset on the preview (none without offset mode). */
    default layout.ModelOffset getModelOffset() {
        return null;
    }
}
