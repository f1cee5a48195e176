/*
 * Implements the detection view for the global liveness flow on top of BaseDetectView. initView
 * binds the layout's views, and the detection flow then drives the screen through the public
 * methods. Progress and background color go to RoundMaskLiveness, with a ValueAnimator smoothing
 * forward progress. Tips appear either as an upper and lower pair or, after showSingleTip, as one
 * line. Back and voice clicks are passed to the detect callback, and many interface methods have
 * empty bodies, so those calls change nothing here.
 */
package com.didi.security.difaceglobal.bioassay;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectCallback2;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.R;
import com.didichuxing.dfbasesdk.utils.DensityUtils;
import com.didichuxing.dfbasesdk.utils.OperationRequester;
import com.didichuxing.saimageloader.ImageLoaderBuilder;

import java.util.Locale;

/**
 * 海外活体视图实现
 */
public class GlobalLivenessPage extends BaseDetectView implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private RelativeLayout rootLayout;
    private GLSurfaceView cameraView;
    private RoundMaskLiveness maskView;
    private TextView voiceButton;

    private ImageView wireframeView;

    private TextView detectTip;

    private TextView upTip;
    private TextView downTip;

    /**
     * Set by showSingleTip and never reset; it decides whether tips go to detectTip or to the
     * upTip/downTip pair.
     */
    private boolean useSingleTip = false;

    private RelativeLayout bioTipLayout;
    private TextView bioTipView;


    /**
     * Holds the last forward progress animation, so a backward step can cancel it before it
     * overwrites the new value.
     */
    private ValueAnimator progressAnimator = null;
    private boolean isFaceReady() {
        return OneSdkManager.isGlobalFaceLivenessPlan();
    }


    /**
     * Last background color applied; it starts at the same white as the mask's default, so the
     * first change is logged with white as the old color.
     */
    private int backColor = 0xffffffff;

    @Override
    public int getLayout() {
        return R.layout.onesdk_face_detect_layout_global;
    }

    @Override
    public void initView(FragmentActivity activity, DetectCallback2 callback) {
        super.initView(activity, callback);
        // Most other methods use these fields without null checks, so they rely on initView having
        // run first.
        rootLayout = (RelativeLayout) findView(R.id.liveness_layout_rootRel);
        cameraView = (GLSurfaceView) findView(R.id.liveness_layout_cameraView);
        detectTip = (TextView) findView(R.id.detect_tip);

        upTip = (TextView) findView(R.id.recognizing_tip_up);
        downTip = (TextView) findView(R.id.recognizing_tip_down);

        titleView = (TextView) findView(R.id.global_title_middle);
        titleView.setText(R.string.df_act_title);

        backButton = (ImageView) findView(R.id.global_title_left);

        // Under a right-to-left locale the back icon is swapped for the RTL back drawable.
        if (TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {

            backButton.setImageDrawable(DensityUtils.getResources().getDrawable(
                    R.drawable.icon_back_right_global));
        }
        backButton.setOnClickListener(this);


        voiceButton = (TextView) findView(R.id.face_voice_ctr);
        voiceButton.setOnClickListener(this);

        maskView = (RoundMaskLiveness) findView(R.id.round_mask_view);

        bioTipLayout = (RelativeLayout) findView(R.id.rl_bio_tip);
        bioTipView = (TextView) findView(R.id.recognizing_bio_tip2);

        wireframeView = (ImageView) findView(R.id.onesdk_face_wireframe);
        // Shifts the wireframe down by the ring's top line so it starts at the circle.
        wireframeView.setTranslationY(maskView.getArcTop());
        OperationRequester.request(activity, 255);
    }


    public View getRootView() {
        return rootLayout;
    }

    @Override
    public int getHorizontalGuideTypeRes() {
        return 0;
    }

    @Override
    public int getVerticalGuideTypeRes() {
        return 0;
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return cameraView;
    }

    @Override
    public void onDetectStart() {

    }

    @Override
    public void showMinNum(boolean needShowMinNum) {

    }

    @Override
    public void showTopTip(boolean needShow) {
    }

    @Override
    public void showBottomTip(boolean needShow) {
    }

    @Override
    public void showLightTip(boolean needShow) {
    }

    @Override
    public void showMask(boolean needShow) {
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor vc) {
        int style = OneSdkManager.getSdkParam().style;
    }

    @Override
    public void showRetry(boolean needRetry) {
    }

    @Override
    public void showGuideText(String text) {
    }

    @Override
    public void showSubTip(String text) {
    }

    public void showHintText(String text) {
    }

    public void onDetectEnd() {
    }

    /**
     * 更新进度
     * @param frameCount
     * @param totalFrameCount
     */
    public void animateProgress(int frameCount, int totalFrameCount) {
        // Maps frames to a percentage: 15 of 30 frames gives 50. A count at or above the total
        // gives 100, which also keeps a zero total out of the division.
        if (maskView != null) {
            int progress;
            if (frameCount >= totalFrameCount) {
                progress = 100;
            } else {
                progress = (int) ((frameCount * 1f / totalFrameCount) * 100);
            }
            // A backward step cancels any running animation, which would otherwise keep pushing
            // toward its older, higher target, and then jumps straight to the lower value.
            if (progress < maskView.getProgress()) {
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                maskView.setProgress(progress);
            } else {
                // A forward or equal step animates from the mask's current value to the target
                // over 300ms, and the mask redraws only when a value changes.
                progressAnimator = ValueAnimator.ofInt(maskView.getProgress(), progress);
                progressAnimator.setDuration(300);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer update = (Integer) animation.getAnimatedValue();
                        maskView.setProgress(update);
                    }
                });
                progressAnimator.start();
            }
        }
    }

    public void stopMaskAnimation() {
        if (maskView != null) {
            // Since the mask never clears its stopped flag, the scan sweep stays hidden after
            // this.
            maskView.stopScan();
        }
    }
    public void updateBackground(int actionIndex, int backgroundColor, int progress) {
        // Logs only under the global liveness plan and only when the color actually changes.
        if (isFaceReady() && backgroundColor != backColor) {
            OneSdkManager.getLogBuilder().appendLog("->updateBackColor:")
                    .appendLog("oldColor=").appendLog(Integer.toHexString(backColor))
                    .appendLog(",newColorIndex=").appendInt(actionIndex)
                    .appendLog(",newColor=").appendLog(Integer.toHexString(backgroundColor));
        }
        backColor = backgroundColor;
        // The root layout and the mask get the same color, so the area outside the circle matches
        // the rest of the page.
        rootLayout.setBackgroundColor(backgroundColor);

        // Same rule as in animateProgress: a lower progress cancels the running animation so it
        // cannot raise the value again after setColorAndProgress applies it.
        if (progress < maskView.getProgress()) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
        }
        maskView.setColorAndProgress(backgroundColor, progress);
    }


    @Override
    public int getPreviewWidth() {
        // Uses the measured size, so this is 0 until the camera view has been measured.
        return cameraView.getMeasuredWidth();
    }

    @Override
    public int getPreviewHeight() {
        return  cameraView.getMeasuredHeight();
    }

    @Override
    public int getTipType() {
        return 0;
    }

    @Override
    public View getGuideView() {
        return null;
    }

    @Override
    public boolean enableDetect() {
        return true;
    }

    @Override
    public void setDecodeImageRect(int[] decodeImageRect) {
    }

    @Override
    public void showErrorTip(String text) {
        // The error goes to whichever tip mode is active, in error color on the lower tip, and is
        // always copied into bioTipView as well.
        if (useSingleTip) {
            detectTip.setText(text);
        } else {
            downTip.setTextColor(DensityUtils.getColor(R.color.df_face_error_text_color));
            downTip.setText(text);
        }
        bioTipView.setText(text);
    }

    @Override
    public void showLoadingText(String text) {
    }

    @Override
    public void showWarning(String text) {
    }

    @Override
    public void showResultText(String text) {
    }

    @Override
    public void showNotice(String text) {
    }

    @Override
    public void setTitleText(String text) {
    }

    @Override
    public void setCaptureBitmap(Bitmap bitmap) {
    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
    }

    @Override
    public void showToast(String text) {
    }


    @Override
    public boolean isGuideVisible() {
        return false;
    }

    @Override
    public void showLoading(boolean needShow) {
    }

    /**
     * 显示单个提示信息
     */
    public void showSingleTip() {

        detectTip.setVisibility(View.VISIBLE);
        upTip.setVisibility(View.GONE);
        downTip.setVisibility(View.GONE);
        useSingleTip = true;
    }

    /**
     * 进入上传态
     */
    public void onUploadStarted(int totalFrameCount) {
        if (maskView != null) {
            // Starts the circle's scan sweep, then hides the upper tip and puts the uploading text
            // in the lower tip.
            maskView.startScan();
        }
        upTip.setVisibility(View.INVISIBLE);
        downTip.setText(R.string.safety_onesdk_in_uploading);
    }

    @Override
    public void setVoiceState(boolean visiable) {
        // Only the icon changes here; GlobalLivenessHelper sets the button's visibility.
        if (visiable) {
            voiceButton.setBackgroundResource(R.drawable.df_bio_voice_on);
        } else {
            voiceButton.setBackgroundResource(R.drawable.df_bio_voice_off);
            OperationRequester.restore(activity, 0);
        }
    }

    @Override
    public void setFaceRect(int[] rect) {
    }

    @Override
    public void showFrameHint(boolean needShow) {
    }

    @Override
    public void setMirror(boolean mirror) {
    }

    public void showProgressTips(String upTipText, String downTipText) {
        if (useSingleTip) {
            // Single-tip mode drops upTipText and shows only downTipText.
            detectTip.setText(downTipText);
        } else {
            upTip.setText(upTipText);
            // Restores the progress color, because showErrorTip may have left the lower tip in
            // error color.
            downTip.setTextColor(DensityUtils.getColor(R.color.df_liveness_mask_progress));
            downTip.setText(downTipText);
        }
    }

    @Override
    public void showCountdown(int seconds) {
    }

    public void showWireframe(String imageUrl) {
        // A null or empty URL leaves the wireframe view as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderBuilder.with(activity).setSource(imageUrl).into(wireframeView);
            wireframeView.setVisibility(View.VISIBLE);
        }
    }


    public FragmentActivity getHostActivity() {
        return activity;
    }

    public void showErrorState() {
        // Hides the normal tips and the voice button, then shows the red correction banner with a
        // fixed text that replaces anything showErrorTip put there.
        upTip.setVisibility(View.INVISIBLE);
        downTip.setVisibility(View.INVISIBLE);
        voiceButton.setVisibility(View.GONE);

        bioTipLayout.setVisibility(View.VISIBLE);
        bioTipView.setBackgroundResource(R.color.df_face_error_red_bg_color);
        bioTipView.setTextColor(DensityUtils.getColor(R.color.df_face_error_text_color));
        bioTipView.setText(R.string.df_bioassay_act_correct_tip);
    }

    public void setMaskProgress(int progress) {
        maskView.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the back icon and the voice button register this listener.
        int id = v.getId();
        if (id == R.id.global_title_left) {
            detectCallback.onBackClick();
        } else if (id == R.id.face_voice_ctr) {
            detectCallback.onVoiceClick();
        }
    }

}
