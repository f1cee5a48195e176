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

/**
 * Base for capture-page views: apart from init, the tap gate and the presenter-facing mappings,
 * every method is an empty hook or returns a neutral value (0, null, false; enableDetect returns
 * true), so a concrete view overrides only the parts its layout has.
 */
public abstract class BaseDetectView implements DetectView {
    /**
     * Holds the gated wrapper made in init, not the caller's callback, so a subclass's click
     * listeners should call through this field to have taps blocked while the view is not
     * interactive; it is null before init.
     */
    protected DetectCallback2 detectCallback;
    /**
     * Null until init inflates the layout; findView and getRoot reflect that.
     */
    private View root;
    /**
     * Starts true, so taps pass through from the moment init wires the callback until
     * setInteractive(false) is called.
     */
    private boolean interactive = true;
    /**
     * Stays null and autoCapture false until the controller calls bindCard; getCard and
     * isAutoCapture just return them.
     */
    private GuideResponseResult.Card card;
    private boolean autoCapture;

    /**
     * The order matters: activity is stored first, then getLayout() is inflated and set as
     * content, then the callback is wrapped; a subclass reading findView before this call gets
     * null.
     */
    public void init(FragmentActivity activity, final DetectCallback2 callback) {
        this.activity = activity;
        // Inflated with a null parent, so the layout's own root is the content view.
        root = activity.getLayoutInflater().inflate(getLayout(), null);
        activity.setContentView(root);
        detectCallback = gate(callback);
    }

    /**
     * The wrapper checks interactive at the moment of each tap, not when it is built, so later
     * setInteractive calls take effect without re-wrapping; a blocked tap is dropped, not queued.
     */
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
        // Safe to call before init: it returns null instead of throwing.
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

    /**
     * Read by the gate on every tap; toggling it does not change any view's enabled state, only
     * whether taps reach the controller.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Forwards to setTorchOn, which does nothing unless the concrete view overrides it.
     */
    public void setFlashlightState(boolean on) {
        setTorchOn(on);
    }

    /** Editing a capture (a picked picture) shows the confirm panel. */
    public void setEditing(boolean editing) {
        // Both true and false go to setCaptureConfirmMode, so ending an edit also leaves confirm
        // mode.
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
        // The presenter's capture button maps to the camera control hook.
        setCameraControlVisible(visible);
    }

    @Override
    public void setFrameVisible(boolean visible) {
        // The presenter's frame visibility maps to the detect outline, not to the example image
        // that setFrameUrl loads.
        setDetectOutlineVisible(visible);
    }

    @Override
    public void setFrameUrl(String url) {
        // The frame URL fills the example image slot; the outline URL fills the separate detect
        // outline slot.
        loadExampleImage(url);
    }

    @Override
    public void setOutlineUrl(String url) {
        loadDetectOutline(url);
    }

    /**
     * A null uri is ignored; otherwise the status image is loaded into the same outline slot as
     * setOutlineUrl, so whichever of the two is called last is what the outline shows.
     */
    @Override
    public void setStatusImage(Uri uri) {
        if (uri != null) {
            loadDetectOutline(uri.toString());
        }
    }

    @Override
    public void showConfirmPage() {
        // Only turns confirm mode on; leaving it goes through setEditing(false) or a direct
        // setCaptureConfirmMode(false).
        setCaptureConfirmMode(true);
    }

    /**
     * Must return a layout resource id that can be inflated when init runs.
     */
    public abstract int getLayout();

    /**
     * 0 by default, meaning the view names no container.
     */
    public int getLayoutContainerId() {
        return 0;
    }

    public void loadExampleImage(String exampleImage) {
    }

    public void loadDetectOutline(String detectOutline) {
    }

    public void loadBigImage(Uri bigImageUri) {
    }

    public GLSurfaceView getSurfaceView() {
        return null;
    }

    public void setCaptureRequireVisible(boolean visible) {
    }

    public void setBigImageContainerVisible(boolean visible) {
    }

    /**
     * False by default, so a view that does not override it never reports the detect area as
     * ready.
     */
    public boolean isDetectReady() {
        return false;
    }

    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    public void setCameraControlVisible(boolean visible) {
    }

    public boolean isCaptureConfirmShowing() {
        return false;
    }

    public void setFocusIconVisible(boolean visible) {
    }

    public void setCaptureConfirmMode(boolean activeMode) {
    }

    public void setVolumeVisible(boolean visible) {
    }

    public void setVolumeOn(boolean volumeOn) {
    }

    public void playDetectAnimation(int duration) {
    }

    public void stopDetectAnimation() {
    }

    public void setCenterInside(boolean centerInside) {
    }

    public void playSuccessAnimation(int duration, Animator.AnimatorListener listener) {
    }

    public void setTorchOn(boolean on) {
    }

    public void showTorchControl(boolean show) {
    }

    public void setRequireTitle(String title) {
    }

    public void setRequireDetail(String detail) {
    }

    public void loadRequireExampleImage(String requireExampleImage) {
    }

    public void loadRequireOutline(String requireOutline) {
    }

    public void setCertificateTypeRequire(String certificateTypeRequire) {
    }

    public void showExampleImage(Bitmap bitmap) {
    }

    public void showBigImage(Bitmap bitmap) {
    }

    public void setDetectOutlineVisible(boolean visible) {
    }

    public void setDefaultRecaptureText(String recaptureText) {
    }

    public void setDetectTitleText(String detectTitleText) {
    }

    /**
     * The size getters all return 0 by default, meaning nothing has been measured.
     */
    public int getSurfaceHeight() {
        return 0;
    }

    public int getSurfaceWidth() {
        return 0;
    }

    public int getDetectRectWidth() {
        return 0;
    }

    public int getDetectRectHeight() {
        return 0;
    }

    public View getDetectRect() {
        return null;
    }

    /**
     * The base leaves the caller's array untouched; an override fills it with the rectangle's
     * location.
     */
    public void getDetectRectLocation(int[] location) {
    }

    public void getSurfaceLocation(int[] location) {
    }

    public void setTipText(String tipText) {
    }

    // ---- the face liveness page's form (GlobalLivenessPage): the same page, driven by the face
    // presenter; a view that draws none of these leaves them empty.

    /** The page's activity, once initView/init has run. */
    protected FragmentActivity activity;

    /**
     * Same as init, for the face liveness page's entry point.
     */
    public void initView(FragmentActivity activity, DetectCallback2 callback) {
        init(activity, callback);
    }

    /**
     * Null until initView or init has run.
     */
    public FragmentActivity getHostActivity() {
        return activity;
    }

    public int getHorizontalGuideTypeRes() {
        return 0;
    }

    public int getVerticalGuideTypeRes() {
        return 0;
    }

    public void onDetectStart() {
    }

    public void showMinNum(boolean needShowMinNum) {
    }

    public void showTopTip(boolean needShow) {
    }

    public void showBottomTip(boolean needShow) {
    }

    public void showLightTip(boolean needShow) {
    }

    public void showMask(boolean needShow) {
    }

    public void showRetry(boolean needRetry) {
    }

    public void showGuideText(String text) {
    }

    public void showSubTip(String text) {
    }

    public int getPreviewWidth() {
        return 0;
    }

    public int getPreviewHeight() {
        return 0;
    }

    public int getTipType() {
        return 0;
    }

    public View getGuideView() {
        return null;
    }

    /**
     * True by default, so detection is allowed unless a view overrides this.
     */
    public boolean enableDetect() {
        return true;
    }

    public void setDecodeImageRect(int[] decodeImageRect) {
    }

    public void showErrorTip(String text) {
    }

    public void showLoadingText(String text) {
    }

    public void showWarning(String text) {
    }

    public void showResultText(String text) {
    }

    public void showNotice(String text) {
    }

    public void setTitleText(String text) {
    }

    public void setCaptureBitmap(Bitmap bitmap) {
    }

    public void setPreviewBitmap(Bitmap bitmap) {
    }

    public void showToast(String text) {
    }

    public boolean isGuideVisible() {
        return false;
    }

    public void showLoading(boolean needShow) {
    }

    public void setVoiceState(boolean visible) {
    }

    public void setFaceRect(int[] rect) {
    }

    public void showFrameHint(boolean needShow) {
    }

    public void setMirror(boolean mirror) {
    }

    /**
     * A face view that shows no countdown leaves this empty, and the seconds value is ignored.
     */
    public void showCountdown(int seconds) {
    }

    /** The page goes back to its state before detection. */
    public void reset() {
    }

    /** Detection stopped (the run's alive plan). */
    public void onDetectStop(int alivePlan) {
    }
}
