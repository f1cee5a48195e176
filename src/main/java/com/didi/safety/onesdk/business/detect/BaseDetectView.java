/*
 * The view of a capture page: a layout set as the activity's content, its camera surface, detect
 * rectangle, tips, overlays, confirm and requirement panels, and the taps it hands to the page's
 * controller (detectCallback; no tap goes through while the view is not interactive). A concrete
 * view names its layout and does the drawing; the base maps the detect presenter's page calls onto
 * them (frame and outline images, status image, shutter, confirm page).
 */
package com.didi.safety.onesdk.business.detect;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public abstract class BaseDetectView implements DetectView {
    protected DetectCallback2 detectCallback;
    private View root;
    private boolean interactive = true;
    private GuideResponseResult.Card card;
    private boolean autoCapture;

    public void init(FragmentActivity activity, final DetectCallback2 callback) {
        root = activity.getLayoutInflater().inflate(getLayout(), null);
        activity.setContentView(root);
        detectCallback = gate(callback);
    }

    private DetectCallback2 gate(final DetectCallback2 callback) {
        return new DetectCallback2() {
            @Override public void onCloseClick() { if (interactive) callback.onCloseClick(); }
            @Override public void onTitleRightClick() { if (interactive) callback.onTitleRightClick(); }
            @Override public void onVolumeClick() { if (interactive) callback.onVolumeClick(); }
            @Override public void onTorchClick() { if (interactive) callback.onTorchClick(); }
            @Override public void onDetectRectClick() { if (interactive) callback.onDetectRectClick(); }
            @Override public void onRequireCloseClick() { if (interactive) callback.onRequireCloseClick(); }
            @Override public void onBigImageClick() { if (interactive) callback.onBigImageClick(); }
            @Override public void onCloseBigImageClick() { if (interactive) callback.onCloseBigImageClick(); }
            @Override public void onUploadClick() { if (interactive) callback.onUploadClick(); }
            @Override public void onRecaptureClick() { if (interactive) callback.onRecaptureClick(); }
            @Override public void onCameraControlClick() { if (interactive) callback.onCameraControlClick(); }
        };
    }

    public View findView(int id) {
        return root == null ? null : root.findViewById(id);
    }

    public View getRoot() {
        return root;
    }

    /** The card shown and whether the page captures by itself (set by the controller). */
    public void bindCard(GuideResponseResult.Card card, boolean autoCapture) {
        this.card = card;
        this.autoCapture = autoCapture;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setFlashlightState(boolean on) {
        setTorchOn(on);
    }

    /** Editing a capture (a picked picture) shows the confirm panel. */
    public void setEditing(boolean editing) {
        setCaptureConfirmMode(editing);
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return card;
    }

    @Override
    public boolean isAutoCapture() {
        return autoCapture;
    }

    @Override
    public void setCaptureButtonVisible(boolean visible) {
        setCameraControlVisible(visible);
    }

    @Override
    public void setFrameVisible(boolean visible) {
        setDetectOutlineVisible(visible);
    }

    @Override
    public void setFrameUrl(String url) {
        loadExampleImage(url);
    }

    @Override
    public void setOutlineUrl(String url) {
        loadDetectOutline(url);
    }

    @Override
    public void setStatusImage(Uri uri) {
        if (uri != null) {
            loadDetectOutline(uri.toString());
        }
    }

    @Override
    public void showConfirmPage() {
        setCaptureConfirmMode(true);
    }

    public abstract int getLayout();

    public abstract int getLayoutContainerId();

    public abstract void loadExampleImage(String exampleImage);

    public abstract void loadDetectOutline(String detectOutline);

    public abstract void loadBigImage(Uri bigImageUri);

    public abstract GLSurfaceView getSurfaceView();

    public abstract void setCaptureRequireVisible(boolean visible);

    public abstract void setBigImageContainerVisible(boolean visible);

    public abstract boolean isDetectReady();

    public abstract void applyViewColor(GuideResponseResult.ViewColor viewColor);

    public abstract void setCameraControlVisible(boolean visible);

    public abstract boolean isCaptureConfirmShowing();

    public abstract void setFocusIconVisible(boolean visible);

    public abstract void setCaptureConfirmMode(boolean activeMode);

    public abstract void setVolumeVisible(boolean visible);

    public abstract void setVolumeOn(boolean volumeOn);

    public abstract void playDetectAnimation(int duration);

    public abstract void stopDetectAnimation();

    public abstract void setCenterInside(boolean centerInside);

    public abstract void playSuccessAnimation(int duration, Animator.AnimatorListener listener);

    public abstract void setTorchOn(boolean on);

    public abstract void showTorchControl(boolean show);

    public abstract void setRequireTitle(String title);

    public abstract void setRequireDetail(String detail);

    public abstract void loadRequireExampleImage(String requireExampleImage);

    public abstract void loadRequireOutline(String requireOutline);

    public abstract void setCertificateTypeRequire(String certificateTypeRequire);

    public abstract void showExampleImage(Bitmap bitmap);

    public abstract void showBigImage(Bitmap bitmap);

    public abstract void setDetectOutlineVisible(boolean visible);

    public abstract void setDefaultRecaptureText(String recaptureText);

    public abstract void setDetectTitleText(String detectTitleText);

    public abstract int getSurfaceHeight();

    public abstract int getSurfaceWidth();

    public abstract int getDetectRectWidth();

    public abstract int getDetectRectHeight();

    public abstract View getDetectRect();

    public abstract void getDetectRectLocation(int[] location);

    public abstract void getSurfaceLocation(int[] location);

    public abstract void setTipText(String tipText);
}
