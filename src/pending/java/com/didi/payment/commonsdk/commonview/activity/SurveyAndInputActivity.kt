/*
 * Shows a full-screen survey dialog with a title, a single-choice question list that may include a
 * text input, and a submit button, all filled in initView from data held in SurveyDialogInfo. The
 * companion's static callbacks let a caller observe option clicks, text changes, input taps,
 * closing and submitting, and show starts the screen from the current activity. onCreate sets the
 * content view before initView binds views, draws the background and calls initListener.
 * initListener sizes the list once on the first layout and shifts the button and list while the
 * soft keyboard is up. Fields such as curSelectedInfo, curInputStr, btnMovingH and originRvH carry
 * state from the adapter and keyboard callbacks to the click handlers.
 */
package com.didi.payment.commonsdk.commonview.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.R
import com.didi.payment.commonsdk.commonview.ReasonInputView
import com.didi.payment.commonsdk.commonview.WalletSurveyDialog
import com.didi.payment.commonsdk.spi.SurveyDialogInfo
import com.didi.payment.commonsdk.utils.SoftKeyBoardListener
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.payment.wallet_ui.IApplyStatusBarHeightApi35
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.hideSystemInputMethod
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

/**
 * The router opens this screen for the /wallet_survey_dialog path on hosts matching "one|wallet"
 * with any scheme, and WalletRouterInterceptor is attached to the route.
 */
@Router(host = "one|wallet", scheme = ".*", path = "/wallet_survey_dialog", interceptor = [WalletRouterInterceptor::class])
class SurveyAndInputActivity : FinBaseActivity() {
    lateinit var dialogContainer: ConstraintLayout
    lateinit var ivClose: ImageView
    lateinit var tvTitle: TextView
    lateinit var scrollBgImgContainer: ScrollView
    lateinit var ivBgImg: ImageView
    lateinit var rvRecycler: RecyclerView
    lateinit var btnSubmit: WalletButton

    var mDialogInfo: CommonSurveyDialogData? = null

    /**
     * List height saved when the keyboard appears; the hide callback puts it back.
     */
    var originRvH = 0
    /**
     * Upper bound for the dialog's content, computed when the activity is constructed; for
     * example, a 2000 px screen at density 3 gives 2000 - 42 = 1958.
     */
    val maxHeight = UiUtils.getScreenHeight() - UIUtil.dp2px(14f)

    var inputView: ReasonInputView? = null
    /**
     * Set by the adapter's click callback and read on submit to decide whether the toast settings
     * go to the option's sub-dialog.
     */
    var curSelectedInfo: CommonSurveyDialogData.Question? = null  // 当前选中的选项
    /**
     * Latest text from the input row; it stays null until the first change.
     */
    var curInputStr: String? = null
    /**
     * Extra bottom margin given to the button while the keyboard shows; the hide callback
     * subtracts the same value so the margin returns to where it was.
     */
    var btnMovingH = 0
    /**
     * The listener's own change callbacks are empty; the real handling is registered through
     * setOnKeyboardShown and setOnKeyboardHidden in initListener.
     */
    private val keyboardListener: SoftKeyBoardListener by lazy {
        SoftKeyBoardListener(this).apply {
            setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {}

                override fun keyBoardHide(height: Int) {}
            })
        }
    }

    /**
     * These callbacks are static, so they are shared by every instance and are reset in onDestroy
     * when the screen closes.
     */
    companion object {
        var onSurveyItemClick: ((CommonSurveyDialogData.Question, Int) -> Unit)? = null // 选项点击回调
        var textChangeListener: ((String) -> Unit)? = null // 输入框内容变化回调(和下面的回调有区别)
        var inputClickListener: (() -> Unit)? = null // 点击输入框回调
        var closeClickListener: (() -> Unit)? = null //关闭弹窗(点击ICON)
        var firstClickListener: (() -> Unit)? = null
        var onBtnEnableChange: ((AppCompatTextView) -> Unit)? = null // 按钮状态改变

        @JvmStatic
        fun show(context: Context) {
            // A non-Activity context returns without launching anything.
            if (context !is Activity) return
            val intent = Intent(context, SurveyAndInputActivity::class.java)
            // If getCurActivity yields null, nothing is started.
            val curActivity = getCurActivity(context)
            curActivity?.startActivity(intent)
        }
    }

    private fun initListener() {
        ivClose.click {
            finish()
            closeClickListener?.invoke()
        }

        btnSubmit.click {
            // If the chosen option has a sub-dialog and no text was entered, the toast text, type
            // and icon are copied onto that sub-dialog and no toast is shown here; otherwise a
            // success toast appears only when the text is non-empty.
            if (curSelectedInfo?.getSubDialog() != null && (curInputStr == null || curInputStr!!.isEmpty())) {
                mDialogInfo?.getToastText()?.let { curSelectedInfo?.getSubDialog()?.setToastText(it) }
                mDialogInfo?.getToastType()?.let { curSelectedInfo?.getSubDialog()?.setToastType(it.toInt()) }
                mDialogInfo?.getToastIcon()?.let { curSelectedInfo?.getSubDialog()?.setToastIcon(it) }
            } else {
                if (!mDialogInfo?.getToastText().isNullOrEmpty()) {
                    WalletToast.toastSuccess(this@SurveyAndInputActivity, mDialogInfo?.getToastText())
                }
            }

            //收起键盘
            currentFocus?.hideSystemInputMethod()
            // The screen finishes first, and the submit callback runs afterwards.
            finish()
            firstClickListener?.invoke()
        }

        // init runs before the shown and hidden callbacks are registered.
        keyboardListener.init()
        // 键盘弹出隐藏回调
        keyboardListener.setOnKeyboardShown {
            //键盘弹出后回调
            btnMovingH =
                it - ((btnSubmit.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + UIUtil.dp2px(
                    16f
                )
            (btnSubmit.layoutParams as ConstraintLayout.LayoutParams).run {
                // Example: a keyboard height of 800, a bottom margin of 40 and 16dp = 48 give
                // btnMovingH = 808, so the margin becomes 848 and the button sits 48 px above the
                // keyboard.
                bottomMargin += btnMovingH
                btnSubmit.layoutParams = this
            }

            // Adds the button height, 16dp and the button's top margin; together with the list and
            // title heights this is the space needed above the keyboard.
            val bmBtnH = btnSubmit.height + UIUtil.dp2px(16f)
                .plus((btnSubmit.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            val imgH = rvRecycler.height
            val titleHSum = tvTitle.height.plus((tvTitle.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                .plus((tvTitle.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)

            // When that space exceeds maxHeight, the list shrinks to what is left. For example,
            // 1958 - 800 - 144 - 0 - 48 - 60 gives 906.
            if (bmBtnH + imgH + titleHSum + it > maxHeight) {
                (rvRecycler.layoutParams as ConstraintLayout.LayoutParams).run {
                    val finalH =
                        maxHeight - it - btnSubmit.height - ((btnSubmit.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - UIUtil.dp2px(
                            16f
                        ) -
                                tvTitle.height - ((tvTitle.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) - ((tvTitle.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                    // The current height is recorded in both branches before any change, so the
                    // hide callback restores the height the list had before the keyboard appeared.
                    originRvH = rvRecycler.height
                    rvRecycler.layoutParams.height = finalH
                    // The same params object is assigned back so the view lays itself out again
                    // with the new height.
                    rvRecycler.layoutParams = this
                }
            } else {
                originRvH = rvRecycler.height
            }

            // 列表滑动到最底部
            rvRecycler.scrollBy(0, 1000)
        }

        // Reverses the shown callback. It depends on that callback having run first, since it uses
        // the btnMovingH and originRvH values stored there.
        keyboardListener.setOnKeyboardHidden {
            (btnSubmit.layoutParams as ConstraintLayout.LayoutParams).run {
                bottomMargin -= btnMovingH
                btnSubmit.layoutParams = this
            }

            (rvRecycler.layoutParams as ConstraintLayout.LayoutParams).run {
                height = originRvH
                rvRecycler.layoutParams = this
            }
        }

        // 根据弹窗高度设置列表高度
        rvRecycler.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself at once, so the sizing happens only on the first
                // layout pass.
                rvRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = rvRecycler.layoutParams as ConstraintLayout.LayoutParams

                // 不超过指定高度，撑开rvRecycler的高度
                var fixedH = 0
                // fixedH stays 0 unless the container is taller than maxHeight; in that case it
                // becomes maxHeight minus the button and title heights and margins.
                if (dialogContainer.height > maxHeight) {
                    fixedH =
                        maxHeight - btnSubmit.height - ((btnSubmit.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) -
                                ((btnSubmit.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) -
                                tvTitle.height - ((tvTitle.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) -
                                ((tvTitle.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                }

                // 76dp is taken off in both cases. For example, a measured height of 900 px at
                // density 3 becomes 900 - 228 = 672.
                layoutParams.height = (if (fixedH == 0) rvRecycler.height else fixedH) - UIUtil.dp2px(76f)
                rvRecycler.layoutParams = layoutParams
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // A null result leaves every view with default content and hides the close icon.
        mDialogInfo = SurveyDialogInfo.getInfo()

        dialogContainer = findViewById(R.id.dialog_container)

        ivClose = findViewById<ImageView>(R.id.iv_close).apply {
            // The close icon is visible only when getShowClose is exactly true.
            visibility = if (mDialogInfo?.getShowClose() == true) View.VISIBLE else View.GONE
        }

        tvTitle = findViewById<TextView>(R.id.tv_title).apply {
            text = TextHighlightUtil.highlight(
                Color.parseColor("#FF6F26"),
                mDialogInfo?.getTitle()
            )
        }

        scrollBgImgContainer = findViewById<ScrollView>(R.id.bg_img_scrollview).apply {
            // Returning true consumes every touch, so the user cannot scroll the background image.
            setOnTouchListener { v, event -> true }
        }

        rvRecycler = findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(this@SurveyAndInputActivity, RecyclerView.VERTICAL, false)
            // Both callbacks first forward to the static listeners and then store the value that
            // the submit handler reads.
            val adapter = WalletSurveyDialog.Adapter(this@SurveyAndInputActivity, {info, index ->
                if (onSurveyItemClick != null) onSurveyItemClick!!.invoke(info, index)
                curSelectedInfo = info
            }, {
                if (textChangeListener !=null) textChangeListener!!.invoke(it)
                curInputStr = it
            }, inputClickListener)

            adapter.setData(mDialogInfo?.getQuestions())
            // Keeps the choice single. If another row was selected before, that question's flag is
            // flipped and its row refreshed, then the tapped row is refreshed.
            adapter.setOnSelectedChanged { position ->
                if (position != adapter.getPreSelected()) {
                    mDialogInfo?.getQuestions()?.forEachIndexed { index, question ->
                        if (index == adapter.getPreSelected()) {
                            question.setSelected(!question.isSelected())
                            adapter.notifyItemChanged(adapter.getPreSelected())
                        }
                    }
                }

                adapter.notifyItemChanged(position)

                // preSelected is set to the tapped position only if that question ends up
                // selected; otherwise it is set to -1, so no row counts as the previous selection.
                if (mDialogInfo==null || mDialogInfo!!.getQuestions() == null ||
                    mDialogInfo!!.getQuestions()!![position] == null || !mDialogInfo!!.getQuestions()!![position]!!.isSelected()
                ) {
                    adapter.setPreSelected(-1)
                } else {
                    adapter.setPreSelected(position)
                }
            }
            this.adapter = adapter
        }

        btnSubmit = findViewById<WalletButton>(R.id.btn_submit).apply {
            // The text comes from the first button element, and the button is enabled only when
            // that element's style is "light".
            text = mDialogInfo?.getButton()?.getElements()?.get(0)?.getText()
            isEnabled = mDialogInfo?.getButton()?.getElements()?.get(0)?.getStyle() == "light"
            // Called once here, after the text and enabled state are set.
            if (onBtnEnableChange != null) onBtnEnableChange?.invoke(this)
        }

        ivBgImg = findViewById(R.id.bgImg)
        // 设置背景视图
        setDialogBg()

        // Must follow the findViewById calls, because the listeners read the lateinit views.
        initListener()

        dialogContainer.configStatusBarHeight(object : IApplyStatusBarHeightApi35 {
            override fun applyEdgeToEdge(top: Int, bottom: Int) {
                // Only the bottom inset is applied, as padding, so the content clears the
                // navigation area; the top inset is ignored.
                dialogContainer.setPadding(0, 0, 0, bottom)
            }
        })
    }

    private fun setDialogBg() {
        // White fill with the top corners rounded by WalletDialog.radius and the bottom corners
        // square; cornerRadii takes x/y pairs starting at the top-left corner and going clockwise.
        dialogContainer.background = GradientDrawable().apply {
            AssitHookUtil.setColor(this, Color.WHITE)
            cornerRadii = floatArrayOf(
                WalletDialog.radius,
                WalletDialog.radius,
                WalletDialog.radius,
                WalletDialog.radius,
                0f,
                0f,
                0f,
                0f
            )
        }

        // The image loads only when a non-empty URL is present; otherwise the white drawable is
        // all that shows.
        if (!mDialogInfo?.getBgImgUrl().isNullOrEmpty()) {
            GlideUtils.loadTopRoundImageMix(
                this,
                Color.WHITE,
                mDialogInfo?.getBgImgUrl(),
                WalletDialog.radius,
                ivBgImg,
                isCenterCrop = true,
                errorColor = -1
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView looks up views in it.
        setContentView(R.layout.wallet_survey_and_input_dialog_activity)
        StatusBarUtils.setStatusBarLight(
            this,
            true,
            ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent)
        )
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared info, so a later instance reads null unless new data is set before it
        // opens.
        SurveyDialogInfo.setInfo(null)
        onSurveyItemClick = null
        textChangeListener = null
        inputClickListener = null
        closeClickListener = null
        firstClickListener = null
        onBtnEnableChange = null
    }
}
