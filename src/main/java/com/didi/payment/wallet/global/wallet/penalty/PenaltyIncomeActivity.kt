/*
 * Shows a single-choice list of income ranges for a penalty flow and uploads the chosen type
 * before the flow moves to its next step. initContentView binds the views and registers LiveData
 * observers before calling vm.loadData(), so the first response always reaches the UI. The
 * page-info observer rebuilds one RadioButton per entry, and addRadioIncome records which index
 * matches the default type. The activity fields selectedId and selectedType carry the current
 * choice between the radio listeners, the observer and the confirm click.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomeDetail
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.withCardBg
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.font.DIDIFontUtils
import com.didiglobal.font.DiDiTypeface

/**
 * income page
 *  1- 列表 枚举 选择
 *  2- 有单选框
 */
@Router(host = "one|wallet", interceptor = [WalletRouterInterceptor::class], path = "/penalty_income", scheme = ".*")
class PenaltyIncomeActivity : WBaseActivity<PenaltyIncomeVM>() {

    private lateinit var titleBar: FrameLayout
    private lateinit var ivBack: ImageView
    private lateinit var llContent: RadioGroup
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvTip: WalletText
    private lateinit var ivIcon: ImageView
    private lateinit var btnConfirm: WalletButton
    private lateinit var flCard: FrameLayout

    /**
     * Index of the radio to check after a rebuild; -1 means no entry matched, which leaves nothing
     * checked and the confirm button disabled.
     */
    private var selectedId: Int = -1
    /**
     * Type sent on confirm; it is overwritten by the page's defaultType and again whenever a radio
     * becomes checked.
     */
    private var selectedType: String? = ""

    /**
     * titleBar is lateinit and is assigned only in initTitleBar, so this must not run before that
     * method.
     */
    override fun getTitleBarView(): View? {
        return titleBar
    }

    override fun initContentView() {
        PenaltyRouter.interruptPage(this)
        llContent = findViewById(R.id.ll_content)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        tvTip = findViewById(R.id.tv_tip)
        ivIcon = findViewById(R.id.iv_icon)
        btnConfirm = findViewById(R.id.btn_confirm)
        flCard = findViewById(R.id.fl_card)

        vm = ViewModelProvider(this).get(PenaltyIncomeVM::class.java)
        subscribeUi(vm)


        // Even when incomePageInfo is null and finish() is called, execution continues: mPageInfo
        // is still stored, and the clear and check below still run.
        vm.penaltyInfoLiveData.observe(this) {
            val (pageInfo) = it
            if (pageInfo?.incomePageInfo == null) {
                setResult(1001)
                finish()
            }
            vm.mPageInfo = pageInfo
            pageInfo?.incomePageInfo?.let { page ->
                val (displayList, defaultType, incomeIcon, subDesc, desc, incomeTips) = page
                selectedType = defaultType
                // Old rows are removed first, so repeated emissions do not stack duplicate
                // buttons.
                llContent.removeAllViews()
                displayList?.forEachIndexed { index, bean ->
                    addRadioIncome(llContent, bean, defaultType, index)
                }
                tvTitle.text = desc
                tvDesc.text = subDesc
                GlideUtils.with2load2into(this@PenaltyIncomeActivity, incomeIcon, ivIcon)
                if (incomeTips.isNullOrEmpty()) {
                    gone(tvTip)
                } else {
                    visible(tvTip)
                    tvTip.text = incomeTips
                }
                FinOmegaSDK.trackEvent("fin_income_range_select_sw", "type", selectedType)
            }
            // Clearing and then checking selectedId fires the matching button's listener, so
            // selectedType ends as that entry's type. For example, if the default matches index 1,
            // check(1) selects the second row and enables confirm.
            llContent.clearCheck()
            llContent.check(selectedId)
            btnConfirm.isEnabled = selectedId != -1
        }

        btnConfirm.click {
            // The current step is read from the launching intent, both here and for navigation
            // after the upload.
            val lastPage = PenaltyRouter.isLastPage(PenaltyRouter.parseCurStep(intent))
            vm.uploadPenaltyInfo(selectedType, lastPage)
            FinOmegaSDK.trackEvent("fin_income_range_select_ck", hashMapOf<String, Any?>("type" to selectedType, "button_name" to "confirm"))
        }
        // Each upload result triggers navigation from the current step, with the result passed
        // along.
        vm.uploadInfoLiveData.observe(this) {
            PenaltyRouter.gotoNextPage(this, PenaltyRouter.parseCurStep(intent), it)
        }

        var rc = UiUtils.floatSize(24)
        var sc = com.didi.payment.wallet_ui.getColor(com.didi.payment.base.R.color.wallet_color_D1D4DB)
        flCard.withCardBg(rc, Color.WHITE, UiUtils.floatSize(20), sc, 2)

        // Called last, after every observer is registered.
        vm.loadData()

    }

    override fun initStatusBar() {
        StatusBarUtils.instance(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        ivBack.click {
            finish()
            FinOmegaSDK.trackEvent("fin_income_range_select_ck", "button_name", "return")
        }
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_penalty_income
    }

    override fun onReceivePopbackEvent() {
        finish()
    }

    private fun addRadioIncome(rgContainer: ViewGroup, incomeDetail: IncomeDetail?, selectType: String?, i: Int) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.item_income_list_rb, rgContainer, false)
        // If the inflated root is not a RadioButton, neither the row nor its divider is added.
        val radioButton: RadioButton = view as? RadioButton ?: return
        // The list index becomes the view id, so the ids 0..n-1 are what selectedId and
        // RadioGroup.check refer to.
        radioButton.id = i
        DIDIFontUtils.instance.setTypeface(this, radioButton, DiDiTypeface.FONT_REGULAR)
        radioButton.text = incomeDetail?.display
        radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedType = incomeDetail?.type
                btnConfirm.isEnabled = true
                FinOmegaSDK.trackEvent("fin_income_range_select_ck", "button_name", "income")
            }
        }
        // A null type on both sides also counts as a match; when several entries match, the last
        // one wins.
        if (selectType == incomeDetail?.type) {
            selectedId = radioButton.id
        }
        rgContainer.addView(view)

        // A 1px line with 20dp side margins is added after every row, including the last one. It
        // keeps its default id, so it never collides with the index ids.
        val divider = View(this)
        val lp = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1)
        lp.leftMargin = UIUtil.dp2px(20.0f)
        lp.rightMargin = UIUtil.dp2px(20.0f)
        divider.layoutParams = lp
        divider.background =
            com.didi.payment.wallet_ui.getDrawable(R.drawable.shape_income_line)
        rgContainer.addView(divider)
    }
}
