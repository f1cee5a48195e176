/*
 * Adapts the shared OneSdk business flow to global document capture: it builds the init request
 * from the caller's OneSdkParam, turns the server's GlobalOcrGuideResponseResult into the generic
 * GuideResponseResult that the shared screens read, and supplies the guide, detect and view
 * objects for each stage. The guide presenter made in createGuidePresenter and the GlobalOcrDetect
 * made in createDetectController share state through this object: guideActive marks album mode,
 * and guideUri, guideBitmap and cardIndex hold the picked image. Errors, scan results, album
 * uploads and image uploads go first to the lazily built GlobalOcrController, and reach the base
 * class only when it returns false.
 */
package com.didichuxing.security.globalOcr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DetectSession;
import com.didi.safety.onesdk.business.DetectStats;
import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectHelper;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.guide.GuideController;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideState;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.util.TipUtils;
import com.didichuxing.dfbasesdk.http.HttpUtils;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.dfbasesdk.utils.PixView;
import com.didichuxing.dfbasesdk.utils.PasswordLoginPresenter;
import com.didichuxing.security.globalOcr.model.GlobalDoorgodGuideParam;
import com.didichuxing.security.globalOcr.model.GlobalOcrGuideResponseResult;
import com.didichuxing.security.globalOcr.ui.GlobalOcrGuideViewImpl;
import com.didichuxing.security.globalOcr.ui.HorizontalDetectView;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONObject;

import scan.ScanFrame;

/**
 * 证照检测的Business，用于把所有的组件管理起来
 *
 */
public class GlobalOcrBusiness extends BaseBusiness<GlobalDoorgodGuideParam, GlobalOcrGuideResponseResult> {

    // 控制证照detect的业务
    private OcrDetectController detectHelper;


    /**
     * Written by the guide presenter's onImageSelected callback and read by other components,
     * hence volatile; only guideUri is cleared when a new guide presenter is created, while
     * guideBitmap keeps the last picked image.
     */
    private volatile Uri guideUri;
    private volatile Bitmap guideBitmap;
    /**
     * Card index passed to the last onImageSelected call; it stays 0 until an image is picked.
     */
    private volatile int cardIndex;

    /**
     * True while the album flow is open: openAlbum sets it, and closeAlbum and
     * createGuidePresenter clear it. GlobalOcrDetect reads it as album mode, and
     * reportDetectResult uses it to choose edit view type 2 and to include the guide duration.
     */
    boolean guideActive = false;

    public OcrDetectController getDetectHelper() {
        return detectHelper;
    }

    /**
     * Returns the last album image, or null before any onImageSelected call.
     */
    protected Bitmap getGuideBitmap() {
        if (guideBitmap != null) {
            return guideBitmap;
        }
        return null;
    }

    @Override
    protected boolean isStatusEnabled(int status) {
        // Accepts every status code.
        return true;
    }

    @Override
    protected boolean needCheckPermission() {
        // Reports that no permission check is needed before the flow starts.
        return false;
    }

    @Override
    public boolean isGlobal() {
        return true;
    }

    @Override
    protected GlobalDoorgodGuideParam buildParam() {
        // Copies the identity fields, then packs the card list and optional language into a JSON
        // string. The LinkedList constructor copies the list, so later changes to
        // oneSdkParam.cardArray do not alter this request.
        GlobalDoorgodGuideParam param = new GlobalDoorgodGuideParam();
        param.bizCode = oneSdkParam.bizCode;
        param.oneId = oneSdkParam.oneId;
        param.token = oneSdkParam.token;
        GlobalDoorgodGuideParam.DataJson dataJson = new GlobalDoorgodGuideParam.DataJson();
        dataJson.cardArray = new LinkedList<>(oneSdkParam.cardArray);
        // A null or empty language leaves DataJson's own default in place.
        if (!TextUtils.isEmpty(oneSdkParam.language)) {
            dataJson.language = oneSdkParam.language;
        }
        param.dataJson = JsonUtils.toJson(dataJson,true);
        return param;
    }

    public GlobalOcrBusiness(OneSdkParam param) {
        super(param);
    }

    @Override
    protected Class<GlobalOcrGuideResponseResult> resultClass() {
        return GlobalOcrGuideResponseResult.class;
    }

    private boolean shouldShowUserGuide() {
        // Returns true at most once per stored prefs: when the server enables userGuide and the
        // "userGuide" flag is unset, it stores true and applies before returning, so later calls
        // return false. When userGuide is off, the flag is not touched.
        if (guideResult.userGuide) {
            PasswordLoginPresenter helper = OneSdkManager.getSharedPrefs();
            boolean isShown = (Boolean) helper.get("userGuide", Boolean.FALSE);
            if (!isShown) {
                helper.put("userGuide", Boolean.TRUE);
                helper.apply();
                return true;
            }
        }
        return false;
    }

    private GuideResponseResult convertGuideResult(GlobalOcrGuideResponseResult inputResult) {
        // Maps each server card one to one, in order, so card index i means the same card in both
        // lists; onAlbumUpload relies on this when it indexes getResponseResult().cards.
        GuideResponseResult result = new GuideResponseResult();
        // 添加水印相关
        result.waterMarking = inputResult.waterMarking;
        result.userGuide = inputResult.userGuide;

        for (GlobalOcrGuideResponseResult.Card inputCard : inputResult.cards) {
            GuideResponseResult.Card card = new GuideResponseResult.Card();
            // These thresholds are checked on the newly built card; any negative value is replaced
            // by a fixed default.
            if (card.screenLicenseScore < 0) {
                card.screenLicenseScore = 0.5f;
            }
            if (card.blurThreshold < 0) {
                card.blurThreshold = 0.9f;
            }
            if (card.reflectiveScore < 0) {
                card.reflectiveScore = 0.9f;
            }
            if (card.toFarScore < 0) {
                card.toFarScore = 0.4f;
            }
            if (card.toCloseScore < 0) {
                card.toCloseScore = 0.8f;
            }


            card.algoModelSwitch = inputCard.algoModelSwitch;
            card.appAlgoModelList = inputCard.appAlgoModelList;
            card.screenImgCompressRatio = (float) inputCard.screenImgCompressRatio;
            card.cardName = inputCard.cardName;
            card.cardImgDesc = inputCard.cardImgDesc;
            card.algoType = inputCard.algoType;
            card.hintWritingTitle = inputCard.hintWritingTitle;
            card.hintWriting = inputCard.hintWriting;
            card.previewUrl = inputCard.previewUrl;
            card.outlineUrl = inputCard.outlineUrl;
            // With no viewColor from the server, all three colors take fixed defaults; otherwise
            // each field is copied as-is, including nulls.
            if (inputCard.viewColor == null) {
                card.viewColor.themeColor = "#FF7E33";
                card.viewColor.gradientEndColor = "#FF5303";
                card.viewColor.gradientStartColor = "#FF9143";
            } else {
                card.viewColor.themeColor = inputCard.viewColor.themeColor;
                card.viewColor.gradientEndColor = inputCard.viewColor.gradientEndColor;
                card.viewColor.gradientStartColor = inputCard.viewColor.gradientStartColor;
            }
            card.albumUploadSwitch = inputCard.albumUploadSwitch;
            card.albumUploadImgSize = inputCard.albumUploadImgSize;
            card.albumUploadImgLength = inputCard.albumUploadImgLength;
            card.guidePageFrameUrl = inputCard.guidePageFrameUrl;
            card.collectPageFrameUrl = inputCard.collectPageFrameUrl;
            card.localPicSwitch = inputCard.localPicSwitch;
            // Scaled by 1000, so a server value of 30 becomes 30000.
            card.timeOut = inputCard.timeout * 1000;
            card.guidePageSwitch = inputCard.guidePageSwitch;
            card.confirmUploadPageSwitch = inputCard.confirmUploadPageSwitch;
            // Capped at 10: 8 stays 8 and 15 becomes 10; values at or below 10, including
            // negatives, pass through.
            if (inputCard.videoLength <= 10) {
                card.videoLength = inputCard.videoLength;
            } else {
                card.videoLength = 10;
            }
            card.timeOutSec = inputCard.timeOutSec;
            card.timeOutEngine = inputCard.timeOutEngine;
            // detectConf arrives as a string; a null or unparsable value makes Float.parseFloat
            // throw and gives 0.5.
            try {
                card.dectConf = Float.parseFloat(inputCard.detectConf);
            } catch (Throwable t) {
                card.dectConf = 0.5f;
            }
            card.offsetX = (float) inputCard.offsetX;
            card.offsetY = (float) inputCard.offsetY;
            card.screenModelSwitch = inputCard.screenModelSwitch;
            card.detectBadFrameRatio = (float) inputCard.detectBadFrameRatio;
            card.videoCompressRatio = (float) inputCard.videoCompressRatio;
            card.flashlightSwitch = inputCard.flashlightSwitch;
            card.talroraSwitch = inputCard.talroraSwitch;
            card.algoModelSwitch = inputCard.algoModelSwitch;
            // Every card gets layout 1, whatever the server sent.
            card.typesetting = 1;

            // The redirect label is set only when the switch is on. An empty label gets the
            // default text; otherwise " >" is appended, so "Help" becomes "Help >".
            if (inputCard.guidePageRedirectSwitch) {
                if (TextUtils.isEmpty(inputCard.guidePageRedirectWriting)) {
                    card.guideRedirectWriting = "Redirect Page >";
                } else {
                    card.guideRedirectWriting = inputCard.guidePageRedirectWriting + " >";
                }
            }

            result.cards.add(card);
        }
        return result;
    }

    @Override
    protected GuideResponseResult convertResult(GlobalOcrGuideResponseResult inputResult) {
        return convertGuideResult(inputResult);
    }

    /**
     * 创建演示界面的试图
     */
    @Override
    public GuideView createGuideView(int algoType) {
        return new GlobalOcrGuideViewImpl();
    }

    @Override
    protected String getInitUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/risk_god_global_init_config_onesdk?apiVersion=1.0.0");
    }

    @Override
    public String getUploadUrl() {
        return OneSdkManager.buildUrl("sec/risk-gateway/common/risk_god_global_upload_onesdk?apiVersion=1.0.0");
    }

    @Override
    protected void reportDetectResult(BuryPoint buryPoint, DetectStats data) {
        // detectHelper is dereferenced before anything else, so createDetectPresenter must have
        // run. The type is 3 for whole camera, else 2 in album mode, else 0.
        int editViewType = detectHelper.isWholeCamera() ? 3 : (guideActive ? 2 : 0);
        DetectSession session = getSession();
        // Without a session or current card, the base report is used instead.
        if (session == null || session.getCurrentCard() == null) {
            // session可能为空
            super.reportDetectResult(buryPoint, data);
            return;
        }

        buryPoint.trackDetectResult(data.detectType, data.detectResult, data.frameCount, data.failCount, data.costTime,
                editViewType, guideActive ? getGuideDuration() : 0.0,
                HttpUtils.getPath(getUploadUrl()));
    }

    @Override
    public void onError(int errorType, String tips, JSONObject error) {
        // The guide controller handles the error first; the base handling runs only if it returns
        // false.
        if (!getGuideController().onError(errorType, tips, error)) {
            super.onError(errorType, tips, error);
        }
    }

    @Override
    public void onCardScanned(JSONObject error) {
        // Same first-refusal order as onError.
        if (!getGuideController().onCardScanned(error)) {
            super.onCardScanned(error);
        }
    }

    @Override
    protected int getErrorAction(int errorType, String tips, JSONObject error) {
        // The action comes only from the guide controller and depends on errorType alone; tips and
        // error are not used.
        return getGuideController().getErrorType(errorType);
    }


    @Override
    public GuidePresenter createGuidePresenter(FragmentActivity activity, ScanFrame rect) {
        // Each call resets the picked-image URI and album mode, then returns an anonymous
        // GuideController whose callbacks write the shared album state and forward image events to
        // the current detectBase.
        guideUri = null;
        guideActive = false;
        return new GuideController(activity, rect) {
            @Override
            public void onFlashlightClick() {
                // Toggles from the pre-click state: the view and the torch both get the opposite
                // value, PixView is reset only when turning the light off, and, when a locale is
                // set, announceFlashlight receives the pre-click state.
                boolean isLightOn = isFlashlightOn();
                boolean isLightOff = !isLightOn;
                guideView.setFlashlightState(isLightOff);
                if (isLightOn) {
                    PixView.getInstance().reset();
                }
                setFlashlight(isLightOff);
                getBuryPoint().trackFlashlightClick();
                if (OneSdkManager.getParam().locale != null) {
                    if (isLightOn) {
                        TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).announceFlashlight(true);
                    } else {
                        TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).announceFlashlight(false);
                    }
                }
            }

            @Override
            public void closeAlbum() {
                guideActive = false;
                super.closeAlbum();
            }

            @Override
            public void openAlbum(Activity activity) {
                guideActive = true;
                super.openAlbum(activity);
            }

            @Override
            protected void showConfirmDialog(DialogHelper.OnClickListener cancel, DialogHelper.OnClickListener ok) {
                GlobalOcrBusiness.this.showUploadDialog(cancel, ok);
            }

            @Override
            public void onGuideShown(GuideState stuffPermission) {
                // After the base handling, announces the opposite of the torch state, but only
                // when a locale is set; PixView is reset when the torch is off. The user guide is
                // shown only if shouldShowUserGuide allows it, and that call also consumes the
                // one-time flag.
                super.onGuideShown(stuffPermission);
                if (isFlashlightOn()) {
                    if (OneSdkManager.getParam().locale != null) {
                        TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).announceFlashlight(false);
                    }
                } else {
                    PixView.getInstance().reset();

                    if (OneSdkManager.getParam().locale != null) {
                        TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).announceFlashlight(true);
                    }
                }
                if (GlobalOcrBusiness.this.shouldShowUserGuide()) {
                    guideView.showUserGuide(true);
                } else {
                    guideView.showUserGuide(false);
                }
            }

            @Override
            public void playCardTip() {
                // Picks one of four spoken prompts by exact card name; any other name speaks
                // nothing. cardName must be non-null because equals is called on it.
                if (model.card.cardName.equals("MX_S1") || model.card.cardName.equals("AR_S1") || model.card.cardName.equals("CL_S1")) {
                    TipUtils.getInstance(hostActivity.getApplicationContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).speak(OneSdkManager.getString(R.string.GDriver_1_YlBU_jkkL));
                } else if (model.card.cardName.equals("MX_S2")) {
                    TipUtils.getInstance(hostActivity.getApplicationContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).speak(OneSdkManager.getString(R.string.GDriver_1_dLXp_uXjJ));
                } else if (model.card.cardName.equals("MX_J1") || model.card.cardName.equals("CL_J1") || model.card.cardName.equals("AR_J1") || model.card.cardName.equals("CO_J1")) {
                    TipUtils.getInstance(hostActivity.getApplicationContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).speak(OneSdkManager.getString(R.string.GDriver_1_YNOM_qjQy));
                } else if (model.card.cardName.equals("MX_X1")) {
                    TipUtils.getInstance(hostActivity.getApplicationContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).speak(OneSdkManager.getString(R.string.GDriver_1_VYnL_gbNd));
                }
            }

            @Override
            public void onImageSelected(Uri uri, Bitmap image, int cardIndex) {
                // Stores the image after the base handling and shows it in the detect presenter at
                // once; detectBase is null if the guide runs before createDetectController.
                super.onImageSelected(uri, image, cardIndex);
                guideUri = uri;
                guideBitmap = image;
                GlobalOcrBusiness.this.cardIndex = cardIndex;
                if (detectBase != null) {
                    detectBase.showAlbumImage(guideBitmap);
                }
            }

            @Override
            public void onImageConfirmed() {
                super.onImageConfirmed();
                // 刷新View
                if (detectBase != null) {
                    // Redraws the detect view once the user confirms the picked image.
                    detectBase.refreshView();
                }
            }

            @Override
            public void onRedirectClick() {
                // Ends the whole flow with ErrorCode.REDIRECT and no result data.
                exit(ErrorCode.REDIRECT, null);
            }
        };
    }

    @Override
    public DetectHelper createDetectPresenter() {
        // Kept so that getDetectHelper and reportDetectResult can reach it; each call replaces the
        // previous controller.
        detectHelper = new OcrDetectController(this);
        return detectHelper;
    }

    /**
     * The current detect presenter; the guide callbacks and onFinish check it for null before use.
     */
    private GlobalOcrDetectController detectBase;

    /**
     * 创建检测控制的视图，不同的证件相关的功能会有不同的区别
     */
    @Override
    public DetectPresenter createDetectController(FragmentActivity activity, ScanFrame rect, DetectHelper detectHelper) {
        detectBase = null;
        // Passes this object twice, as both the business and the GlobalOcrBusiness that
        // GlobalOcrDetect reads album state from.
        detectBase = new GlobalOcrDetect(this, this, activity, rect, detectHelper);
        return detectBase;
    }

    @Override
    public BaseDetectView createDetectView(int algoType) {
        return new HorizontalDetectView();
    }

    private GlobalOcrController guideController;

    public GlobalOcrController getGuideController() {
        // Built on first use and then kept. It receives detectBase as it is at that moment and is
        // not updated when createDetectController later replaces it.
        if (guideController == null) {
            guideController = new GlobalOcrController(this);
            guideController.setView(detectBase);
        }
        return guideController;
    }

    public int getGuideStep() {
        return getCurrentCardIndex();
    }

    /**
     * @param image            这里一般是原图
     * @return 有一些截图尺寸过大，不能通过jpg压缩到预定大小 {@link GlobalOcrGuideResponseResult.Card#albumUploadImgSize}
     */
    public float estimateJpegSizeMb(Bitmap image, int albumUploadImgQuality) {
        // Encodes the whole bitmap to JPEG in memory at the given quality and returns the byte
        // count in MiB; for example, 1,572,864 bytes gives 1.5. A null or recycled bitmap gives 0.
        float sizeMb = 0f;
        if (image == null || image.isRecycled()) {
            return 0;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, albumUploadImgQuality, bos);
        byte[] bytes = bos.toByteArray();
        sizeMb = bytes.length / (1024f * 1024f);
        return sizeMb;
    }

    @Override
    protected void uploadImage(final int front, final BaseBusiness.UploadCallback callback) {
        // Image upload is handled entirely by the guide controller.
        getGuideController().uploadImage(front, callback);
    }


    @Override
    public void onAlbumUpload(int i) {
        // If a captured bitmap exists and its JPEG estimate, at the upload's quality of 90,
        // exceeds the card's albumUploadImgSize, an error dialog shows the size hint and its
        // button restarts detection. Otherwise, or with no bitmap, the guide controller handles
        // the upload first and the base upload runs only if it returns false.
        Bitmap iamge = getDetectHelper().getCaptureBitmap();
        if (iamge != null) {
            float sizeMb = estimateJpegSizeMb(iamge, 90);
            if (sizeMb > getResponseResult().cards.get(i).albumUploadImgSize) {
                getSession().getDialogHelper().showErrorDialog(ErrorCode.IMAGE_TOO_LARGE.code, buildAlbumSizeHint(getResponseResult().cards.get(i).albumUploadImgSize), new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick() {
                        GlobalOcrBusiness.this.restartDetect();
                    }
                });
            } else {
                if (!getGuideController().reset(i)) {
                    super.onAlbumUpload(i);
                }
            }
        } else {
            if (!getGuideController().reset(i)) {
                super.onAlbumUpload(i);
            }
        }
    }

    protected int getCardIndex() {

        return cardIndex;
    }

    public String buildAlbumSizeHint(double albumUploadImgSize) {
        // Formats the limit into the localized message, so 2.0 inserts "2.0". A zero limit, or any
        // failure while formatting, returns the message unformatted.
        String result = "";
        try {
            if (albumUploadImgSize != 0) {
                String flag = String.valueOf(albumUploadImgSize);
                result = String.format(OneSdkManager.getString(R.string.GDriver_1_KDPB_XzhI), flag);
            }else {
                result = OneSdkManager.getString(R.string.GDriver_1_KDPB_XzhI);
            }
        } catch (Throwable e) {
            result = OneSdkManager.getString(R.string.GDriver_1_KDPB_XzhI);
        }
        return result;
    }

    @Override
    protected void onFinish(ErrorCode errorCode, JSONObject data) {
        // Releases the text-to-speech instance only when a locale is set.
        if (OneSdkManager.getParam().locale != null) {
            TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).release();
        }

        // Once the detector has a result, this class tracks exit and guide exit and releases the
        // session itself, then notifies the caller, bypassing the base finish. getGuideStep is
        // read before the release.
        if (detectBase != null && detectBase.hasResult()) {
            getSession().getBuryPoint().trackExit(errorCode.code);
            getSession().getBuryPoint().trackGuideExit(errorCode.code, getGuideStep());
            getSession().release();
            // 通知外部
            OneSdkManager.notifyResult(errorCode, data);
        } else {
            super.onFinish(errorCode, data);
        }

    }

    /**
     * Called from the guide presenter's showConfirmDialog; it passes the cancel and ok listeners
     * through unchanged to a two-choice dialog built from four localized strings.
     */
    protected void showUploadDialog(final DialogHelper.OnClickListener cancel, final DialogHelper.OnClickListener ok){
        getSession().getDialogHelper().showChoiceDialog(cancel,ok,OneSdkManager.getString(R.string.GRider_UI_hCpr_tytp),OneSdkManager.getString(R.string.GRider_UI_rNbe_LKvf),OneSdkManager.getString(R.string.GRider_UI_ydxs_zEEj),OneSdkManager.getString(R.string.GRider_UI_UDfy_zcsJ));
    }

}
