/*
 * Shows the boleto DDA management screen. On each resume it asks the view model to load the DDA
 * status, and each observed result is drawn into several parts: an image or loading animation, the
 * titles, optional marketing and CPF blocks, a list of rows, an agreement checkbox and one action
 * button. The button's action is picked from the numeric status at render time: register, close
 * the page, or open deactivation dialog type 3. Register and deactivate results come back on their
 * own LiveData streams; success re-renders the page or closes it, while error codes show a dialog
 * or a toast. The sku resource id is read from the intent in onCreate before the view model is
 * created, so the view model receives it.
 */
package com.didi.payment.utilities.v2.managerdda

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.utilities.CsBoletoCommonBiz
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.resp.DDAData
import com.didi.payment.utilities.v2.resp.DDAStatusModel
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import router.UrlRouter

/**
 * Opened for any scheme whose host is one or wallet and whose path is /ddw_dda_manager.
 */
@Router(scheme = ".*", host = "one|wallet", path = "/ddw_dda_manager")
class ManagerDdaActivity : WBaseActivity<ManagerDdaVM>() {

    /**
     * Assigned in initTitleBar; getTitleBarView returns titleBar, so it must not be read before
     * initTitleBar runs, or the lateinit access throws.
     */
    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivRight: ImageView


    /**
     * Bound in initContentView and filled on every renderPageUi call.
     */
    private lateinit var mainTitleTv: TextView
    private lateinit var subTitleTv: TextView
    private lateinit var subTitleTvRegister: TextView
    private lateinit var marketingInfoTv: TextView
    private lateinit var cpfTv: TextView
    private lateinit var subTitleViewGroup: ViewGroup
    private lateinit var marketingInfoGroup: ViewGroup
    private lateinit var mImageView: ImageView
    private lateinit var mImageViewLoading: LottieAnimationView
    private lateinit var llContainer: LinearLayout
    private lateinit var activateBtn: WalletButton

    private lateinit var mSchemeContainer: LinearLayout
    private lateinit var mCheckView: CheckBox
    private lateinit var mTvScheme: TextView

    /**
     * Created at the end of initContentView and used to inflate one row per guide line.
     */
    private lateinit var viewInflater: LayoutInflater

    /**
     * Holds the sku resource id parsed from the launch intent; initVMObserver copies it into the
     * view model.
     */
    private val boletoResource = CsBoletoCommonBiz()

    /**
     * Creates the view model and attaches four observers; null values are skipped in every
     * observer, so a cleared LiveData leaves the page unchanged.
     */
    private fun initVMObserver() {
        vm = ViewModelProvider(this).get(ManagerDdaVM::class.java)
        vm.resourceId = boletoResource.skuResId4UT  //这里将保存的skuId透传给Vm;
        subscribeUi(vm)
        vm.errObj.observe(this) {
            it ?: return@observe
            WalletToastNew.showFailedMsg(this, it.errmsg)
        }
        vm.ddaData.observe(this) {
            it ?: return@observe
            renderPageUi(it)
            // Every status response is rendered first; the errno branch below runs only when
            // vm.fromKyc is true and errno is not 0. For example, errno 174006 opens dialog type 1 with data.popup,
            // and 174007 opens type 2.
            if (!vm.fromKyc || it.errno == 0) return@observe
            when (it.errno) {
                174006 -> {
                    vm.showDdaDialog(1, it.data?.popup, this)
                }
                174007 -> {
                    vm.showDdaDialog(2, it.data?.popup, this)
                }
                else -> {
                    // For any other errno, the server message is shown only when
                    // queryDDAErrorToastCode accepts the code; otherwise a generic network-error
                    // string is shown.
                    if (DdaStatusConstants.queryDDAErrorToastCode(it.errno)) {
                        WalletToastNew.showFailedMsg(this, it.errmsg)
                    } else {
                        WalletToastNew.showFailedMsg(this, getString(com.didi.payment.base.core.R.string.pay_base_network_error))
                    }
                }
            }
        }
        vm.ddaRegister.observe(this) {
            it ?: return@observe
            // Registration results use the same 174006/174007 dialog mapping as the status stream,
            // but they are not gated by fromKyc; other codes are filtered through
            // regDDAErrorToastCode.
            when (it.errno) {
                0 -> {
                    renderPageUi(it) // 激活成功,更新activate_dda_btn的点击事件和文案
                }
                174006 -> {
                    vm.showDdaDialog(1, it.data?.popup, this)
                }
                174007 -> {
                    vm.showDdaDialog(2, it.data?.popup, this)
                }
                else -> {
                    if (DdaStatusConstants.regDDAErrorToastCode(it.errno)) {
                        WalletToastNew.showFailedMsg(this, it.errmsg)
                    } else {
                        WalletToastNew.showFailedMsg(this, getString(com.didi.payment.base.core.R.string.pay_base_network_error))
                    }
                }
            }
        }
        vm.ddaDeactive.observe(this) {
            it ?: return@observe
            // Deactivation success shows data.toast and closes the page; failures stay on the page
            // with a toast chosen by cancelDDAErrorToastCode.
            if (it.errno == 0) {
                WalletToastNew.showSuccessMsg(this, it.data?.toast)
                // 关闭页面
                finish()
            } else {
                if (DdaStatusConstants.cancelDDAErrorToastCode(it.errno)) {
                    WalletToastNew.showFailedMsg(this, it.errmsg)
                } else {
                    WalletToastNew.showFailedMsg(this, getString(com.didi.payment.base.core.R.string.pay_base_network_error))
                }
            }
        }
    }

    /**
     * 按钮展示激活按钮,显示激活字段
     */
    private fun DDAData.isNeedActive(): Boolean {
        // Checked first in the button's when, so statuses 0, 2 and 5 always lead to registerDDa.
        return this.status == 0 || this.status == 2 || this.status == 5
    }

    /**
     * 点击之后,出现取消激活弹窗
     */
    private fun DDAData.isNeedDeactive(): Boolean {
        // Statuses 3 and 6 open dialog type 3; this is checked after isRegisting.
        return this.status == 6 || this.status == 3
    }

    /**
     * 点击直接关闭
     */
    private fun DDAData.isRegisting(): Boolean {
        // Status 1 also triggers the loading animation in renderPageUi, together with status 4.
        return this.status == 1
    }

    private fun renderPageUi(model: DDAStatusModel) {
        // Returns without touching any view when data or ddaGuide is null, so the previous render
        // stays on screen.
        val dataResponse = model.data ?: return
        val guide = dataResponse.ddaGuide ?: return
        // A null status is tracked as an empty string.
        val status = dataResponse.status?.toString() ?: ""
        vm.trackManagerDDASW(status, guide.activity_id, guide.task_id)
        val scheme = guide.agreement
        // Without an agreement, the whole checkbox row is hidden.
        if (scheme == null) {
            mSchemeContainer.isVisible = false
        } else {
            mSchemeContainer.isVisible = true
            NViewUtils.setText2HighLight(
                mTvScheme,
                scheme.text,
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_999999),
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_FFCA00)
            )
            mTvScheme.click {
                // 跳转协议
                val linkUrl = guide.agreement?.linkUrl ?: return@click
                vm.trackDDASchemeCk(2)
                UrlRouter.open(linkUrl).start(this@ManagerDdaActivity)
            }
        }
        // Statuses 4 and 1 hide the static image and show the loading view; any other status hides
        // the loading view and loads guide.imgPath. For example, status 4 shows the loading view,
        // and its button falls to the else branch below (track got_it, then finish).
        if (dataResponse.status == 4 || dataResponse.status == 1) {
            // 隐藏 iv
            mImageView.isVisible = false
            // 显示loading
            startProcessingAnim()
        } else {
            mImageView.isVisible = true
            mImageViewLoading.isVisible = false
            GlideUtils.with2load2into(this, guide.imgPath, mImageView)
        }
        NViewUtils.setText2HighLight(
            mainTitleTv,
            guide.title,
            ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_000000),
            ContextCompat.getColor(this, com.didi.payment.base.R.color.wallet_color_00CCAA)
        )
        // With a non-empty rewardDesc, desc goes to the tv_info inside the subtitle group and
        // rewardDesc to the marketing group, and subTitleTv is hidden. Otherwise both groups are
        // hidden and desc goes to subTitleTv.
        val isMarket = !guide.rewardDesc.isNullOrEmpty()
        if (isMarket) {
            marketingInfoGroup.isVisible = true
            subTitleViewGroup.isVisible = true
            subTitleTv.isVisible = false
            NViewUtils.setText2HighLight(
                subTitleTvRegister,
                guide.desc,
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_000000),
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_FF8040)
            )
            NViewUtils.setText2HighLight(
                marketingInfoTv,
                guide.rewardDesc,
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_000000),
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_FF8040)
            )
        } else {
            marketingInfoGroup.isVisible = false
            subTitleViewGroup.isVisible = false
            subTitleTv.isVisible = true
            NViewUtils.setText2HighLight(
                subTitleTv,
                guide.desc,
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_000000),
                ContextCompat.getColor(this, com.didi.payment.base.core.R.color.wallet_color_FF8040)
            )
        }
        // The CPF label is shown only for non-blank text, on a rounded 10dp background built again
        // on each render.
        if (guide.cpf?.isNotBlank() == true) {
            cpfTv.isVisible = true
            cpfTv.text = guide.cpf
            val drawable =
                GradientDrawable().apply {
                    cornerRadius = UIUtil.dp2pxF(10f)
                    AssitHookUtil.setColor(this, ColorsUtils.parseColor("#F7F9FA"))
                }
            cpfTv.background = drawable
        } else {
            cpfTv.isVisible = false
        }
        val lines = guide.lines
        if (!lines.isNullOrEmpty()) {
            llContainer.isVisible = true
            // Old rows are cleared first, because this method runs on every resume and after a
            // successful registration; without the clear, rows would pile up.
            llContainer.removeAllViews()
            lines.forEach { lineItem ->
                val rootView = viewInflater.inflate(R.layout.dda_activate_item, null) // 为啥不能用 llContainer 或者 lastInflateRootView
                val leftIv = rootView.findViewById<ImageView>(R.id.left_iv)
                val leftTitleTv = rootView.findViewById<TextView>(R.id.title_tv)
                val leftSubTitleTv = rootView.findViewById<TextView>(R.id.sub_title_tv)
                leftTitleTv.text = lineItem.line
                leftSubTitleTv.text = lineItem.subLine
                llContainer.addView(rootView)
                // 加载左边的 imageview
                GlideUtils.with2load2into(this, lineItem.lineImgPath, leftIv)
            }
        } else {
            llContainer.isVisible = false
        }
        val buttons = guide.buttons
        if (!buttons.isNullOrEmpty()) {
            activateBtn.isVisible = true
            // Only the first button from the list is used.
            val buttom = buttons.first()
            activateBtn.text = buttom.button
            // The listener is replaced on each render and keeps this call's model. For example,
            // status 2 tracks activate and calls registerDDa, whose result arrives on ddaRegister.
            activateBtn.click {
                val status1 = model.data?.status?.toString() ?: ""
                val activityId = model.data?.ddaGuide?.activity_id
                val taskId = model.data?.ddaGuide?.task_id
                when {
                    dataResponse.isNeedActive() -> {
                        // 激活
                        vm.trackDDAPageCk(status1, "activate", activityId, taskId)
                        vm.registerDDa()
                    }
                    dataResponse.isRegisting() -> {
                        // 关闭页面
                        vm.trackDDAPageCk(status1, "got_it", activityId, taskId)
                        finish()
                    }
                    dataResponse.isNeedDeactive() -> {
                        // 去销毁弹框
                        vm.trackDDAPageCk(status1, "deactive_boleto_dda", activityId, taskId)
                        vm.showDdaDialog(3, model.data?.popup, this)
                    }
                    else -> {
                        vm.trackDDAPageCk(status1, "got_it", activityId, taskId)
                        // 关闭页面
                        finish()
                    }
                }
            }
        } else {
            activateBtn.isVisible = false
        }
    }

    private fun startProcessingAnim() {
        mImageViewLoading.isVisible = true
        // Used only for statuses 1 and 4; onPause checks isAnimating on this same view.
        mImageViewLoading.repeatMode = LottieDrawable.RESTART
        mImageViewLoading.playAnimation()
    }

    override fun getTitleBarView(): View {
        return titleBar
    }

    override fun initContentView() {
        mImageView = findViewById(R.id.boleto_dda_image_view)
        mImageViewLoading = findViewById(R.id.boleto_dda_image_loading_view)
        mainTitleTv = findViewById(R.id.boleto_dda_title_view)
        subTitleTv = findViewById(R.id.boleto_dda_subtitle_view)
        llContainer = findViewById(R.id.boleto_dda_layout_container)
        subTitleViewGroup = findViewById(R.id.boleto_dda_subtitle_info)
        // subTitleTvRegister and marketingInfoTv share the id tv_info but are looked up inside
        // different groups, so each refers to its own group's child.
        subTitleTvRegister = subTitleViewGroup.findViewById(R.id.tv_info)
        marketingInfoGroup = findViewById(R.id.boleto_dda_market_info)
        marketingInfoTv = marketingInfoGroup.findViewById(R.id.tv_info)
        cpfTv = findViewById(R.id.boleto_dda_cpf_view)
        activateBtn = findViewById(R.id.activate_dda_btn)
        mSchemeContainer = findViewById(R.id.boleto_scheme_item_layout)
        mCheckView = findViewById(R.id.boleto_scheme_check_view)
        mCheckView.isChecked = true // 默认勾选
        mTvScheme = findViewById(R.id.boleto_scheme_text_view)
        // Unchecking the agreement disables the action button and checking enables it again; the
        // tracked value is 1 for checked and 0 for unchecked.
        mCheckView.setOnCheckedChangeListener { _, isChecked ->
            activateBtn.isEnabled = isChecked
            vm.trackDDASchemeCk(if (isChecked) 1 else 0)
        }
        viewInflater = LayoutInflater.from(this)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Applies the theme and a transparent status bar; initTitleBar then pads the title bar by
        // the status bar height so its content sits below it.
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setStatusBar(
            this,
            true,
            com.didi.payment.wallet_ui.getColor(com.didi.payment.base.core.R.color.transparent)
        )
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.boleto_dda_activate_titlebar)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = ""
        ivBack = findViewById(R.id.iv_back)
        ivRight = findViewById(R.id.iv_right)
        ivRight.isVisible = false
        // The top padding is set when the status bar height is delivered to the callback.
        titleBar.configStatusBarHeight { statusBarHeight ->
            titleBar.setPadding(0, statusBarHeight, 0, 0)
        }
        ivBack.click {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initVMObserver, because vm.resourceId copies the id when the view model
        // is created.
        intent?.let {
            boletoResource.initSkuResourceId(it)
        }
        initVMObserver()
    }

    override fun onInflateContentLayout() = R.layout.activity_manager_dda

    override fun onPause() {
        super.onPause()
        // The loading animation is paused only while it is running.
        if (mImageViewLoading.isAnimating) {
            mImageViewLoading.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the agreement link or another page refreshes
        // the status and re-renders the screen.
        vm.loadData()
    }
}
