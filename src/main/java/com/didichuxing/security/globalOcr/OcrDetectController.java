/*
 * Runs one capture attempt for the OCR flow and shares its state across the callbacks.
 * onDetectStart resets that state and arms either a timeout or a hint. onDetectResult then takes
 * each analysed camera frame; once the strategy accepts a frame, it either plays a success
 * animation or records a clip. onTakePhoto is the manual shutter path. Both paths end in
 * handleRecordResult or finishAndUpload, which show a retry dialog, open the confirm page or hand
 * the result to the verifier. The kept frame, its size, the counters and the flags are shared
 * state that buildOutcome and the bitmap getters read later.
 */
package com.didichuxing.security.globalOcr;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.safety.onesdk.business.BiometricVerifier;
import com.didi.safety.onesdk.business.detect.BasePresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.util.SpeechHelper;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.apollo.sdk.ApolloClient;

import callback.HintCallback;
import callback.RecordCallback;
import callback.TakePhotoCallback;
import safety.callback.CaptureCallback;
import capture.PhotoCapture;
import handler.HandlerHolder;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class OcrDetectController extends BasePresenter {
    /**
     * Created lazily by getStrategy; handleRecordResult reads it directly only after its condition
     * has already called getStrategy.
     */
    private DoorGodDetectStrategy strategy;
    private BiometricVerifier view;

    /**
     * The kept detection result and its NV21 frame. They are replaced by setResult, by the frame
     * that starts single-shot capture, or during recording by a frame the strategy prefers.
     */
    private DetectResultBean resultBean;
    private byte[] frameBytes;
    /**
     * totalFrameCount counts every frame that arrives while recording. badFrameCount counts only
     * frames that also pass isFrameValid during recording. Both feed isFrameQualified.
     */
    private int totalFrameCount;
    private int badFrameCount;
    /**
     * Taken from the first usable frame, then overwritten together with frameBytes, so
     * nv21ToBitmap decodes those bytes with matching dimensions.
     */
    private int frameWidth;
    private int frameHeight;
    private List<File> frameFiles;
    /**
     * Encoded photo from the manual shutter path; when present it outranks frameBytes in
     * buildOutcome and getCaptureBitmap.
     */
    private byte[] imageBytes;
    /**
     * Filled by getCaptureBitmap and read later by getDisplayBitmap; both stay null until
     * getCaptureBitmap decodes something.
     */
    private Bitmap rawBitmap;
    private Bitmap processedBitmap;
    private boolean uploadFlag;
    /**
     * Written from recorder and animation callbacks and read for every frame. While it is true,
     * tips are suppressed and valid frames compete for best frame instead of starting capture.
     */
    private volatile boolean recording;
    /**
     * Set once startRecord has been requested for this attempt, so later frames do not request it
     * again before the recorder reports that it has started.
     */
    private volatile boolean recordStarting;
    /**
     * Once true, onDetectResult ignores all frames until onDetectStart clears it; set by
     * finishAndUpload and by the timeout.
     */
    private volatile boolean finished;
    private long recordStartTime;
    private boolean timedOut = false;
    private String sessionId;
    /**
     * When set through setOverrideBitmap, it replaces every other image source in buildOutcome,
     * getCaptureBitmap and getDisplayBitmap.
     */
    private Bitmap overrideBitmap;

    /**
     * The threshold comes from the host config and is also reported to the tracker on both record
     * outcomes.
     */
    private float getBadFrameRatio() {
        return host.getConfig().detectBadFrameRatio;
    }

    // True unless enough valid frames were counted while recording.
    private boolean isFrameQualified() {
        // Zero total frames or zero counted frames always qualify. Otherwise the toggle picks the
        // threshold. With a ratio of 0.3, 6 counted out of 10 gives 0.6: that passes with the
        // toggle on (0.6 < 0.7) and fails with it off (0.6 < 0.3 is false).
        if (ApolloClient.getToggle("globalOcr_badFrame_repair").isEnabled()) {
            return totalFrameCount <= 0 || badFrameCount <= 0 || (((float) badFrameCount) / ((float) totalFrameCount) < 1.0f - getBadFrameRatio());
        } else {
            return totalFrameCount <= 0 || badFrameCount <= 0 || (((float) badFrameCount) / ((float) totalFrameCount) < getBadFrameRatio());
        }
    }

    private OcrDetectStrategy getStrategy() {
        if (strategy == null) {
            strategy = new DoorGodDetectStrategy(this);
        }
        return strategy;
    }

    /**
     * Builds an android.resource URI from the package name and numeric resource id, so the page
     * can load drawables as status images by URI.
     */
    private Uri buildResourceUri(Context context, int resId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    /**
     * Marks the attempt finished so no further frames are processed. It then either shows the
     * confirm page and tells the strategy upload has started, or skips confirmation and passes
     * host.buildResult() straight to the verifier.
     */
    private void finishAndUpload() {
        finished = true;
        if (host.getConfig().confirmUploadPageSwitch) {
            getPage().showConfirmPage();
            getStrategy().onUploadStart();
        } else {
            view.onComplete(host.buildResult());
        }
    }

    private void handleRecordResult(CaptureCallback.CaptureResult result) {
        // canRetry is checked first, so once the host allows no more retries the result is always
        // accepted. The base strategy's filterResult returns the qualification flag unchanged, so
        // with it the retry dialog appears exactly when isFrameQualified is true.
        if (host.canRetry() && getStrategy().filterResult(isFrameQualified(), resultBean, frameBytes)) {
            host.getTracker().trackQualityFail(recordStartTime, System.currentTimeMillis(), getBadFrameRatio(), totalFrameCount, badFrameCount);
            // The click handler only reports code 3 to the tracker.
            host.getDialogHelper().showRetryDialog(strategy.describeCard(), new DialogHelper.OnDialogClickListener() {
                @Override
                public void onClick() {
                    host.getTracker().trackDialogClick(3);
                }
            });
        } else {
            // Accepted path: keeps the recorded files for buildOutcome and reports timing before
            // finishing.
            frameFiles = result.files;
            host.getTracker().trackRecordSuccess(recordStartTime, System.currentTimeMillis(), getBadFrameRatio());
            finishAndUpload();
        }
    }

    public Bitmap getOverrideBitmap() {
        return overrideBitmap;
    }

    /**
     * Picks one image in priority order: the override, then the decoded photo bytes, then the kept
     * frame converted from NV21 at quality 80. If none applies the bitmap stays null. Unlike
     * getCaptureBitmap, no cropping is done.
     */
    public DetectOutcome buildOutcome() {
        DetectOutcome outcome = new DetectOutcome();
        if (overrideBitmap != null) {
            outcome.bitmap = overrideBitmap;
            outcome.usingOverride = true;
        } else if (imageBytes != null && imageBytes.length > 0) {
            outcome.bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else if (frameBytes != null && frameWidth > 0 && frameHeight > 0) {
            outcome.bitmap = host.nv21ToBitmap(frameBytes, frameWidth, frameHeight, 80);
        }
        if (timedOut) {
            outcome.timedOut = true;
        }
        outcome.resultBean = resultBean;
        outcome.frameFiles = frameFiles;
        outcome.sessionId = sessionId;
        return outcome;
    }

    /**
     * Frame size fields are left as they are, so later decoding assumes the new bytes match the
     * stored width and height.
     */
    public void setResult(DetectResultBean resultBean, byte[] frameBytes) {
        this.resultBean = resultBean;
        this.frameBytes = frameBytes;
    }

    /**
     * Null or empty tips are dropped, so a strategy can return null from getTip to show nothing.
     */
    public void showTip(String tip, int code) {
        if (!recording && !TextUtils.isEmpty(tip)) {
            host.showTip(tip, code);
        }
    }

    @Override
    public int[] getDetectTypes() {
        return detectTypes;
    }

    @Override
    protected DetectModel[] getDetectModels() {
        return new DetectModel[]{DetectModel.DetectModelType, DetectModel.QualityModelType};
    }

    @Override
    public int getAlgoType(GuideResponseResult.Card card) {
        // Cards that list app algorithm models get type 4; all others use the base presenter's
        // choice.
        return !TextUtils.isEmpty(card.appAlgoModelList) ? 4 : super.getAlgoType(card);
    }

    @Override
    public boolean isTimedOut() {
        return timedOut;
    }

    @Override
    public int getMaxAttempts() {
        return getStrategy().getMaxAttempts();
    }

    /**
     * Uses the same source priority as buildOutcome, but NV21 frames are converted at quality 100
     * and the result is cropped by the host. Both the uncropped and cropped bitmaps are cached for
     * getDisplayBitmap. An override is returned as is and leaves the cache untouched.
     */
    @Override
    protected Bitmap getCaptureBitmap() {
        if (overrideBitmap != null) {
            return overrideBitmap;
        }
        if (imageBytes != null) {
            rawBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            processedBitmap = host.cropBitmap(rawBitmap);
        } else if (frameBytes != null) {
            rawBitmap = host.nv21ToBitmap(frameBytes, frameWidth, frameHeight, 100);
            processedBitmap = host.cropBitmap(rawBitmap);
        } else {
            rawBitmap = null;
            return null;
        }
        return processedBitmap;
    }

    @Override
    protected Bitmap getDisplayBitmap() {
        if (overrideBitmap != null) {
            return overrideBitmap;
        }
        // Relies on getCaptureBitmap having filled rawBitmap and processedBitmap; the base
        // strategy simply returns the cropped one.
        return getStrategy().processBitmap(rawBitmap, processedBitmap, resultBean);
    }

    @Override
    protected void setOverrideBitmap(Bitmap bitmap) {
        overrideBitmap = bitmap;
    }

    @Override
    public void onDetectResult(DetectResultBean result, byte[] bytes, int width, int height) {
        if (!finished && result != null && bytes != null && width > 0 && height > 0) {
            // Only the first frame's size is taken here; later frames change it only together with
            // frameBytes.
            if (frameWidth <= 0 || frameHeight <= 0) {
                frameWidth = width;
                frameHeight = height;
            }
            // A skip verdict drops just this frame; the attempt goes on with the next one.
            if (getStrategy().shouldSkipFrame(result, width, height, recording)) {
                return;
            }
            if (!recording) {
                showTip(getStrategy().getTip(result, width, height), getStrategy().getTipCode(result, width, height));
            } else {
                showTip(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV), 0);
            }
            boolean status = getStrategy().isFrameValid(result, width, height);
            // Only before capture starts: tip codes 1 and 6 show the error status image, and any
            // other code restores the card frame and outline images.
            if (!status && !recording) {
                int tipCode = getStrategy().getTipCode(result, width, height);
                if (tipCode == 1 || tipCode == 6) {
                    getPage().setStatusImage(buildResourceUri(OneSdkManager.getContext(), R.drawable.detect_error_1));
                } else {
                    getPage().setFrameVisible(true);
                    getPage().setFrameUrl(getPage().getCard().collectPageFrameUrl);
                    getPage().setOutlineUrl(getPage().getCard().outlineUrl);
                }
            }
            if (status) {
                // A valid frame cancels the auto-capture timeout, so the timeout can no longer end
                // this attempt.
                HandlerHolder.getHandler().removeCallbacks(timeoutTask);
                if (!recording && !recordStarting) {
                    host.getTracker().trackDetectSuccess(uploadFlag);
                    // With no video length configured, capture is a single shot: this frame
                    // becomes the result, recording is set at once, and the end of the success
                    // animation finishes the attempt. Otherwise recording begins only when the
                    // recorder reports that it has started.
                    if (host.getConfig().videoLength <= 0) {
                        recording = true;
                        frameBytes = bytes;
                        resultBean = result;
                        frameWidth = width;
                        frameHeight = height;
                        showTip(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV), 0);
                        getPage().setFrameVisible(false);
                        getPage().setStatusImage(buildResourceUri(OneSdkManager.getContext(), R.drawable.detect_success_1));
                        getStrategy().onRecordStart();
                        host.playSuccessAnimation(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                host.getTracker().trackCaptureFinish();
                                // The single shot ends here: recording is cleared and the guide
                                // overlay returns before the attempt is finished.
                                recording = false;
                                getPage().setFrameVisible(true);
                                getPage().setFrameUrl(getPage().getCard().collectPageFrameUrl);
                                getPage().setOutlineUrl(getPage().getCard().outlineUrl);
                                finishAndUpload();
                            }
                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }
                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                    } else {
                        recordStarting = true;
                        host.startRecord(new RecordCallback() {
                            @Override
                            public void onStartRecord() {
                                showTip(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV), 0);
                                recording = true;
                                getPage().setFrameVisible(false);
                                getPage().setStatusImage(buildResourceUri(OneSdkManager.getContext(), R.drawable.detect_success_1));
                                getStrategy().onRecordStart();
                                // Stamped once the recorder has started; handleRecordResult
                                // reports it as the start time to the tracker.
                                recordStartTime = System.currentTimeMillis();
                            }
                            @Override
                            public void onRecordFinished(CaptureCallback.CaptureResult captureResult) {
                                getPage().setFrameVisible(true);
                                handleRecordResult(captureResult);
                                getPage().setFrameUrl(getPage().getCard().collectPageFrameUrl);
                                getPage().setOutlineUrl(getPage().getCard().outlineUrl);
                            }
                        });
                    }
                } else if (recording) {
                    // Each valid frame during recording is counted and may replace the kept frame.
                    // onDetectStart clears resultBean, so in the video path the first such frame
                    // is kept unless setResult ran. Later frames need isBetterFrame, which the
                    // base strategy never grants.
                    badFrameCount++;
                    if (resultBean == null || getStrategy().isBetterFrame(resultBean, result)) {
                        resultBean = result;
                        frameBytes = bytes;
                        frameWidth = width;
                        frameHeight = height;
                    }
                }
            }
            // Counted after the branches, so the frame that sets recording in the single-shot path
            // is counted too.
            if (recording) {
                totalFrameCount++;
            }
        }
    }

    @Override
    protected void cancelHint() {
        HandlerHolder.getHandler().removeCallbacks(hintTask);
    }

    /**
     * Manual shutter path: speaks the capture message, hides the guide frame and cancels any
     * pending hint, then takes the photo. With no video length configured, or after a timeout, the
     * photo alone finishes the attempt. Otherwise a clip is recorded and judged by
     * handleRecordResult.
     */
    @Override
    protected void onTakePhoto() {
        SpeechHelper.get(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV));
        getPage().setFrameVisible(false);
        HandlerHolder.getHandler().removeCallbacks(hintTask);
        host.takePhoto(new TakePhotoCallback() {
            @Override
            public void onPhotoTaken(PhotoCapture.PhotoResult photoResult) {
                imageBytes = photoResult.data;
                if (host.getConfig().videoLength <= 0 || timedOut) {
                    getPage().setFrameVisible(true);
                    host.getTracker().trackCaptureFinish();
                    finishAndUpload();
                    return;
                }
                host.startRecord(new RecordCallback() {
                    @Override
                    public void onStartRecord() {
                        showTip(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV), 0);
                        recording = true;
                        getStrategy().onRecordStart();
                        recordStartTime = System.currentTimeMillis();
                    }
                    @Override
                    public void onRecordFinished(CaptureCallback.CaptureResult captureResult) {
                        // Files are stored before handleRecordResult, so they are kept even when
                        // it shows the retry dialog instead of accepting.
                        frameFiles = captureResult.files;
                        host.getTracker().trackCaptureFinish();
                        handleRecordResult(captureResult);
                    }
                });
            }
        });
    }

    /**
     * Clears every per-attempt field, so no result, frame, counter or flag survives from an
     * earlier attempt. Auto-capture pages get one fresh timeout (any earlier one is removed first)
     * and no capture button. Manual pages show the button and, if the strategy allows, a hint
     * after 3000 ms.
     */
    @Override
    protected void onDetectStart() {
        frameBytes = null;
        resultBean = null;
        totalFrameCount = 0;
        overrideBitmap = null;
        badFrameCount = 0;
        frameHeight = 0;
        frameWidth = 0;
        imageBytes = null;
        sessionId = null;
        frameFiles = null;
        processedBitmap = null;
        rawBitmap = null;
        uploadFlag = false;
        recording = false;
        recordStarting = false;
        finished = false;
        recordStartTime = 0;
        timedOut = false;
        if (getPage().isAutoCapture()) {
            HandlerHolder.getHandler().removeCallbacks(timeoutTask);
            HandlerHolder.getHandler().postDelayed(timeoutTask, host.getConfig().timeOut);
            getPage().setCaptureButtonVisible(false);
        } else {
            if (getStrategy().shouldRetry()) {
                HandlerHolder.getHandler().postDelayed(hintTask, 3000);
            }
            getPage().setCaptureButtonVisible(true);
        }
        getPage().setFrameUrl(getPage().getCard().collectPageFrameUrl);
        getPage().setOutlineUrl(getPage().getCard().outlineUrl);
        // The strategy is reset last, after the page overlay has been restored.
        getStrategy().onReset();
    }

    @Override
    protected void onDetectStop() {
        // Cancels both pending tasks so neither fires after detection has stopped.
        HandlerHolder.getHandler().removeCallbacks(timeoutTask);
        HandlerHolder.getHandler().removeCallbacks(hintTask);
    }

    /**
     * Fires when auto-capture gets no valid frame within the configured timeOut. It marks the
     * attempt timed out and finished so later frames are ignored, tells the user by tip and
     * speech, and shows the capture button so onTakePhoto can finish with a photo.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            HandlerHolder.getHandler().removeCallbacks(timeoutTask);
            timedOut = true;
            finished = true;
            showTip(OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia), 0);
            SpeechHelper.get(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia));
            getPage().setFrameUrl(getPage().getCard().collectPageFrameUrl);
            getPage().setCaptureButtonVisible(true);
        }
    };

    /**
     * Result holder filled by buildOutcome. usingOverride marks a bitmap that came from
     * setOverrideBitmap, and timedOut copies the controller's timeout flag.
     */
    public static class DetectOutcome {
        public Bitmap bitmap;
        public boolean usingOverride;
        public boolean timedOut;
        public DetectResultBean resultBean;
        public List<File> frameFiles;
        public String sessionId;
    }

    /**
     * Posted by onDetectStart on manual pages. It asks the host to show its hint, and shows and
     * speaks a localized tip only if no recording is under way when the callback arrives.
     */
    private Runnable hintTask = new Runnable() {
        @Override
        public void run() {
            host.showHint(new HintCallback() {
                @Override
                public void onHint(boolean hint) {
                    if (!recording) {
                        showTip(OneSdkManager.getLocalizedString(R.string.GRider_OCR_Click_on_vdWv), 0);
                        SpeechHelper.get(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GRider_OCR_Click_on_vdWv));
                    }
                }
            });
        }
    };

    /**
     * The verifier receives the final result directly whenever no confirm page is configured.
     */
    public OcrDetectController(BiometricVerifier view) {
        this.view = view;
    }
}
