/*
 * Holds the sign-in launch configuration passed in through applyData and derives display choices
 * from its A/B test settings. loadData does nothing, so the data must come from a caller that
 * already has a SignInSourcesResp. Setters are private for every field except sourceId, so
 * applyData is their only writer.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInProcessABTest
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInSourcesResp
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo

class LaunchVM(application: Application) : BaseViewModel(application) {
    var sourceId: String? = null

    var sourceList: List<String>? = null
        private set

    var richInfo: MmbRichInfo? = null
        private set


    var originData: String? = null
        private set

    //挽留页弹窗展示数据
    var popUpDisplay: PopUpDisplay? = null
        private set

    //营销配置
    var marketingConfig: SignInSourcesResp.MarketingConfig? = null
        private set

    //checkbox展示样式
    val checkboxStyle: String
        get() = when (abTest?.protocol) {
            "OLD_MINI_CHECK" -> "st_checkbox"
            "PROGRESSIVE" -> "st_dialog"
            "DEFERRED" -> "st_action"
            else -> "st_checkbox"
        }

    //首页样式
    val origin: String
        get() = when (abTest?.home) {
            "MERGE_HOME_PAGE" -> "integrated"
            "QUICK_LOGIN_HOME_PAGE" -> "quick"
            else -> "origin"
        }

    //是否展示挽留页
    val isExistRetentionPage: Boolean
        get() = abTest?.retention == "EXIST_RETENTION_PAGE"

    //AB实验配置
    var abTest: SignInProcessABTest? = null
        /**
         * Read by checkboxStyle, origin and isExistRetentionPage; when it is null or a value is
         * unknown they fall back to "st_checkbox", "origin" and false.
         */
        private set

    override fun loadData() {
    }

    //保存接口返回的数据
    fun applyData(data: SignInSourcesResp.Data?) {
        // Every field is overwritten, so a null data clears all of them, including sourceId.
        sourceId = data?.protocolVersion
        sourceList = data?.carouselPics
        richInfo = data?.textLinkRich
        originData = data?.retrieveUrl
        abTest = data?.signInProcessABTest
        popUpDisplay = data?.retainConfig//挽留页
        marketingConfig = data?.marketingConfig
    }

    companion object
}
