/*
 * Fetches bind-card survey dialog data in advance and later shows one survey for the current sign
 * status. prepareForSurveyDialog must run first. It creates the maps and the list, then asks the
 * routed survey service for data for two status keys, which callbacks fill in asynchronously.
 * setSignStatus records the latest status and adds an error record on failure. showSurveyDialog
 * looks up data for that status, sends all failure records as JSON and drops the data once shown.
 */
package com.didi.payment.creditcard.global.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import cashier.survey.SurveyDialogService;
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData;
import com.didi.payment.base.utils.ktx.GsonKtx;
import com.didi.payment.creditcard.global.v2.GlobalCreditCardAddOptDialogKt;
import callback.Callback;
import router.UrlRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑卡调研弹框管理
 */
public class SurveyDialogManager {

    /**
     * 绑卡失败标识
     */
    private static final String ADD_OPT_FAILURE = "failure_status";

    /**
     * 默认标识
     */
    private static final String ADD_OPT_COMMON = "common_status";

    private SurveyDialogService surveyService;

    private String signNo;
    private String mSignStatus = ADD_OPT_COMMON;

    private Map<String, CommonSurveyDialogData> mSurveyDataMap;

    private Map<String, String> mSurveyType;

    private List<Map<String, String>> mFailMsgList;

    public SurveyDialogManager() {

    }

    /**
     * 提前获取调研弹框信息，后面用到时直接返回值
     *
     * @param commonSurveyType  通用 type
     * @param failureSurveyType 失败 type
     */
    public void prepareForSurveyDialog(final String commonSurveyType, final String failureSurveyType) {
        // If routing yields null, the maps stay empty, so showSurveyDialog always returns false.
        surveyService = UrlRouter.route(SurveyDialogService.class).path("bind_card_survey_dialog").get();
        mSurveyDataMap = new HashMap<>();
        mSurveyType = new HashMap<>();
        mFailMsgList = new ArrayList<>();
        if (surveyService != null) {
            mSurveyType.put(ADD_OPT_COMMON, commonSurveyType);
            mSurveyType.put(ADD_OPT_FAILURE, failureSurveyType);
            for (final Map.Entry<String, String> entry : mSurveyType.entrySet()) {
                // Each callback stores its result under the status key, not the survey type. A
                // null result is stored too and later makes showSurveyDialog return false.
                surveyService.getSurveyInfo(entry.getValue(), new Callback<CommonSurveyDialogData>() {
                    @Override
                    public void onResult(@Nullable CommonSurveyDialogData data) {
                        mSurveyDataMap.put(entry.getKey(), data);
                    }
                });
            }
        }
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    /**
     * A null status throws NullPointerException. A failure status before prepareForSurveyDialog
     * also throws, since the list is created there.
     */
    public void setSignStatus(String status, String errorCode, String jump3dStatus) {
        mSignStatus = status;
        if (status.equals(ADD_OPT_FAILURE)) {
            Map<String, String> failMsgMap = new HashMap<>();
            failMsgMap.put("errcode", errorCode);
            // signNo must be set earlier through setSignNo, or null is recorded.
            failMsgMap.put("sign_no", signNo);
            failMsgMap.put("3ds_code", jump3dStatus);
            this.mFailMsgList.add(failMsgMap);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public boolean showSurveyDialog(int businessId, Context context) {
        String failMsg;

        // These lookups throw before prepareForSurveyDialog, because the maps are still null. If a
        // callback has not answered yet, the data is absent and the method returns false.
        CommonSurveyDialogData surveyData = mSurveyDataMap.get(mSignStatus);
        String surveyType = mSurveyType.get(mSignStatus);

        if (surveyData == null || surveyType == null) {
            return false;
        }

        // Includes every failure since preparation, because the list is never cleared here. For
        // example, two failures give a two-element JSON array.
        failMsg = GsonKtx.INSTANCE.toJson(mFailMsgList, false);

        // 失败状态，或默认状态且 businessId 为 2 时弹出调研，弹出后不再重复使用该数据
        if ((mSignStatus.equals(ADD_OPT_FAILURE)
                || (mSignStatus.equals(ADD_OPT_COMMON) && businessId == 2))
                && GlobalCreditCardAddOptDialogKt.showNewSurveyDialog(context, surveyType, surveyData, surveyService, failMsg)) {
            // Only the data is removed, so a second call for the same status returns false.
            mSurveyDataMap.remove(mSignStatus);
            return true;
        }
        return false;
    }

    /**
     * Works like the three-argument overload but records no 3ds_code.
     */
    public void setSignStatus(String status, String errorCode) {
        mSignStatus = status;
        if (status.equals(ADD_OPT_FAILURE)) {
            Map<String, String> failMsgMap = new HashMap<>();
            failMsgMap.put("errcode", errorCode);
            failMsgMap.put("sign_no", signNo);
            this.mFailMsgList.add(failMsgMap);
        }
    }
}
