/*
 * Drives a sequence of penalty pages held in shared companion state. init or initList loads the
 * pages and tags each link with its index as a step parameter, and start opens the page at a given
 * step through the URL router. An opened page reports its own step back, parseCurStep turns that
 * into the next index, and gotoNextPage or start advances until the index passes the end of the
 * list, which closes the caller with result 1001. The state is process-wide, so a load must run
 * before start, and each new load replaces the previous one.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.view.webview.fusion.model.UrlUtil
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.global.wallet.penalty.resp.GovernanceInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyFlowsList
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyPage
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyResult
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getCurActivity
import router.UrlRouter

class PenaltyRouter {
    companion object {

        var callBack: JsCallback? = null
        var governanceId: String? = null
        var externalId: String? = null
        var externalIds: List<String>? = null
        var penaltyPageList: List<PenaltyPage>? = null
        var penaltyFlowsInfo: List<List<PenaltyPage>>? = null
        var logData: Map<String, Any>? = null
        /**
         * Set by start to one past the page it opens, and reset to 0 by initStep.
         */
        var currentStep = 0
        /**
         * Zero when no pages are loaded, so with an empty list every step counts as past the end.
         */
        private val maxStep
            get() = penaltyPageList?.size ?: 0

        //是否展示海盗船新流程
        var isPenaltyNew = false

        /**
         * A null info clears the ids and the page list. Each link is rewritten in place, e.g. the
         * second page's link gains step=1.
         */
        fun init(info: GovernanceInfo?) {
            governanceId = info?.governanceId
            externalId = info?.externalId
            penaltyPageList = info?.penaltyPageList?.apply {
                forEachIndexed { index, page -> page.linkUrl = UrlUtil.buildParamsUrl(page.linkUrl ?: "", mapOf("step" to index.toString())) }
            }
        }

        /**
         * Switches start to the multi-id URL form and loads only the first flow's pages through
         * initStep.
         */
        fun initList(list: PenaltyFlowsList?) {
            isPenaltyNew = true
            externalIds = list?.externalIdInfoList
            penaltyFlowsInfo = list?.penaltyListInfos
            logData = list?.logData
            initStep()
        }

        fun initStep() {
            currentStep = 0
            // With no flows, penaltyPageList becomes null.
            penaltyPageList = penaltyFlowsInfo?.firstOrNull()?.apply {
                forEachIndexed { index, page -> page.linkUrl = UrlUtil.buildParamsUrl(page.linkUrl ?: "", mapOf("step" to index.toString())) }
            }
            // The loaded flow leaves the list, so isLastFlow holds once the last one is under way.
            penaltyFlowsInfo = penaltyFlowsInfo?.toMutableList()?.apply { removeFirstOrNull() }
        }

        /**
         * True when no flow waits after the one under way, whatever currentStep is.
         */
        fun isLastFlow() = penaltyFlowsInfo.isNullOrEmpty()

        fun isLastPage(step: Int) = step >= maxStep

        /**
         * 解析s界面传递的要显示流程的标志位
         */
        fun parseCurStep(intent: Intent?): Int {
            intent?.let {
                val stepStr = intent.getStringExtra("step")
                // Returns the next index, e.g. step "2" gives 3. A missing or non-numeric value
                // gives -1, which start treats as nothing to do.
                return stepStr?.toIntOrNull()?.plus(1) ?: -1
            }
            return -1
        }

        fun getCurrentGovernanceId(step: Int): String = getCurrentPageInfo(step)?.governanceIds?.getOrNull(0) ?: ""

        fun getCurrentExternalId(step: Int): String = getCurrentPageInfo(step)?.externalIds?.getOrNull(0) ?: ""

        fun getCurrentPageInfo(step: Int) : PenaltyPage? = penaltyPageList?.getOrNull(step)

        /**
         * @return  true:流程结束
         *          false:跳转到下一个页面
         */
        fun start(context: Context, step: Int = 0, isFinish: Boolean = true, result: PenaltyResult? = null): Boolean {
            // False is returned here as well as after opening a page, so false alone does not
            // prove that navigation happened.
            if (step < 0 || penaltyPageList.isNullOrEmpty()) {
                return false
            }
            // Past the end, e.g. step 3 of three pages: the caller is closed with 1001 unless the
            // previous page's type is "8". The result screen opens only when feedback is present.
            if (isLastPage(step)) {
                if (penaltyPageList?.getOrNull(step - 1)?.type != "8") {
                    if (context is Activity) {
                        context.setResult(1001)
                        context.finish()
                    }
                }
                result?.takeIf { it.data?.feedbackResult != null }?.let { res ->
                    UrlRouter.host("taxis99OneTravel://one/ddw_penalty_result")
                            .o("penaltyResult", res)
                            .B(getCurActivity(context), RouterKtx.WalletRouterCallBack())
                }
                return true
            }

            val page = penaltyPageList?.get(step)
            // Stored before navigation, so currentStep already points at the page after this one.
            currentStep = step + 1

            // Type "6" links get ids appended with "&", relying on the step query that init and
            // initStep added. The shared page object is changed in place.
            if (page?.type == "6") {
                if (isPenaltyNew) {
                    page.linkUrl += ("&externalIds=" + externalIds?.joinToString(",") + "&penaltyVersion=V1")
                } else {
                    page.linkUrl += ("&governanceId=" + governanceId + "&externalId=" + externalId)
                }
                if (WalletCommonParamsUtil.isBrazilDriverClient()) {
                    page.linkUrl += ("&dviceid=" + WalletCommonParamsUtil.getCommonParam("dviceid"))
                }
            }
            UrlRouter
                    .host(page?.linkUrl)
                    .p("governanceId", governanceId)
                    .p("externalId", externalId)
                    .B(getCurActivity(context), object : RouterKtx.WalletRouterCallBack() {
                        override fun onActivityResult(resultCode: Int, intent: Intent?) {
                            // A 1001 from the opened page is passed up and closes this caller too,
                            // so the chain unwinds. When isFinish is false, the caller stays open.
                            if (isFinish && resultCode == 1001) {
                                if (context is Activity) {
                                    context.setResult(1001)
                                    context.finish()
                                }
                            }
                        }
                    })

            return false
        }

        /**
         * 结果有效时进入下一个页面，否则提示错误信息
         */
        fun gotoNextPage(context: Context, step: Int, result: PenaltyResult?) {
            // A failing result shows its errmsg and does not advance.
            if (isNeedToNextPage(result)) {
                start(context, step, result = result)
            } else {
                WalletToast.toastFail(getCurActivity(context), result?.errmsg)
            }
        }

        /**
         * 结果有效或有反馈结果时需要进入下一个页面
         **/
        fun isNeedToNextPage(result: PenaltyResult?): Boolean {
            // Feedback alone is enough even when isValid is false. A null result gives false.
            return result?.isValid == true || result?.data?.feedbackResult != null
        }

        /**
         * 没有governanceId和externalIds时，返回1001并关闭页面
         */
        fun interruptPage(activity: Activity) {
            // Closes only when both the single governance id and the multi-flow id list are
            // missing.
            if (governanceId.isNullOrEmpty() && externalIds.isNullOrEmpty()) {
                activity.setResult(1001)
                activity.finish()
            }
        }
    }
}
