/*
 * Drives the multi-card OCR step. Each scanned card's name is queued by onCardScanned, and once
 * the last card in the guide's list is scanned, one risk-check request sends all queued names. The
 * server's code is then routed to the business object's success or failure handlers. uploadImage
 * turns the captured image into bytes, runs it through the SDK image processor and builds an
 * encrypted multipart parameter map for the caller. onError maps selected server codes to a retry
 * screen, dialogs or a failed page, and all UI goes through a GlobalOcrView that is a do-nothing
 * view until setView is called.
 */
package com.didichuxing.security.globalOcr;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.detect.BasePresenter;
import com.didi.safety.onesdk.business.detect.CaptureHelper;
import com.didi.safety.onesdk.business.BusinessCallbacks;
import com.didi.safety.onesdk.business.detect.DetectManager;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.UploadParamDataJson;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogAction;
import com.didi.safety.onesdk.util.TextFormatUtils;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.globaldoorgod.GlobalDoorGodResultBean;
import com.didichuxing.alphaonesdk.databean.globaldoorgod.inner.DoorGodDetectBean;
import com.didichuxing.dfbasesdk.http.HttpParams;
import com.didichuxing.dfbasesdk.utils.ApolloToggleReader;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.security.globalOcr.ui.GlobalOcrFailedFragment;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ocr.OcrResultBean;
import imaging.ImageUtils;
import scan.ScanArea;
import crypto.ImageHelper;
import safety.callback.DetectCallback2;
import safety.callback.DetectCallback2.DetectResult;

public class GlobalOcrController {

    /**
     * Business object that owns the flow. Every presenter, detect manager, guide result and SDK
     * parameter lookup goes through it, so it must not be null.
     */
    private GlobalOcrBusiness mFlowStuff;
    private GlobalOcrView     mView      = null;

    /**
     * Card names collected since the last request outcome. onCardScanned appends one per
     * scan, and the request callbacks clear the list only while the SDK is still running.
     */
    private List<String> mCardNames = new LinkedList<>();
    /**
     * Set when the OCR request starts and cleared only by reset, so later scans cannot start a
     * second request until then.
     */
    private boolean      mRequesting      = false;
    /**
     * Encrypted best-image size in megabytes, rounded to two decimals. It is written inside the
     * detect callback, so it reads 0 until the first upload is processed.
     */
    private double       mImageSizeMb;
    /**
     * Last code that onError handled with a retry state or failed page. reset sets it back to 0.
     */
    private int          mErrorCode;

    public GlobalOcrController(GlobalOcrBusiness globalOcrBusiness) {
        mFlowStuff = globalOcrBusiness;
    }

    /**
     * Which thread the runnable runs on is decided by the view's runOnUi implementation.
     */
    private void postRunnable(Runnable runnable) {
        getView().runOnUi(runnable);
    }

    private void showMessageRes(@StringRes final int res) {
        getView().showToast(OneSdkManager.getString(res));
    }

    /**
     * Builds the failed page in the current card's colour. Its listener first tracks the button
     * pressed, then either restarts capture or ends the flow with globalErrorCode and detailDesc.
     */
    private void showFailedPage(final int globalErrorCode, final String detailDesc,
                                final String topTitle, final String content) {
        GlobalOcrFailedFragment globalOcrFailedFragment = GlobalOcrFailedFragment.newInstance(topTitle,
                content, getUiManager().getCurrentCard().viewColor);
        globalOcrFailedFragment.listener = new GlobalOcrFailedFragment.FailedListener() {
            @Override
            public void onRecaptureClick() {
                getUiManager().getBuryPoint().trackRecaptureClick(globalErrorCode);
                mFlowStuff.recapture();
            }

            @Override
            public void onKnowClick() {
                getUiManager().getBuryPoint().trackKnowClick(globalErrorCode);
                mFlowStuff.finishWithError(new ErrorCode(globalErrorCode, detailDesc), null);
            }
        };

        getUiManager().showFragment(globalOcrFailedFragment);
    }

    /**
     * Presenter of the detect manager, looked up on every call rather than cached.
     */
    private BasePresenter getUiManager() {
        return mFlowStuff.getDetectManager().getPresenter();
    }

    private DetectManager getDetectManager() {
        return mFlowStuff.getDetectManager();
    }

    private GuideResponseResult getGuideResult() {
        return mFlowStuff.getGuideResult();
    }

    /**
     * Sends the collected card names, plus the SDK locale when set, to the risk-check service at
     * the SDK base URL, along with oneId, bizCode, token and apiVersion 1.0.0. If the reply's data
     * code equals the success code, its result object goes to onOcrSuccess and may be null; any
     * other code goes to onOcrFailed with the server message. A missing data object or an
     * unparsable body is reported as RESPONSE_ERROR, and an I/O failure as NETWORK_ERROR. Every
     * outcome is tracked with the request's start and end times.
     */
    private void requestOcrResult() {
        mRequesting = true;
        final DiSafetyLoading loading = getUiManager().getLoading();
        final RiskCheckService service = new RpcClient(OneSdkManager.getContext()).create(RiskCheckService.class,
                OneSdkManager.getBaseUrl());
        final long startTime = System.currentTimeMillis();

        GetOcrParamDataJson getOcrParamDataJson = new GetOcrParamDataJson();
        getOcrParamDataJson.cardArray = mCardNames;

        if (!TextUtils.isEmpty(getSdkParam().locale)) {
            getOcrParamDataJson.language = getSdkParam().locale;
        }

        service.requestRiskCheck(getSdkParam().oneId, getSdkParam().bizCode,
                getSdkParam().token, JsonUtils.toJson(getOcrParamDataJson, true), buildApiParams(),
                new RpcCallbacks.RpcCallback<String>() {
                    // Lets onSuccess act at most once per request, so the flow handlers are not
                    // invoked twice for one reply.
                    private boolean hasCallback = false;

                    @Override
                    public void onSuccess(String s) {
                        if (hasCallback) {
                            return;
                        } else {
                            hasCallback = true;
                        }

                        // The loading indicator is dismissed before any early return, so no
                        // outcome leaves it on screen.
                        loading.dismiss();

                        // If the SDK stopped while the request was in flight, the flow is ended
                        // instead of parsing the reply. The card list is left untouched in that
                        // case.
                        if (!OneSdkManager.isRunning()) {
                            mFlowStuff.finishWithError(ErrorCode.SDK_NOT_RUNNING, null);
                            return;
                        } else {
                            mCardNames.clear();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A body without a data object counts as a malformed response and
                            // shows the timeout string rather than a server message.
                            if (data == null) {
                                getUiManager().getBuryPoint().trackOcrResult(ErrorCode.RESPONSE_ERROR.code,
                                        null, startTime, System.currentTimeMillis());
                                mFlowStuff.onOcrFailed(ErrorCode.RESPONSE_ERROR.code,
                                        OneSdkManager.getString(R.string.GRider_OCR_Network_timeout_OyCj));
                                return;
                            }

                            // The server code is tracked before branching, so both success and
                            // failure replies are recorded.
                            int ocrCode = data.optInt("code");
                            getUiManager().getBuryPoint().trackOcrResult(ocrCode, null, startTime, System.currentTimeMillis());

                            String ocrDesc = data.optString("message");
                            JSONObject result = data.optJSONObject("result");

                            if (ocrCode == ErrorCode.SUCCESS.code) {
                                mFlowStuff.onOcrSuccess(result);
                            } else {
                                mFlowStuff.onOcrFailed(ocrCode, ocrDesc);
                            }
                        } catch (JSONException exp) {
                            getUiManager().getBuryPoint().trackOcrResult(ErrorCode.RESPONSE_ERROR.code,
                                    String.valueOf(exp), startTime, System.currentTimeMillis());
                            mFlowStuff.onOcrFailed(ErrorCode.RESPONSE_ERROR.code,
                                    OneSdkManager.getString(R.string.GRider_OCR_Network_timeout_OyCj));
                        }
                    }

                    @Override
                    public void onFailure(IOException ioException) {
                        loading.dismiss();

                        // Same stopped-SDK check as the success path, done before any tracking.
                        if (!OneSdkManager.isRunning()) {
                            mFlowStuff.finishWithError(ErrorCode.SDK_NOT_RUNNING, null);
                            return;
                        }
                        mCardNames.clear();
                        getUiManager().getBuryPoint().trackOcrResult(ErrorCode.NETWORK_ERROR.code,
                                String.valueOf(ioException), startTime, System.currentTimeMillis());
                        mFlowStuff.onOcrFailed(ErrorCode.NETWORK_ERROR.code, ErrorCode.NETWORK_ERROR.message);
                    }
                });
    }

    private OneSdkParam getSdkParam() {
        return mFlowStuff.getSdkParam();
    }

    /**
     * Extra request parameters; only apiVersion is sent.
     */
    private Map<String, Object> buildApiParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiVersion", "1.0.0");
        return params;
    }

    /**
     * Wraps oneId under the key ki for the image processor. If building the JSON throws, the
     * literal {} is returned instead.
     */
    private String buildOneIdJson() {
        String result = "{}";
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("ki", getSdkParam().oneId);
            result = jsonParams.toString();
        } catch (JSONException e) {
            // falls back to an empty JSON object
        }
        return result;
    }

    private void clearCustomView() {
        getView().setCustomView(null);
    }

    /**
     * Converts through a JSON string round trip, so only the fields that JsonUtils maps onto
     * OcrResultBean survive.
     */
    private OcrResultBean parseResult(JSONObject jsonObject) {
        return JsonUtils.fromJson(jsonObject.toString(), OcrResultBean.class);
    }

    private void setLoadingVisible(boolean visible) {
        getView().setLoading(visible);
    }

    public void setView(GlobalOcrView view) {
        mView = view;
    }

    /**
     * Clears the stored error code and the in-flight flag so that a new batch of scans can start a
     * request. requestCode is not read, and the result is always false.
     */
    public boolean reset(int requestCode) {
        mErrorCode = 0;
        mRequesting = false;
        return false;
    }

    /**
     * Returns true for a fixed set of server codes and false for any other, leaving those to the
     * caller. Code 100004 shows a retry state with the result text. Codes 100002 and 100016 show a
     * confirm dialog that ends the flow. Codes 100013 and 100014 show the failed page. Codes
     * 200036 and 200038 offer a choice between proceeding and recapturing.
     */
    public boolean onError(final int code, final String desc, JSONObject result) {
        if (100004 == code) {
            mErrorCode = code;
            // 获得当前票据结果
            OcrResultBean ocrResultBean;
            // With no result object an empty bean is used, so the tip comes from that bean's
            // default resultText.
            if (result != null) {
                ocrResultBean = parseResult(result);
            } else {
                ocrResultBean = new OcrResultBean();
            }

            getView().setRetryVisible(true);
            getView().setTitle(OneSdkManager.getString(R.string.GRider_UI_esaC_ZLOj));
            getView().setTip(TextFormatUtils.format(ocrResultBean.resultText));
            setLoadingVisible(false);
            showMessageRes(R.string.GRider_UI_IMHJ_oEGI);

            // Recapture is scheduled through the view, so it starts when the view runs the
            // runnable, without waiting for user input.
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    getUiManager().getBuryPoint().trackRecaptureClick(code);
                    mFlowStuff.recapture();
                }
            });

            clearCustomView();

            getUiManager().refreshView();
        } else if (100002 == code) {
            getUiManager()
                    .getDialogHelper()
                    .showConfirmDialog(code,
                            OneSdkManager.getString(R.string.safety_service_error),
                            new DialogAction.Simple() {
                                @Override
                                public void onClick() {
                                    mFlowStuff.finishWithError(
                                            new ErrorCode(code,
                                                    OneSdkManager.getString(R.string.safety_service_error)), null);
                                }
                            }, OneSdkManager.getString(R.string.GRider_UI_hCpr_tytp),
                            OneSdkManager.getString(R.string.GRider_OCR_Got_it_tSiN));
        }
        // 重拍
        else if (100014 == code || 100013 == code) {
            // Only these codes and 100004 are stored in mErrorCode; the dialog branches leave it
            // unchanged.
            mErrorCode = code;
            clearCustomView();
            // 弹兜底
            showFailedPage(code, desc, "", desc);
        } else if (100016 == code) {
            getUiManager()
                    .getDialogHelper()
                    .showConfirmDialog(code, desc, new DialogAction.Simple() {
                        @Override
                        public void onClick() {
                            mFlowStuff.finishWithError(new ErrorCode(code, desc), null);
                        }
                    }, OneSdkManager.getString(R.string.GRider_UI_hCpr_tytp),
                            OneSdkManager.getString(R.string.GRider_OCR_Got_it_tSiN));
        } else if (200038 == code || 200036 == code) {
            // The first action proceeds with the current capture, and the second restarts capture.
            getUiManager()
                    .getDialogHelper()
                    .showChoiceDialog(code, desc,
                            new DialogAction.Simple() {
                                @Override
                                public void onClick() {
                                    mFlowStuff.proceed();
                                }
                            },
                            new DialogAction.Simple() {
                                @Override
                                public void onClick() {
                                    mFlowStuff.recapture();
                                }
                            }
                    );
        } else {
            return false;
        }
        return true;
    }

    /**
     * Lazily installs a view whose methods do nothing, so calls made before setView do not fail on
     * null. setCustomView on this view returns null.
     */
    public GlobalOcrView getView() {
        if (mView == null) {
            mView = new GlobalOcrView() {
                @Override
                public void setRetryVisible(boolean visible) {

                }

                @Override
                public void setTitle(String title) {

                }

                @Override
                public View setCustomView(View view) {
                    return null;
                }

                @Override
                public void showToast(String msg) {

                }

                @Override
                public void setLoading(boolean visible) {

                }

                @Override
                public void runOnUi(Runnable runnable) {

                }

                @Override
                public void setTip(CharSequence tip) {

                }
            };
        }
        return mView;
    }

    /**
     * Records the current card's name on every call, then starts the OCR request only for the last
     * card in the guide's list and only when none is in flight. Example: with three cards, scans
     * at indexes 0 and 1 return false, and the scan at index 2 sends all three names and returns
     * true. A rescan while a request is in flight still appends its name.
     */
    public boolean onCardScanned(JSONObject result) {
        mCardNames.add(getUiManager().getCurrentCard().cardName);
        if (mRequesting || getUiManager().getCurrentCardIndex() < getGuideResult().cards.size() - 1) {
            return false;
        }
        requestOcrResult();
        return true;
    }

    public double getImageSizeMb() {
        return mImageSizeMb;
    }

    /**
     * Maps an error code to its error category: 1, 2 or 3.
     */
    public int getErrorType(int errorType) {
        // The argument is compared against error codes. Any code not listed here, including 0,
        // yields 3.
        switch (errorType) {
            case 100024:
            case 300001:
                return 1;
            case 100015:
            case 100022:
            case 100028:
            case 200017:
            case 200018:
            case 200034:
            case 200035:
            case 200036:
            case 200037:
                return 2;
            default:
                return 3;

        }
    }

    /**
     * Converts the captured album or camera image to bytes and passes it to
     * OneSdkManager.processImage with the guide's watermark settings and the ki JSON. The detect
     * callback then builds the upload map: oneId, bizCode, token, the encrypted best and
     * watermarked images, an optional encrypted video, and dataJson. dataJson carries the card
     * code, detection box, quality scores, scan area and upload mode. Processing errors go
     * straight to callback.onError.
     */
    public void uploadImage(final int cardIndex, final BusinessCallbacks.UploadCallback callback) {
        final CaptureHelper.CaptureResult outcome = mFlowStuff.getCaptureHelper().getCaptureResult();

        // 选择的图库图片还原为byte[]
        byte[] imageBytes;
        // A conversion failure leaves imageBytes null, and processImage still receives it.
        if (outcome.fromAlbum) {
            try {
                imageBytes = ImageUtils.albumImageToBytes(outcome.image, mFlowStuff.getContext());
            } catch (Throwable t) {
                t.printStackTrace();
                imageBytes = null;
            }
        } else {
            try {
                imageBytes = ImageUtils.imageToBytes(outcome.image);
            } catch (Throwable t) {
                t.printStackTrace();
                imageBytes = null;
            }
        }

        final Map<String, Object> paramMap = new HashMap<>();
        final byte[] image = imageBytes;

        final DetectCallback2 detectCallback = new DetectCallback2() {

            @Override
            public void onError(ErrorCode errorCode) {
                callback.onError(errorCode);
            }

            @Override
            public void onResult(DetectResult result) {
                // One fresh key per result encrypts the video and both images. Its encoded form is
                // sent in dataJson as sc.
                byte[] secretKey = ImageHelper.generateKey();
                UploadParamDataJson paramDataJson = new UploadParamDataJson();
                paramDataJson.cardsImgCode = getGuideResult().cards.get(cardIndex).cardName;
                paramDataJson.mark = result.code;

                DetectResultBean detectResultBean = outcome.detectResult;
                if (detectResultBean != null) {
                    GlobalDoorGodResultBean globalDoorGodResultBean = detectResultBean.globalDoorGodResultBean;
                    if (globalDoorGodResultBean != null) {
                        if (globalDoorGodResultBean.detection_result != null) {
                            // Only the first detection box is sent, and casting its values to int
                            // truncates any fraction.
                            DoorGodDetectBean doorGodDetectBean = globalDoorGodResultBean.detection_result[0];
                            if (doorGodDetectBean != null) {
                                paramDataJson.x1 = (int) doorGodDetectBean.x1;
                                paramDataJson.y1 = (int) doorGodDetectBean.y1;
                                paramDataJson.x2 = (int) doorGodDetectBean.x2;
                                paramDataJson.y2 = (int) doorGodDetectBean.y2;
                            }
                        }

                        // Quality, blur and reflection probabilities are sent as six-decimal
                        // strings. The fixed locale keeps a dot as the decimal separator whatever
                        // the device locale.
                        paramDataJson.qscore = String.format(Locale.CHINA, "%.6f", globalDoorGodResultBean.quality_result.prob_qualityCar);
                        paramDataJson.bscore = String.format(Locale.CHINA, "%.6f", globalDoorGodResultBean.quality_result.prob_blurCar);
                        paramDataJson.rscore = String.format(Locale.CHINA, "%.6f", globalDoorGodResultBean.quality_result.prob_reflectiveCar);

                        ScanArea scanAreaBean = getUiManager().getScanArea();
                        if (scanAreaBean != null) {
                            // Scales the on-screen scan rectangle to preview pixels. Example: with
                            // preview width 1280 and view width 640, rateWidth is 2.0, so a left
                            // edge of 40 becomes scan_x1 80. A zero view size gives a rate of 0,
                            // which zeroes the matching coordinates instead of dividing by zero.
                            // scale_x and scale_y hold the gap from the rectangle's right and
                            // bottom edges to the view edge, also in preview pixels.
                            int width = getDetectManager().getPreviewSize()[0];
                            int height = getDetectManager().getPreviewSize()[1];

                            float rateWidth;
                            if (0f != scanAreaBean.viewWidth) {
                                rateWidth = width / scanAreaBean.viewWidth;
                            } else {
                                rateWidth = 0;
                            }

                            float rateHeight;
                            if (0f != scanAreaBean.viewHeight) {
                                rateHeight = height / scanAreaBean.viewHeight;
                            } else {
                                rateHeight = 0;
                            }

                            paramDataJson.scan_x1 = rateWidth * scanAreaBean.left;
                            paramDataJson.scan_x2 = rateWidth * scanAreaBean.right;
                            paramDataJson.scan_y1 = rateHeight * scanAreaBean.top;
                            paramDataJson.scan_y2 = rateHeight * scanAreaBean.bottom;
                            paramDataJson.scale_x = rateWidth * (scanAreaBean.viewWidth - scanAreaBean.right);
                            paramDataJson.scale_y = rateHeight * (scanAreaBean.viewHeight - scanAreaBean.bottom);
                        }
                    }
                }

                paramDataJson.sc = ImageHelper.encodeKey(secretKey);

                // Only the first recorded video is encrypted and attached as video1, and its MD5
                // is taken from the unencrypted file. Nothing is attached if encryption returns
                // null.
                if (outcome.videoFiles != null && !outcome.videoFiles.isEmpty()) {
                    File videoFile = outcome.videoFiles.get(0);

                    File secretVideoFile = ImageHelper.encryptFile(videoFile, secretKey);
                    if (secretVideoFile != null) {
                        paramDataJson.videoMd5 = ApolloToggleReader.getFileMd5(outcome.videoFiles.get(0));
                        paramMap.put("video1", secretVideoFile);
                    }
                }

                if (!TextUtils.isEmpty(getSdkParam().locale)) {
                    paramDataJson.language = getSdkParam().locale;
                }

                byte[] bestImgBytes2 = ImageHelper.encryptBytes(image, secretKey);
                byte[] watermarkImgBytes2 = ImageHelper.encryptBytes(result.image, secretKey);

                paramMap.put("oneId", getSdkParam().oneId);
                paramMap.put("bizCode", getSdkParam().bizCode);
                paramMap.put("token", getSdkParam().token);

                // The size is computed from the encrypted best image. Example: 1,100,000 bytes /
                // 1,048,576 = 1.049..., which rounds half up to 1.05. Going through Float.toString
                // keeps the BigDecimal from carrying the float's full binary expansion.
                float sizeMb = (null != bestImgBytes2) ? ((float) bestImgBytes2.length / (1024 * 1024)) : 0F;

                BigDecimal b = new BigDecimal(Float.toString(sizeMb));
                mImageSizeMb = b.setScale(2, RoundingMode.HALF_UP).doubleValue();

                // Only album uploads report this size in dataJson.
                if (outcome.fromAlbum) {
                    paramDataJson.albumUploadImgActualSize = mImageSizeMb;
                }

                // Manual upload takes precedence with mode 3; otherwise album images use 2 and
                // camera captures use 0.
                if (outcome.manualUpload) {
                    paramDataJson.uploadMode = 3;
                } else {
                    if (outcome.fromAlbum) {
                        paramDataJson.uploadMode = 2;
                    } else {
                        paramDataJson.uploadMode = 0;
                    }
                }

                // A null encrypted image is stored as a null map value rather than being left out.
                paramMap.put("bestImg1", (null != bestImgBytes2) ?
                        new HttpParams.FileParam(bestImgBytes2, "bestImg1.jpg") : null);
                paramMap.put("watermarkImg1", (null != watermarkImgBytes2) ?
                        new HttpParams.FileParam(watermarkImgBytes2, "watermarkImg1.jpg") : null);
                paramMap.put("dataJson", JsonUtils.toJson(paramDataJson, true));
                callback.onSuccess(paramMap);

            }
        };

        String watermarkPropsStr = getGuideResult().waterMarking;
        String oneIdStr = buildOneIdJson();

        // The map reaches the caller only from onDetectResult; processing errors arrive through
        // detectCallback.onError instead.
        OneSdkManager.processImage(imageBytes, watermarkPropsStr, oneIdStr, detectCallback);

    }

    /**
     * Holds the code stored by onError for 100004, 100013 or 100014, or 0 after reset or before
     * any such error.
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
