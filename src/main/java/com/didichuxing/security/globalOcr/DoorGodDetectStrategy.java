/*
 * Turns each result from the door-god detector into one stored result code by checking it against
 * the business config, and that code drives the spoken and shown tip, the numeric tip code and
 * frame validity. shouldSkipFrame drops results that lack detection or quality data and otherwise
 * runs judgeDetection. getTip, getTipCode and isFrameValid then read the stored code, so they
 * reflect the most recently judged frame and must follow shouldSkipFrame for that frame.
 * filterResult keeps up to two earlier accepted results and their frame bytes between calls and
 * hands one of them to the controller as the best frame.
 */
package com.didichuxing.security.globalOcr;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.BitmapUtil;
import com.didi.safety.onesdk.util.SpeechHelper;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.globaldoorgod.GlobalDoorGodResultBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DoorGodDetectStrategy extends OcrDetectStrategy {

    /**
     * These four are filled and cleared together by filterResult, and the buffers are only ever
     * handed on to saveBestFrame.
     */
    private DetectResultBean prevResult;
    private DetectResultBean lastResult;
    private byte[] prevFrameData;
    private byte[] lastFrameData;

    /**
     * The possible values of resultCode, mapped to numeric codes in getTipCode.
     */
    private final int codeNone = 0;
    private final int codeCardOk = 1;
    private final int codeTooFar = 2;
    private final int codeTooClose = 3;
    private final int codeBlurred = 4;
    private final int codeWrongClass = 5;
    private final int codeOffCenter = 6;
    private final int codeTimeout = 7;

    /**
     * Written only by judgeDetection and read by the tip, tip-code and validity methods.
     */
    private int resultCode;
    private int frameCount;
    /**
     * Counts rejected frames since onRecordStart, but an empty detection array does not add to it.
     */
    private int missCount;
    private int blurCount;
    private float bestScore;

    public DoorGodDetectStrategy(OcrDetectController controller) {
        super(controller);
    }

    private void judgeDetection(DetectResultBean result, int width, int height, boolean noBlur) {
        // Only the first detection is ever judged. The checks run in a fixed order, and the first
        // one that fails sets the code.
        if (result != null && result.globalDoorGodResultBean != null && result.globalDoorGodResultBean.detection_result != null && result.globalDoorGodResultBean.detection_result.length > 0) {
            // A negative label is treated as "nothing detected".
            if (result.globalDoorGodResultBean.detection_result[0].label < 0.0f) {
                resultCode = codeNone;
                missCount++;
            } else if (isBlurred(result.globalDoorGodResultBean)) {
                resultCode = codeOffCenter;
                blurCount++;
            } else if (result.globalDoorGodResultBean.detection_result[0].label != controller.getBusiness().getConfig().algoType) {
                if (hasCardClassModel(controller.getBusiness().getConfig().appAlgoModelList)) {
                    resultCode = codeTooFar;
                    missCount++;
                } else {
                    resultCode = codeCardOk;
                }
            } else if (isLowConfidence(result.globalDoorGodResultBean, noBlur)) {
                resultCode = codeNone;
                missCount++;
            } else if (!controller.getBusiness().isInsideFrame(width, height, result.globalDoorGodResultBean.detection_result[0].x1, result.globalDoorGodResultBean.detection_result[0].y1, result.globalDoorGodResultBean.detection_result[0].x2, result.globalDoorGodResultBean.detection_result[0].y2)) {
                if (hasCardClassModel(controller.getBusiness().getConfig().appAlgoModelList)) {
                    resultCode = codeTooClose;
                    missCount++;
                } else {
                    resultCode = codeCardOk;
                }
            } else {
                // The area ratio of the box in the preview is compared against two config bounds.
                // For example, with toFarScore 0.3 and toCloseScore 0.8, a ratio of 0.5 is
                // accepted, 0.3 sets codeBlurred and 0.85 sets codeWrongClass.
                bestScore = controller.getBusiness().getAreaRatio(width, height, result.globalDoorGodResultBean.detection_result[0].x1, result.globalDoorGodResultBean.detection_result[0].y1, result.globalDoorGodResultBean.detection_result[0].x2, result.globalDoorGodResultBean.detection_result[0].y2);
                if (bestScore <= controller.getBusiness().getConfig().toFarScore) {
                    if (hasCardClassModel(controller.getBusiness().getConfig().appAlgoModelList)) {
                        resultCode = codeBlurred;
                        missCount++;
                    } else {
                        resultCode = codeCardOk;
                    }
                } else if (bestScore >= controller.getBusiness().getConfig().toCloseScore) {
                    if (hasCardClassModel(controller.getBusiness().getConfig().appAlgoModelList)) {
                        resultCode = codeWrongClass;
                        missCount++;
                    } else {
                        resultCode = codeCardOk;
                    }
                } else {
                    resultCode = codeCardOk;
                }
            }
        } else {
            // Reached for a null or empty detection array, and no miss is counted.
            resultCode = codeNone;
        }
    }


    private boolean isBlurred(GlobalDoorGodResultBean resultBean) {
        if (resultBean.quality_result == null) {
            return false;
        }
        // The blur score is ignored unless "quality" is listed among the models. The comparison is
        // strict, so a score equal to blurThreshold passes.
        if (!hasQualityModel(controller.getBusiness().getConfig().appAlgoModelList)) {
            return false;
        }
        if (resultBean.quality_result.prob_blurCar > controller.getBusiness().getConfig().blurThreshold) {
            return true;
        }
        return false;
    }


    private boolean hasQualityModel(String modelNames) {
        // Matches whole comma-separated tokens only. "detect,quality" gives true, while
        // "detect,quality_v2" or an empty list gives false.
        String[] names = TextUtils.split(modelNames, ",");
        List<String> nameList = Arrays.asList(names);
        boolean hasQuality = Collections.frequency(nameList, "quality") > 0 ? true : false;
        return hasQuality;
    }

    private boolean hasCardClassModel(String modelNames) {
        String[] names = TextUtils.split(modelNames, ",");
        List<String> nameList = Arrays.asList(names);
        boolean hasQuality = Collections.frequency(nameList, "card_class") > 0 ? true : false;
        return hasQuality;
    }

    /**
     * A probability of 0.2 or less is always low. Below dectConf it is low unless noBlur is set.
     * In that case it is low only when the quality model is listed and prob_qualityCar exceeds
     * 0.99. For example, with dectConf 0.6, a prob of 0.4 and noBlur true with no quality model,
     * the frame is not low.
     */
    private boolean isLowConfidence(GlobalDoorGodResultBean resultBean, boolean noBlur) {
        float res = resultBean.detection_result[0].prob;
        if (res <= 0.2) {
            return true;
        }

        if (res < controller.getBusiness().getConfig().dectConf) {
            if (noBlur) {
                if (hasQualityModel(controller.getBusiness().getConfig().appAlgoModelList)) {
                    // quality_result is non-null here because shouldSkipFrame checks it before
                    // judgeDetection runs.
                    if (resultBean.quality_result.prob_qualityCar > 0.99) {
                        return true;
                    }

                }
                return false;
            }
            return true;
        }

        return false;
    }


    @Override
    public String getTip(DetectResultBean result, int previewWidth, int previewHeight) {
        // Each tip is spoken through SpeechHelper in the SDK locale and also returned. codeNone
        // and codeTooClose share one message, and the codeTooFar message is formatted with
        // cardImgDesc. codeCardOk, codeBlurred and codeWrongClass return null and say nothing.
        switch (resultCode) {
            case codeNone:
            case codeTooClose:
                SpeechHelper.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia));
                return OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia);
            case codeTooFar:
                String txt = String.format(OneSdkManager.getLocalizedString(R.string.GDriver_1_zvzl_yRjL), controller.getBusiness().getConfig().cardImgDesc);
                SpeechHelper.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(txt);
                return txt;
            case codeOffCenter:
                String offTxt = OneSdkManager.getLocalizedString(R.string.GDriver_1_ANgQ_Qyhj);
                SpeechHelper.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(offTxt);
                return offTxt;
            default:
                return null;
        }
    }

    @Override
    public int getTipCode(DetectResultBean result, int previewWidth, int previewHeight) {
        // codeCardOk falls into the default branch and shares code 10 with codeNone.
        switch (resultCode) {
            case codeNone:
                return 10;
            case codeTooClose:
                return 5;
            case codeTooFar:
                return 1;
            case codeOffCenter:
                return 6;
            case codeBlurred:
                return 3;
            case codeWrongClass:
                return 2;
            default:
                return 10;
        }
    }

    @Override
    public int getMaxAttempts() {
        return 1;
    }

    @Override
    public Bitmap processBitmap(Bitmap src, Bitmap preview, DetectResultBean dataBean) {
        if (dataBean != null && dataBean.globalDoorGodResultBean != null && dataBean.globalDoorGodResultBean.detection_result != null) {
            // Crops the source bitmap to the first detection box. With no detection data, the
            // preview bitmap is returned unchanged.
            return BitmapUtil.crop(src, dataBean.globalDoorGodResultBean.detection_result[0].x1, dataBean.globalDoorGodResultBean.detection_result[0].y1, dataBean.globalDoorGodResultBean.detection_result[0].x2, dataBean.globalDoorGodResultBean.detection_result[0].y2);
        }
        return preview;
    }

    @Override
    public boolean shouldSkipFrame(DetectResultBean result, int previewWidth, int previewHeight, boolean noBlur) {
        // Result codes are only updated for results that carry both detection and quality data; a
        // skipped frame leaves resultCode as the previous frame set it.
        if (result == null || result.globalDoorGodResultBean == null || result.globalDoorGodResultBean.detection_result == null || result.globalDoorGodResultBean.quality_result == null) {
            return true;
        }
        judgeDetection(result, previewWidth, previewHeight, noBlur);
        return false;
    }

    @Override
    public boolean isBetterFrame(DetectResultBean result1, DetectResultBean result2) {
        // True when result2 has a strictly higher prob_qualityCar. Missing data in result2 always
        // gives false, and missing data only in result1 gives true.
        if (result2 == null || result2.globalDoorGodResultBean == null || result2.globalDoorGodResultBean.quality_result == null) {
            return false;
        }
        if (result1 == null || result1.globalDoorGodResultBean == null || result1.globalDoorGodResultBean.quality_result == null) {
            return true;
        }
        if (result1.globalDoorGodResultBean.quality_result.prob_qualityCar < result2.globalDoorGodResultBean.quality_result.prob_qualityCar) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isFrameValid(DetectResultBean result, int previewWidth, int previewHeight) {
        // Only a frame whose last judgement was codeCardOk counts as valid.
        if (codeCardOk == resultCode) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldRetry() {
        if (controller.getBusiness().isRetryLimitReached()) {
            return false;
        }
        return true;
    }

    // Collects three consecutive good frames and hands the middle-quality one on.
    @Override
    public boolean filterResult(boolean isResultOk, DetectResultBean result, byte[] frameData) {
        // Any rejected frame throws away the partial run, so only consecutive accepted frames are
        // compared.
        if (!isResultOk) {
            prevResult = null;
            lastResult = null;
            prevFrameData = null;
            lastFrameData = null;
            return false;
        }

        // The first two accepted frames are buffered and reported as still collecting.
        if (lastResult == null) {
            lastResult = result;
            lastFrameData = frameData;
            return true;
        }

        if (prevResult == null) {
            prevResult = lastResult;
            prevFrameData = lastFrameData;
            lastResult = result;
            lastFrameData = frameData;
            return true;
        }
        // The third frame is never saved itself. Qualities 0.5, 0.7, 0.9 (prev, last, new) save
        // the 0.7 frame; 0.6, 0.5, 0.9 save the 0.6 frame. Any other ordering saves nothing, and
        // the run starts over in every case.
        if (isBetterFrame(lastResult, result) && isBetterFrame(prevResult, lastResult)) {
            controller.setResult(lastResult, lastFrameData);
        } else if (isBetterFrame(prevResult, result) && isBetterFrame(lastResult, prevResult)) {
            controller.setResult(prevResult, prevFrameData);
        }
        prevResult = null;
        lastResult = null;
        prevFrameData = null;
        lastFrameData = null;
        return false;
    }

    @Override
    public void onUploadStart() {
        int type = controller.getBusiness().getConfig().algoType;
        SpeechHelper.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GDriver_1_Daqa_Jbul));
    }

    @Override
    public void onReset() {
        // The same message is shown and spoken, so the screen text and the voice prompt match
        // after a reset.
        controller.getBusiness().showTip(OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia), 0);
        SpeechHelper.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GDriver_1_rTxX_Daia));
    }

    @Override
    public void onRecordStart() {
        // The counters restart at the beginning of each recording, and a separate prompt is
        // spoken.
        frameCount = 0;
        blurCount = 0;
        missCount = 0;
        SpeechHelper.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getSdkParam().locale)).speak(OneSdkManager.getLocalizedString(R.string.GDriver_1_jtaT_zIeV));
    }

    public String describeCard() {
        // The localized message is formatted with the configured cardImgDesc.
        return String.format(OneSdkManager.getLocalizedString(R.string.GDriver_1_EOKe_cmmO), controller.getBusiness().getConfig().cardImgDesc);
    }
}
