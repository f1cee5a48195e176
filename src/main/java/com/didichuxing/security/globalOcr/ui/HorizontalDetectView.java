/*
 * Landscape camera-capture screen that wires up views from a layout and shows the live camera
 * surface. It tells the detection flow the geometry of the surface and the detect rectangle, and
 * moves between live detection, capture confirmation, a requirements panel and an enlarged-image
 * overlay by switching view visibility. Every tap is forwarded to the DetectCallback2 given to
 * init. init must run before any other method, because every view field stays null until it does.
 * The visibility of the confirm and requirement layouts also serves as state: isDetectReady reads
 * it. The detect sweep and the success sweep share one AnimatorSet field, so only one of them runs
 * at a time.
 */
package com.didichuxing.security.globalOcr.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectCallback2;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didi.safety.onesdk.util.ColorUtils2;
import com.didi.safety.onesdk.util.TextFormatUtils;
import com.didichuxing.dfbasesdk.utils.DensityUtils;
import com.didichuxing.saimageloader.ImageLoaderBuilder;
import com.didichuxing.security.globalOcr.R;

public class HorizontalDetectView extends BaseDetectView implements View.OnClickListener {
    /**
     * Held per instance; each init call replaces it with a builder made from that
     * activity.
     */
    private ImageLoaderBuilder imageLoader;
    private ConstraintLayout layoutContainer;
    /**
     * Set through setCenterInside; showExampleImage uses it to pick a scale type and
     * showCaptureConfirm uses it to pick the recapture label.
     */
    private boolean centerInside;
    private ImageView exampleImage;
    private TextView certificateTypeCheck;
    private TextView globalCertificateInfo;
    private TextView detectTitle;
    private ImageView bigImage;
    private TextView detectTip;
    private ImageView cameraControl;
    private ImageView titleRightIcon;
    private ImageView volumeIcon;
    private ImageView torchControl;
    private Placeholder volumePlaceholder;
    /**
     * Stored by applyViewColor and read later by setVolumeOn(true) and setTorchOn(true), so
     * applyViewColor must run before either is turned on.
     */
    private GuideResponseResult.ViewColor viewColor;
    private ImageView requireOutline;
    private ImageView detectOutline;
    private TextView certificateTypeRequire;
    private GLSurfaceView surfaceView;
    private BubbleView bubbleView;
    private Activity activity;
    private View captureConfirmLayout;
    private View confirmRecaptureDivider;
    private View captureTipView;
    private View requireLayout;
    private TextView uploadButton;
    private TextView recaptureButton;
    /**
     * Last text written to detectTip; setTipText compares against it to skip redundant setText
     * calls.
     */
    private String tipText;
    private FrameLayout rightTopContainer;
    private ImageView detectFrame;
    private View requireClose;
    private TextView requireTitle;
    private TextView requireDetail;
    private ImageView requireExampleImage;
    private ImageView focusIconView;
    /**
     * Translation given to the focus icon on the most recent ACTION_DOWN on the detect rectangle.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private View detectRect;
    private ImageView animatorView;
    /**
     * Non-null only while a sweep animation is running; the null checks in the play methods keep a
     * second sweep from starting on top of it.
     */
    private AnimatorSet animatorSet;
    private View bigImageContainer;

    @Override
    public int getLayout() {
        return R.layout.global_onesdk_horizontal_detect_layout;
    }


    @Override
    public int getLayoutContainerId() {
        return R.id.detect_layout_container;
    }

    @Override
    public void loadExampleImage(String exampleImage) {
        // A null or empty source leaves the target image as it was.
        if (!TextUtils.isEmpty(exampleImage)) {
            ImageLoaderBuilder.with(activity).setSource(exampleImage).into(detectFrame);
        }
    }

    @Override
    public void loadDetectOutline(String detectOutline) {
        if (!TextUtils.isEmpty(detectOutline)) {
            ImageLoaderBuilder.with(activity).setSource(detectOutline).into(this.detectOutline);
        }
    }

    @Override
    public void loadBigImage(Uri bigImageUri) {
        // Unlike the string loaders, there is no empty check; the Uri goes straight to the loader.
        ImageLoaderBuilder.with(activity).setSource(bigImageUri).into(detectFrame);
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void setCaptureRequireVisible(boolean visible) {
        requireLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBigImageContainerVisible(boolean visible) {
        bigImageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isDetectReady() {
        // Detection may proceed only when neither the confirm layout nor the requirement panel is
        // visible.
        return !isCaptureConfirmShowing() && !isRequireLayoutShowing();
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        uploadButton.setBackground(ColorUtils2.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
        // The theme color string is parsed with a fixed fallback argument. SRC_ATOP paints that
        // color over the drawable's opaque pixels and keeps its alpha, so the button shape stays
        // intact.
        int themeColor = ColorUtils2.parseColor(viewColor.themeColor, 0xffff7e33);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.degrade_shot_button);
        drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        cameraControl.setImageDrawable(drawable);
    }

    @Override
    public void setCameraControlVisible(boolean visible) {
        cameraControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Visibility is read back after it is set, so the bubble appears only on the visible path.
        // It is anchored to cameraControl inside layoutContainer, with a duration argument of
        // 3000.
        if (cameraControl.getVisibility() == View.VISIBLE) {
            if (bubbleView != null) {
                bubbleView.setText(OneSdkManager.getLocalizedString(R.string.GDriver_1_Fshi_msrT));
                bubbleView.showAt(layoutContainer, cameraControl, 3000);
            }
        }
    }

    @Override
    public boolean isCaptureConfirmShowing() {
        return captureConfirmLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isTitleRightIconDetached() {
        // findViewById on the container returns the icon itself only while the icon sits inside
        // it. Once swapRightTopView has put another view there, the lookup yields a different view
        // or null, and this returns true.
        return titleRightIcon != rightTopContainer.findViewById(titleRightIcon.getId());
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        focusIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isRequireLayoutShowing() {
        return requireLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setCaptureConfirmMode(boolean activeMode) {
        // Entering confirm mode hides the title-bar controls with GONE and shows the confirm
        // layout. Leaving it hides the confirm layout with INVISIBLE, so that layout keeps its
        // space. captureTipView is null-checked because it may be unset.
        if (activeMode) {
            if (captureTipView != null) {
                captureTipView.setVisibility(View.GONE);
            }
            detectTitle.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.GONE);
            captureConfirmLayout.setVisibility(View.VISIBLE);
            titleRightIcon.setVisibility(View.GONE);
        } else {
            if (captureTipView != null) {
                captureTipView.setVisibility(View.VISIBLE);
            }
            detectTitle.setVisibility(View.VISIBLE);
            volumeIcon.setVisibility(View.VISIBLE);
            captureConfirmLayout.setVisibility(View.INVISIBLE);
            titleRightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        volumeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVolumeOn(boolean volumeOn) {
        // Returns quietly if called before init has bound the icon.
        if (volumeIcon == null) {
            return;
        }

        if (volumeOn) {
            int themeColor = ColorUtils2.parseColor(viewColor.themeColor, 0xffff7e33);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.safety_onesdk_icon_volume_on);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            volumeIcon.setImageDrawable(drawable);
        } else {
            volumeIcon.setImageResource(R.drawable.safety_onesdk_icon_volume_off);
        }
    }

    @Override
    public void playDetectAnimation(int duration) {
        animatorView.setVisibility(View.VISIBLE);
        animatorView.setElevation(5);
        // The sweep starts one detect-rectangle height above its laid-out position and ends at 0.
        // For a 400 px rectangle, translationY runs from -400 to 0 over duration ms. Before the
        // first layout the measured height is 0, so the view does not move.
        int dy = -detectRect.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(animatorView, "translationY", dy, 0).setDuration(duration);
        // A new animator is built on every call, but it is played only when no set is active; a
        // call made while a sweep is running is dropped.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(animator);
            animatorSet.start();
        }
    }

    @Override
    public void stopDetectAnimation() {
        if (animatorSet != null) {
            // Clearing the field after cancel lets the next play call start a fresh set.
            animatorView.setVisibility(View.INVISIBLE);
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void setCenterInside(boolean isCenterInside) {
        centerInside = isCenterInside;
    }

    @Override
    public void playSuccessAnimation(int duration, Animator.AnimatorListener listener) {
        // Uses the same sweep as playDetectAnimation, but first sets the success tip and frame
        // drawable and attaches the caller's listener to the set. If a detect sweep is still
        // active, animatorSet is non-null and neither the sweep nor the listener is started, so
        // stopDetectAnimation must come first.
        setTipText(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV));
        detectFrame.setImageDrawable(OneSdkManager.getContext().getDrawable(R.drawable.detect_success_1));
        animatorView.setVisibility(View.VISIBLE);
        animatorView.setElevation(5);
        int dy = -detectRect.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(animatorView, "translationY", dy, 0).setDuration(duration);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(listener);
            animatorSet.play(animator);
            animatorSet.start();
        }
    }

    @Override
    public void setTorchOn(boolean isStart) {
        if (torchControl == null) {
            return;
        }

        if (isStart) {
            // On uses a background built from the theme color in viewColor; off uses a plain white
            // background.
            torchControl.setBackground(ColorUtils2.createThemeBackground(viewColor.themeColor));
            torchControl.setImageResource(R.drawable.safety_onesdk_btn_torch_on);
        } else {
            torchControl.setBackground(ColorUtils2.createColorBackground(0xffffffff));
            torchControl.setImageResource(R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void showTorchControl(boolean show) {
        if (show) {
            // Passing -1 releases whatever view the placeholder was showing, so that view goes
            // back to its own constraints before the torch button appears. Passing false changes
            // nothing.
            volumePlaceholder.setContentId(-1);
            torchControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRequireTitle(String title) {
        requireTitle.setText(title);
    }

    @Override
    public void setRequireDetail(String detail) {
        // The detail text goes through TextFormatUtils.format before display instead of being set
        // raw.
        requireDetail.setText(TextFormatUtils.format(detail));
    }

    @Override
    public void loadRequireExampleImage(String requireExampleImage) {
        if (!TextUtils.isEmpty(requireExampleImage)) {
            ImageLoaderBuilder.with(activity).setSource(requireExampleImage).into(this.requireExampleImage);
        }
    }

    @Override
    public void loadRequireOutline(String requireOutline) {
        if (!TextUtils.isEmpty(requireOutline)) {
            ImageLoaderBuilder.with(activity).setSource(requireOutline).into(this.requireOutline);
        }
    }

    @Override
    public void setCertificateTypeRequire(String certificateTypeRequire) {
        this.certificateTypeRequire.setText(certificateTypeRequire);
    }

    @Override
    public void init(FragmentActivity activity, DetectCallback2 detectCallback2) {
        // Base setup runs before any view lookup or listener wiring below.
        super.init(activity, detectCallback2);
        this.activity = activity;
        imageLoader = ImageLoaderBuilder.with(activity);
        layoutContainer = (ConstraintLayout) findView(R.id.detect_layout_container);
        surfaceView = (GLSurfaceView) findView(R.id.detect_surface);
        captureConfirmLayout = findView(R.id.capture_confirm_layout);
        // Children of the confirm and requirement layouts are looked up inside those containers,
        // which narrows the search to that subtree.
        certificateTypeCheck = captureConfirmLayout.findViewById(R.id.certificate_type_check);
        globalCertificateInfo = captureConfirmLayout.findViewById(R.id.global_certificate_info);

        findView(R.id.rl_image_big).setOnClickListener(this);

        exampleImage = (ImageView) findView(R.id.example_image_check);
        bigImageContainer = findView(R.id.view_check_big_image);
        bigImageContainer.findViewById(R.id.img_close_big_image).setOnClickListener(this);
        bigImage = bigImageContainer.findViewById(R.id.img_big_image);

        cameraControl = (ImageView) findView(R.id.camera_control);
        cameraControl.setOnClickListener(this);
        bubbleView = (BubbleView) findView(R.id.bubble_view);

        detectTip = (TextView) findView(R.id.detect_tip);
        // Seeds tipText with the layout's initial text, so a first setTipText call with the same
        // string skips setText.
        tipText = detectTip.getText() != null ? detectTip.getText().toString() : null;
        uploadButton = captureConfirmLayout.findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(this);
        recaptureButton = captureConfirmLayout.findViewById(R.id.btn_recapture);
        recaptureButton.setOnClickListener(this);
        confirmRecaptureDivider = captureConfirmLayout.findViewById(R.id.confirm_recapture_dist);
        focusIconView = (ImageView) findView(R.id.detection_focus_icon);
        requireLayout = findView(R.id.capture_require_layout);

        detectTitle = (TextView) findView(R.id.bankcard_detect_title);
        detectTitle.setVisibility(View.VISIBLE);
        rightTopContainer = (FrameLayout) findView(R.id.right_top_view_container);

        requireExampleImage = (ImageView) findView(R.id.iv_require_example_image);
        detectFrame = (ImageView) findView(R.id.iv_detect_frame);
        requireOutline = (ImageView) findView(R.id.iv_require_outline);
        detectOutline = (ImageView) findView(R.id.iv_detect_outline);
        requireTitle = requireLayout.findViewById(R.id.capture_require_title);
        certificateTypeRequire = requireLayout.findViewById(R.id.certificate_type_require);
        requireDetail = requireLayout.findViewById(R.id.capture_require_detail);
        requireClose = requireLayout.findViewById(R.id.capture_require_close);
        requireClose.setOnClickListener(this);

        detectRect = findView(R.id.hktaxi_detect_rect);
        detectRect.setOnClickListener(this);
        // The listener returns false, so the event keeps propagating and the click listener set
        // just above still reports onDetectRectClick.
        detectRect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Center the focus icon on the touch point.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // The offset equals the touch point minus half the icon size minus the icon's
                    // laid-out position. For an icon with left 100 and width 60, a touch at x 250
                    // gives rawX 220 and an offset of 120. The icon's left edge then lands at 220
                    // and its center at 250. This assumes the icon's left and top use the same
                    // origin as the detect rectangle's coordinates.
                    int newX = focusIconView.getLeft();
                    int newY = focusIconView.getTop();

                    int width = focusIconView.getWidth();
                    int height = focusIconView.getHeight();
                    float rawX = event.getX() - width / 2f;
                    float rawY = event.getY() - height / 2f;
                    touchOffsetX = rawX - newX;
                    touchOffsetY = rawY - newY;
                    focusIconView.setTranslationX(touchOffsetX);
                    focusIconView.setTranslationY(touchOffsetY);
                }
                return false;
            }
        });

        findView(R.id.rl_close).setOnClickListener(this);
        titleRightIcon = (ImageView) findView(R.id.img_title_right);
        titleRightIcon.setOnClickListener(this);
        titleRightIcon.setImageResource(R.drawable.global_tip_notification);
        volumeIcon = (ImageView) findView(R.id.img_volume);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);
        torchControl = (ImageView) findView(R.id.torch_control_detect);
        torchControl.setOnClickListener(this);

        HollowEffectView hollowEffectView = (HollowEffectView) findView(R.id.detection_hollow_effect_view);
        detectRect = findView(R.id.hktaxi_detect_rect);
        animatorView = (ImageView) findView(R.id.detection_animator_view);
        // The hollow effect is pointed at the detect rectangle with the flag true, so it follows
        // that view's bounds.
        hollowEffectView.setTargetView(detectRect, true);
    }

    @Override
    public void showExampleImage(Bitmap bitmap) {
        // CENTER_INSIDE keeps the bitmap's aspect ratio and never scales it up; FIT_XY stretches
        // it to fill the view.
        if (centerInside) {
            exampleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            exampleImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        exampleImage.setImageBitmap(bitmap);
    }

    @Override
    public void showBigImage(Bitmap bitmap) {
        bigImage.setImageBitmap(bitmap);
    }

    @Override
    public void setDetectOutlineVisible(boolean visible) {
        // The frame is always made visible whatever the argument. The outline is hidden with
        // INVISIBLE, so it keeps its layout space.
        detectFrame.setVisibility(View.VISIBLE);
        if (visible) {
            detectOutline.setVisibility(View.VISIBLE);
        } else {
            detectOutline.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the confirm screen to the stacked layout with the recapture button visible, fills in
     * the texts and puts titleRightIcon back into the right-top container. The recapture label
     * depends on centerInside.
     */
    public void showCaptureConfirm() {
        setRecaptureLayout(false);
        setGlobalCertificateInfo(activity.getString(R.string.GRider_UI_PXbD_bEUx));
        setRecaptureButtonsVisible(true);
        setUploadText(activity.getString(R.string.GRider_UI_TGUF_WHXX));
        if (centerInside) {
            setRecaptureText(activity.getString(R.string.GDriver_1_bUeM_mTeI));
        } else {
            setRecaptureText(activity.getString(R.string.GRider_UI_IMHJ_oEGI));
        }
        swapRightTopView(titleRightIcon);
    }

    public void setGlobalCertificateInfo(CharSequence charSequence) {
        globalCertificateInfo.setText(charSequence);
    }

    public void setCertificateTypeCheck(String certificateTypeCheck) {
        this.certificateTypeCheck.setText(certificateTypeCheck);
    }

    public void setUploadText(String uploadText) {
        uploadButton.setText(uploadText);
    }

    public void setRecaptureText(String recaptureText) {
        recaptureButton.setText(recaptureText);
    }

    @Override
    public void setDefaultRecaptureText(String recaptureText) {
        setRecaptureText(activity.getString(R.string.GDriver_1_bUeM_mTeI));
    }

    public void setRecaptureLayout(boolean isChoice) {
        // Bold in the stacked layout, normal when the buttons sit side by side.
        globalCertificateInfo.setTypeface(Typeface.defaultFromStyle(isChoice ? Typeface.NORMAL : Typeface.BOLD));
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout confirmPg = (ConstraintLayout) findView(R.id.cl_upload_pg_right);
        // Cloning copies the container's current constraints, so only the anchors connected below
        // change when the set is applied.
        constraintSet.clone(confirmPg);
        // Choice layout: the two buttons point at each other with a 5 dp gap and share a bottom
        // edge. Stacked layout: each button is pinned to a parent side with no margin, and upload
        // sits above the divider.
        if (isChoice) {
            int sideMargin = DensityUtils.dp2px(5);
            constraintSet.connect(recaptureButton.getId(), ConstraintSet.RIGHT, uploadButton.getId(), ConstraintSet.LEFT, sideMargin);

            constraintSet.connect(uploadButton.getId(), ConstraintSet.LEFT, recaptureButton.getId(), ConstraintSet.RIGHT, sideMargin);
            constraintSet.connect(uploadButton.getId(), ConstraintSet.BOTTOM, recaptureButton.getId(), ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(recaptureButton.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(uploadButton.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(uploadButton.getId(), ConstraintSet.BOTTOM, R.id.confirm_recapture_dist, ConstraintSet.TOP);
        }
        // Nothing changes on screen until the set is applied back to the same container.
        constraintSet.applyTo(confirmPg);
    }

    public void setRecaptureButtonsVisible(boolean visible) {
        // The divider follows the recapture button, so no stray separator remains when the button
        // is gone.
        recaptureButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        confirmRecaptureDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDetectTitleText(String detectTitleText) {
        detectTitle.setText(detectTitleText);
    }

    public View swapRightTopView(View rightTopView) {
        View oldRightTopView;
        // Returns the previous first child, or null if the container was empty, so the caller can
        // restore it later. Passing null simply empties the container.
        if (rightTopContainer.getChildCount() > 0) {
            oldRightTopView = rightTopContainer.getChildAt(0);
        } else {
            oldRightTopView = null;
        }
        rightTopContainer.removeAllViews();
        if (rightTopView != null) {
            // A view that still has another parent makes addView throw IllegalStateException, so
            // the caller must detach it first.
            rightTopContainer.addView(rightTopView);
        }
        return oldRightTopView;
    }

    @Override
    public int getSurfaceHeight() {
        // These size getters return measured values, which are 0 until the first layout pass.
        return surfaceView.getMeasuredHeight();
    }

    @Override
    public int getSurfaceWidth() {
        return surfaceView.getMeasuredWidth();
    }

    @Override
    public int getDetectRectWidth() {
        return detectRect.getMeasuredWidth();
    }

    @Override
    public int getDetectRectHeight() {
        return detectRect.getMeasuredHeight();
    }

    @Override
    public View getDetectRect() {
        return detectRect;
    }

    @Override
    public void getDetectRectLocation(int[] location) {
        // The caller's array must have at least two slots; it is filled with window coordinates.
        detectRect.getLocationInWindow(location);
    }

    @Override
    public void getSurfaceLocation(int[] location) {
        surfaceView.getLocationInWindow(location);
    }

    @Override
    public void setTipText(String _tipText) {
        // A null-safe inequality test. It is true when the strings differ or exactly one of them
        // is null. Two nulls, or equal strings, skip the update.
        if ((tipText != null && !tipText.equals(_tipText)) || (_tipText != null && !_tipText.equals(tipText))) {
            detectTip.setText(_tipText);
            tipText = _tipText;
        }
        // Visibility is refreshed on every call, even when the text was unchanged: null or empty
        // hides the tip, anything else shows it.
        if (!TextUtils.isEmpty(_tipText)) {
            detectTip.setVisibility(View.VISIBLE);
        } else {
            detectTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id to the matching callback; views with any other id
        // are ignored.
        int id = view.getId();
        if (R.id.rl_close == id) {
            detectCallback.onCloseClick();
        } else if (R.id.img_title_right == id) {
            detectCallback.onTitleRightClick();
        } else if (R.id.img_volume == id) {
            detectCallback.onVolumeClick();
        } else if (R.id.torch_control_detect == id) {
            detectCallback.onTorchClick();
        } else if (R.id.hktaxi_detect_rect == id) {
            detectCallback.onDetectRectClick();
        } else if (R.id.capture_require_close == id) {
            detectCallback.onRequireCloseClick();
        } else if (R.id.rl_image_big == id) {
            detectCallback.onBigImageClick();
        } else if (R.id.img_close_big_image == id) {
            detectCallback.onCloseBigImageClick();
        } else if (R.id.btn_upload == id) {
            detectCallback.onUploadClick();
        } else if (R.id.btn_recapture == id) {
            detectCallback.onRecaptureClick();
        } else if (R.id.camera_control == id) {
            detectCallback.onCameraControlClick();
        }
    }
}
