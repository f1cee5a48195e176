/*
 * Builds ResultTipData values that describe a sign or unsign result: a status code, title,
 * content, up to two button labels with action strings, and optional error codes. Each factory
 * method fixes the status and fills blank fields from string resources of the given Context. When
 * the Context is null, every resource lookup yields null, so those fields stay null. TipDataParser
 * may later change a built instance in place, since all its properties are mutable.
 */
package com.didi.payment.base.sign.utils

import android.content.Context
import android.text.TextUtils
import com.didi.payment.base.sign.R
import java.io.Serializable

object ResultTipDataFactory {
    const val TIP_BTN_ACTION_GOTO_PAY = "action_goto_pay" //去支付
    const val TIP_BTN_ACTION_RETRY = "retry" //重试
    const val TIP_BTN_ACTION_CLOSE = "close" //关闭
    const val TIP_BTN_ACTION_CONTACT = "contact" //联系人工
    const val UNSIGN_FAIL_TYPE_ALERT_DIALOG = 1 //解约失败弹窗

    /**
     * Serializable so it can be passed between components, and every property is a var so
     * handleTipData can rewrite channelId and firstBtnTxt on the same object.
     */
    data class ResultTipData(
        var status: Int,
        var title: String?,
        var content: String?,
        var firstBtnTxt: String?,
        var firstBtnAction: String?,
        var secondBtnTxt: String?,
        var secondBtnAction: String?,
        var errCode: Int? = null,
        var serviceCode: String? = null,
        var channelId: Int = 0,
        var cardIndex: String? = null) : Serializable {
        override fun toString(): String {
            // Leaves out the button fields and cardIndex, so two instances with different buttons
            // can print the same text.
            return "channelId = $channelId status = $status errCode = $errCode serviceCode = $serviceCode title = $title content = $content "
        }
    }

    fun newSucData(cId: Int, resultTips: String?, cardId: String?): ResultTipData {
        // Title and first button text are empty strings, not null, and all actions are null, so no
        // button has an action; channelId and cardIndex come from the caller.
        return ResultTipData(0, "", resultTips, "", null, null, null, null, null, cId, cardId)
    }

    fun newOverMaxPollTimesErrData(context: Context?, content: String?): ResultTipData {
        return ResultTipData(
                2,
                context?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                if (TextUtils.isEmpty(content)) context?.getString(
                        R.string.Fintech_Payment_method_lgqU_QeKr
                ) else content,
                context?.getString(R.string.Fintech_Payment_method_hARa_dLVf),
                TIP_BTN_ACTION_RETRY,
                context?.getString(R.string.Fintech_Payment_method_lvHV_LXzI), null)
    }

    //网络异常，前端给默认的文案
    fun newSignNetErrData(context: Context?): ResultTipData {
        // Only a first button label is set and its action is null.
        return ResultTipData(1,
                context?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                context?.getString(R.string.Fintech_Payment_method_DgAX_aZHs),
                context?.getString(R.string.Fintech_Payment_method_fxMq_aMJb),
                null, null, null)
    }

    fun newSignErrBizData(context: Context?, title: String?,
                          content: String? = null,
                          firstBtnTxt: String?,
                          firstBtnAction: String? = null,
                          secondBtnTxt: String?,
                          secondBtnAction: String? = null,
                          errCode: Int? = null,
                          serviceCode: String? = null): ResultTipData {
        // Status is always 1. The title and content each fall back to resource text when null or
        // empty, while button fields, errCode and serviceCode pass through as given, with
        // channelId left at 0.
        return ResultTipData(1,
                if (TextUtils.isEmpty(title)) context?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY)
                else title,
                if (TextUtils.isEmpty(content)) context?.getString(R.string.Fintech_Payment_method_DgAX_aZHs)
                else content,
                firstBtnTxt,
                firstBtnAction, secondBtnTxt, secondBtnAction, errCode, serviceCode)
    }

    fun newSignVerifyBizErrData(context: Context?, content: String?,
                                errCode: Int?,
                                serviceCode: String?): ResultTipData {
        // Content passes through even when empty, unlike newSignErrBizData, and the first button
        // always carries the close action.
        return ResultTipData(1,
                context?.getString(R.string.Fintech_Payment_method_WsPZ_LUqY),
                content,
                context?.getString(R.string.Fintech_Payment_method_fxMq_aMJb),
                TIP_BTN_ACTION_CLOSE, null, null, errCode, serviceCode)
    }

    //-1000
    fun newUnSignNetErrData(context: Context?): ResultTipData {
        // The same -1000 goes into both status and errCode.
        return ResultTipData(-1000,
                context?.getString(R.string.Fintech_Payment_payment_sgGa_uvUU),
                context?.getString(R.string.Fintech_Payment_method_DgAX_aZHs),
                context?.getString(R.string.Fintech_Payment_method_fxMq_aMJb),
                null, null, null, -1000)
    }

    //业务失败
    //按钮未指定action时默认关闭页面
    fun newUnSignBizFailData(context: Context?, status: Int = -1000, content: String? = null,
                             firstBtnTxt: String? = null,
                             firstBtnAction: String? = null,
                             secondBtnTxt: String? = null,
                             secondBtnAction: String? = null,
                             errCode: Int? = null,
                             serviceCode: String? = null): ResultTipData {
        // The first button label also falls back to resource text when empty, so a first button
        // always gets a label unless the Context is null. The second button is copied as given.
        return ResultTipData(status,
                context?.getString(R.string.Fintech_Payment_payment_sgGa_uvUU),
                content,
                if (TextUtils.isEmpty(firstBtnTxt)) context?.getString(R.string.Fintech_Payment_method_fxMq_aMJb) else firstBtnTxt,
                if (TextUtils.isEmpty(firstBtnAction)) ResultTipDataFactory.TIP_BTN_ACTION_CLOSE else firstBtnAction,
                secondBtnTxt,
                secondBtnAction,
                errCode,
                serviceCode)
    }
}
