/*
 * Shows a routed screen where the user picks one or more income source types from a
 * server-provided list and submits them, with a free-text comment when the item matching
 * KEY_OTHERS is checked. initContentView binds the views and observes penaltyInfoLiveData, whose
 * payload rebuilds a checkbox per IncomeDetail plus a comment editor, and then starts vm.loadData.
 * Checked types live in selectArray as strings; the checkbox listeners, the confirm button, the
 * back button and the analytics events all share it, while inputContent mirrors the editor text.
 * Confirm calls vm.uploadPenaltyInfo, and each uploadInfoLiveData emission is handed to
 * PenaltyRouter.gotoNextPage.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomeDetail
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.getColor
import com.didi.payment.wallet_ui.getDrawable
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.withCardBg
import com.didiglobal.font.DIDIFontUtils
import com.didiglobal.font.DiDiTypeface

@Router(
    host = "one|wallet",
    scheme = ".*",
    path = "/ddw_penalty_wealth",
    interceptor = [WalletRouterInterceptor::class]
)
class PenaltyWealthActivity : WBaseActivity<PenaltyWealthVM>() {

    private lateinit var titleBar: FrameLayout
    private lateinit var ivBack: ImageView
    private lateinit var llContent: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvTip: WalletText
    private lateinit var ivIcon: ImageView

    private lateinit var flCard: FrameLayout

    private lateinit var btnConfirm: WalletButton

    /**
     * Server list that the checkbox rows are built from, kept from the latest page payload.
     */
    private var wealthList: List<IncomeDetail>? = null
    /**
     * Type strings of the checked rows; null until the first payload arrives, which keeps the
     * confirm button disabled and makes isSelectOther false.
     */
    private var selectArray: MutableList<String>? = null

    /**
     * Current comment text, seeded from the payload's comment and then updated on every edit so
     * confirm sends the latest text.
     */
    private var inputContent: String? = null
    private var hintContent: String? = null

    /**
     * Type value of the row that reveals the comment editor and makes a non-empty comment required
     * on confirm.
     */
    private val KEY_OTHERS = "Fintech_Payment_collection_YMTK_sYGZ"

    /**
     * Closes the page when a pop-back event is received.
     */
    override fun onReceivePopbackEvent() {
        finish()
    }

    override fun getTitleBarView(): View? {
        return titleBar
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_penalty_wealth
    }

    override fun initContentView() {
        PenaltyRouter.interruptPage(this@PenaltyWealthActivity)

        llContent = findViewById(R.id.ll_content)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        tvTip = findViewById(R.id.tv_tip)
        ivIcon = findViewById(R.id.iv_icon)

        btnConfirm = findViewById(R.id.btn_confirm)

        flCard = findViewById(R.id.fl_card)

        vm = ViewModelProvider(this).get(PenaltyWealthVM::class.java)

        this@PenaltyWealthActivity.subscribeUi(vm)

        vm.penaltyInfoLiveData.observe(this@PenaltyWealthActivity) {

            val pageInfo = it.component1()

            // A payload without wealthPageInfo reports result code 1001 to the caller and
            // finishes; the rest of this block still runs, but the let below is skipped.
            if (pageInfo?.wealthPageInfo == null) {
                setResult(1001)
                finish()
            }

            vm.mPageInfo = pageInfo

            pageInfo?.wealthPageInfo?.let {
                // Positional destructuring depends on the component order of the wealthPageInfo
                // type, so reordering its properties would silently swap these values.
                val (data, selected, image, earningCompositionTips, moneyRangeTitle, comment, hint, noDataTips) = it
                if (selected.isNullOrEmpty()) {
                    selectArray = ArrayList()
                } else {
                    // A comma-joined string such as "a,b" becomes ["a","b"]; the list must be
                    // mutable because the checkbox listeners add and remove entries.
                    selectArray = selected.split(",").toMutableList()
                }

                wealthList = data
                inputContent = comment
                hintContent = hint

                // Clearing first stops rows from piling up if the payload is emitted again. The
                // comment view is built before the rows because their listeners reference
                // layoutComment, and it is added last so it sits below them.
                llContent.removeAllViews()
                initCommentView()
                data?.forEachIndexed { index, value ->
                    addCheckboxItem(llContent, value, index)
                }
                llContent.addView(layoutComment)

                tvTitle.text = moneyRangeTitle
                tvDesc.text = earningCompositionTips

                GlideUtils.with2load2into(this@PenaltyWealthActivity, image, ivIcon)
                if (noDataTips.isNullOrEmpty()) {
                    tvTip.gone()
                } else {
                    tvTip.visible()
                    tvTip.text = noDataTips
                }

                FinOmegaSDK.trackEvent(
                    "fin_income_range_source_sw",
                    "ddr", PenaltyRouter.governanceId
                )
            }

            // The button is enabled only while at least one type is checked.
            btnConfirm.isEnabled = !(selectArray.isNullOrEmpty())
        }

        btnConfirm.click {
            // With the KEY_OTHERS row checked and an empty editor, the hint turns red and nothing
            // is uploaded.
            if (isSelectOther() && editTextComment.text.isEmpty()) {
                editTextComment.setHintTextColor(ColorsUtils.parseColor("#F2183D"))
                return@click
            }
            val intent = this.intent
            val isLastPage = PenaltyRouter.isLastPage(PenaltyRouter.parseCurStep(intent))
            // Types are sent comma-joined, so ["a","b"] becomes "a,b"; the comment is sent only
            // when the KEY_OTHERS row is checked and is an empty string otherwise.
            vm.uploadPenaltyInfo(
                selectArray?.joinToString(","),
                if (isSelectOther()) inputContent else "",
                isLastPage
            )
            val map = HashMap<String, Any?>()
            map["ddr"] = PenaltyRouter.governanceId
            map["button_name"] = "confirm"
            map["select_list"] = selectArray?.joinToString(",")
            FinOmegaSDK.trackEventV2(
                "fin_income_range_source_ck", map
            )
        }

        // Each upload result is passed to the router together with the current step, which is
        // parsed from the launching intent.
        vm.uploadInfoLiveData.observe(this@PenaltyWealthActivity) {
            PenaltyRouter.gotoNextPage(
                this@PenaltyWealthActivity,
                PenaltyRouter.parseCurStep(this@PenaltyWealthActivity.intent),
                it
            )
        }

        flCard.withCardBg(
            UiUtils.floatSize(24), Color.WHITE, UiUtils.floatSize(20),
            com.didi.payment.base.R.color.wallet_color_D1D4DB.getColor(),
            2
        )

        // Loading starts only after the observers and click handlers are in place.
        vm.loadData()
    }

    /**
     * Inflates one checkbox row for an IncomeDetail and appends it to the container, followed by a
     * divider. If the inflated view is not a CheckBox, nothing is added.
     */
    private fun addCheckboxItem(container: ViewGroup, data: IncomeDetail?, index: Int) {
        val checkBox =
            LayoutInflater.from(this).inflate(R.layout.item_wealth_list_cb, container, false)
                    as? CheckBox
                ?: return

        // The row index becomes the view id, so ids follow the list order: 0, 1, 2 and so on.
        checkBox.setId(index)

        DIDIFontUtils.Companion.setTypeface(
            this, checkBox,
            DiDiTypeface.FONT_REGULAR
        )

        checkBox.text = data?.display

        // The initial state is set before the listener is attached, so pre-checked types are not
        // added to selectArray a second time and no click event is tracked.
        checkBox.isChecked = selectArray?.contains(data?.type) ?: false

        // A toggle adds or removes the row's type from selectArray, shows or hides the comment
        // editor for the KEY_OTHERS row, refreshes the confirm button and tracks a select_key or
        // deselect_key event.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            val map = hashMapOf<String, Any?>()
            if (isChecked) {
                data?.type?.let {
                    selectArray?.add(it)
                }
                if (data?.type == KEY_OTHERS) {
                    layoutComment.visible()
                }
                map["button_name"] = "select_key"
                map["select_list"] = data?.type
            } else {
                data?.type?.let {
                    selectArray?.remove(it)
                }
                if (data?.type == KEY_OTHERS) {
                    layoutComment.gone()
                }
                map["button_name"] = "deselect_key"
                map["select_list"] = data?.type
            }

            btnConfirm.isEnabled = !(selectArray.isNullOrEmpty())

            map["ddr"] = PenaltyRouter.governanceId

            FinOmegaSDK.trackEventV2(
                "fin_income_range_source_ck", map
            )
        }

        container.addView(checkBox)

        // The divider is 1px tall and inset 20dp on each side. RadioGroup.LayoutParams extends
        // LinearLayout.LayoutParams, so it fits this container.
        val line = View(this)
        val params = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        )
        params.leftMargin = UIUtil.dp2px(20f)
        params.rightMargin = UIUtil.dp2px(20f)
        line.layoutParams = params
        line.background = R.drawable.shape_income_line.getDrawable()
        container.addView(line)
    }

    /**
     * Re-created by initCommentView on every payload; it must exist before any checkbox listener
     * or confirm click runs.
     */
    private lateinit var layoutComment: View
    private lateinit var editTextComment: EditText

    private lateinit var tvNumberComment: TextView

    /**
     * Builds the comment editor block, which is 111dp tall with 20dp side and bottom margins. It
     * wires the character counter and touch tracking, restores the hint and any saved comment, and
     * shows the block only when the KEY_OTHERS row is already checked.
     */
    private fun initCommentView() {
        layoutComment = LayoutInflater.from(this)
            .inflate(R.layout.view_comment_edit, llContent, false)
        editTextComment = layoutComment.findViewById(R.id.et_input)

        tvNumberComment = layoutComment.findViewById(R.id.tv_number)

        val etParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIUtil.dp2px(111f)
        )

        etParams.leftMargin = UIUtil.dp2px(20f)
        etParams.rightMargin = UIUtil.dp2px(20f)
        etParams.bottomMargin = UIUtil.dp2px(20f)

        layoutComment.layoutParams = etParams
        // setTextCursorDrawable is available only from API 29, so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 设置光标颜色
            editTextComment.setTextCursorDrawable(com.didi.payment.wallet.R.drawable.shape_sms_text_cursor.getDrawable())
        }
        editTextComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                inputContent = s.toString()
                // The counter shows the current length over 140; for example, 12 characters read
                // "12/140".
                tvNumberComment.text = "${s?.length?.toString() ?: "null"}/140"
            }
        })

        // On press, the parent is asked not to intercept touches so the editor can handle its own
        // scrolling, and an input event is tracked; on release, interception is allowed again.
        // Returning false lets the EditText still process the touch.
        editTextComment.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { // 按下处理
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    val map = HashMap<String, Any?>()
                    map["ddr"] = PenaltyRouter.governanceId
                    map["button_name"] = "input"
                    map["select_list"] = selectArray?.joinToString(",")
                    FinOmegaSDK.trackEventV2(
                        "fin_income_range_source_ck", map
                    )
                }

                MotionEvent.ACTION_UP -> {
                    v.getParent().requestDisallowInterceptTouchEvent(false);// 松开处理
                }
            }

            false
        }

        editTextComment.hint = hintContent

        // Restores the saved comment and places the cursor after its last character.
        inputContent?.let {
            editTextComment.setText(it)
            editTextComment.setSelection(it.length)
        }

        if (isSelectOther()) {
            layoutComment.visible()
        } else {
            layoutComment.gone()
        }
    }

    /**
     * True only when selectArray exists and contains KEY_OTHERS.
     */
    private fun isSelectOther(): Boolean {
        return selectArray?.contains(KEY_OTHERS) ?: false
    }

    /**
     * Draws a transparent status bar over the page.
     */
    override fun initStatusBar() {
        StatusBarUtils.setStatusBar(
            this,
            true,
            ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent)
        )
    }

    /**
     * Binds titleBar, which getTitleBarView returns, and makes the back icon close the page and
     * track a return event that includes the current selection.
     */
    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        ivBack.click {
            finish()
            val map = HashMap<String, Any?>()
            map["ddr"] = PenaltyRouter.governanceId
            map["button_name"] = "return"
            map["select_list"] = selectArray?.joinToString(",")
            FinOmegaSDK.trackEventV2(
                "fin_income_range_source_ck", map
            )
        }
    }

}
