/*
 * Shows a bill's payment details, lets the user pick immediate or scheduled payment, apply a
 * coupon, see cashback and edit the amount, then creates the order. initContentView binds the
 * views and obtains a BoletoDetailModel, either from the "data" extra or by loading it by barcode.
 * Its observer then runs showView, requests coupon info and runs limitEntrance. The cashBackResp
 * observer feeds showCouponView and showCashbackView, which update payContent and the confirm
 * button through showPayText. payOrder hands the state kept in isSchedulePay, mScheduleDate, the
 * coupon fields and the cashback fields to BoletoPayElement. onResume and onActivityResult
 * continue the payment flow after the user returns from other screens.
 */
package com.didi.payment.utilities.v2.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.ut.BoletoUT
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.utilities.CsBoletoCommonBiz
import com.didi.payment.utilities.R
import com.didi.payment.utilities.base.CsNetModel
import com.didi.payment.utilities.resp.CsAccountStatus
import com.didi.payment.utilities.resp.CsCashbackResp
import com.didi.payment.utilities.resp.CsCouponResp
import com.didi.payment.utilities.resp.CsOrderCashbackModel
import com.didi.payment.utilities.resp.CsOrderCouponModel
import com.didi.payment.utilities.v2.list.BoletoRefreshEvent
import com.didi.payment.utilities.v2.order.element.BoletoCouponElement
import com.didi.payment.utilities.v2.order.element.BoletoCustomAmountElement
import com.didi.payment.utilities.v2.order.element.BoletoLimitElement
import com.didi.payment.utilities.v2.order.element.BoletoPayElement
import com.didi.payment.utilities.v2.order.element.BoletoScheduleElement
import com.didi.payment.utilities.v2.resp.BoletoDetailData
import com.didi.payment.utilities.v2.resp.BoletoDetailModel
import com.didi.payment.utilities.v2.resp.PaySection
import com.didi.payment.wallet.global.enums.PaymentType
import com.didi.payment.wallet.global.exts.dateToTimeInMillis
import com.didi.payment.wallet.global.exts.timeInMillisToDate
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.calendar.CalendarDialog
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.drawableRight
import com.didi.payment.wallet_ui.getColor as getUiColor
import com.didi.payment.wallet_ui.getDrawable as getUiDrawable
import com.didi.payment.wallet_ui.getString as getUiString
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import router.UrlRouter

/**
 * @Description 缴费详情页
 *
 */
@Router(path = "/ddw_boleto_detail", scheme = ".*", host = "one", interceptor = [BoletoDetailInterceptor::class])
class BoletoDetailActivity : WBaseActivity<BoletoDetailVM>() {

    /**
     * Coupon data last passed to showCouponView; payOrder copies its amounts, offset and batch
     * number into the order only while mHasCoupon is true.
     */
    private var mCsCouponData: CsCouponResp.CsCouponData? = null
    /**
     * Coupon id currently applied. It is set from each coupon response or from the H5 coupon
     * result, sent back in getCouponInfo and put on the order.
     */
    private var mCouponId: String? = ""
    /**
     * Created in initContentView after vm exists, so every use goes through a safe call. It
     * carries the order bean and the isCheckStatus flag that onResume reads.
     */
    private var payElement: BoletoPayElement? = null
    /**
     * Back arrow; initTitleBar makes its click finish the activity.
     */
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    /**
     * Assigned in initTitleBar and returned by getTitleBarView, so getTitleBarView before
     * initTitleBar would throw UninitializedPropertyAccessException.
     */
    private lateinit var titleBar: View

    /**
     * Background behind the title bar whose alpha follows the scroll offset set up in initView.
     */
    private lateinit var titleBg: View
    private lateinit var tvTitleAmount: TextView
    private lateinit var tvAmount: TextView
    private lateinit var llInfo: LinearLayout
    private lateinit var llActivity: LinearLayout
    /**
     * Container for the immediate and scheduled payment rows, cleared and rebuilt on every
     * showView.
     */
    private lateinit var rgPayMethod: RadioGroup
    private lateinit var tvBoletoDesc: TextView
    private lateinit var flDesc: FrameLayout
    /**
     * Confirm button; showPayText owns its text and enabled state and its click runs payOrder.
     */
    private lateinit var btnConfirm: WalletButton
    /**
     * Voucher row; it is visible when a coupon id is present or when the last H5 coupon result
     * carried data.
     */
    private lateinit var flVoucher: FrameLayout
    private lateinit var tvTitleVoucher: TextView
    private lateinit var tvVoucher: TextView
    /**
     * Cashback row, shown only when the formatted cashback text is non-empty.
     */
    private lateinit var flCashback: FrameLayout
    private lateinit var tvTitleCashback: TextView
    private lateinit var tvCashback: TextView
    /**
     * Scroll container whose offset drives titleBg alpha.
     */
    private lateinit var svContent: NestedScrollView

    /**
     * Immediate-payment row views are created only when payInfo exists. If payInfo is absent they
     * stay null, limitAmount changes nothing on them and the tracked pay_sw reports 0.
     */
    private var viewPay: View? = null
    private var tvPayDesc: TextView? = null
    private var rbPay: Button? = null

    /**
     * Scheduled-payment row views are created only when schedulePayInfo exists, with the same null
     * behaviour as the immediate row.
     */
    private var viewSchedule: View? = null
    private var tvScheduleDesc: TextView? = null
    private var rbSchedule: Button? = null
    /**
     * Cashback activity id; payOrder sends it as text only when the cashback amount is above zero.
     */
    private var mActivityId: Int? = null

    //订单是否使用定时支付
    private var isSchedulePay: PaymentType = PaymentType.ImmediatePayment

    //选择的定时支付日期
    private var mScheduleDate: Triple<Int, Int, Int>? = null

    //返现金额
    private var mCashbackAmount: Int? = 0

    //优惠券是否有值
    private var mHasCoupon = false

    //优惠券数据是否来自H5
    private var isCouponFromH5 = false

    //金额描述
    private var payContent = ""

    //账单详情数据
    private var mBoletoDetailData: BoletoDetailData? = null

    /**
     * limitElement and scheduleElement get their enablePay and enableSchedule flags from the
     * server availability in showView before limitEntrance calls execute on them.
     */
    private val limitElement = BoletoLimitElement()
    private val scheduleElement = BoletoScheduleElement()
    private val couponElement = BoletoCouponElement()
    private val customAmountElement = BoletoCustomAmountElement()
    /**
     * initSkuResourceId(intent) runs first in initContentView so later getSkuResId4UT values come
     * from this intent.
     */
    private val boletoResource = CsBoletoCommonBiz()
    /**
     * Value of the "from" extra; getUserSource turns it into a numeric source for tracking.
     */
    private var source: String? = ""
    /**
     * Becomes true once the editable amount is tapped; getUserSource then reports 4 unless the
     * source is scan or manual.
     */
    private var isEditAmount = false

    override fun onInflateContentLayout() = R.layout.activity_boleto_detail

    override fun getTitleBarView(): View {
        return titleBar
    }

    /**
     * On re-creation from saved state, isCouponSw is cleared, so the cashback observer neither
     * auto-opens the amount dialog nor sends the page "_sw" event again. This relies on vm being
     * set once super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            vm.isCouponSw = false
        }
    }

    /**
     * Binds the title views and pads the bar by the status bar height, because initStatusBar makes
     * the status bar transparent and the content would otherwise sit under it.
     */
    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        titleBg = findViewById(R.id.title_bg)
        tvTitle = findViewById(R.id.tv_title)
        ivBack = findViewById(R.id.iv_back)

        // The callback receives the status bar height in pixels, and that height becomes the top
        // padding only.
        titleBar.configStatusBarHeight {
            titleBar.setPadding(0, it, 0, 0)
        }

        ivBack.click {
            finish()
        }

        tvTitle.text = getUiString(R.string.Fintech_Payment_dda_Pwle_Pbue)
    }

    /**
     * Sets the theme and then a transparent status bar color through StatusBarUtils.
     */
    override fun initStatusBar() {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.setStatusBar(this, true, getUiColor(com.didi.payment.base.core.R.color.transparent))
    }

    /**
     * Order matters here. The resource id and source are read first, and the views are bound
     * before the view model, the pay element and the observers exist, because the observers write
     * to those views.
     */
    override fun initContentView() {
        boletoResource.initSkuResourceId(intent)
        source = intent?.getStringExtra("from")
        initView()

        vm = ViewModelProvider(this).get(BoletoDetailVM::class.java)
        // The callback receives a boolean that is tracked as status 1 or 0, together with the
        // current source, coupon and mode availability flags.
        payElement = BoletoPayElement(vm) {
            val map = mutableMapOf<String, Any?>().apply {
                put("status", if (it) 1 else 0)
                put("user_source", getUserSource())
                put("resource_id", BoletoUT.getResourceId())
                put("coupon_sw", if (mHasCoupon) 1 else 0)
                put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
            }
            FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_bt", map)
        }

        // Subscription comes before the data is set or loaded.
        subscribeUi(vm)
        // There are two entry paths. A prefetched model in the "data" extra is pushed straight
        // into the LiveData through a cast to MutableLiveData; otherwise the "barcode" extra is
        // stored and loadData is called. LiveData hands the latest value to the observer
        // registered below once the activity is active.
        if (intent.hasExtra("data")) {
            (vm.boletoDetailModel as MutableLiveData<BoletoDetailModel?>).value =
                intent.getSerializableExtra("data") as? BoletoDetailModel
        } else {
            vm.barCode = intent?.getStringExtra("barcode")
            vm.loadData()
        }

        //账单详情数据返回
        vm.boletoDetailModel.observe(this) { boletoData ->
            if (boletoData == null || boletoData.data == null) {
                // A null model or null data hides the info and description blocks, toasts errmsg
                // or a default message, and stops, so neither the coupon request nor the limit
                // checks run.
                llInfo.visibility = View.GONE
                flDesc.visibility = View.GONE
                val msg = boletoData?.errmsg ?: getUiString(R.string.Fintech_Payment_dda_CDLL_cTXq)
                WalletToast.toastFail(this@BoletoDetailActivity, msg)
                return@observe
            }
            // Stored before limitEntrance because limitAmount and showSchedulePay read
            // payModeSection from this field, not from the parameter.
            mBoletoDetailData = boletoData.data
            showView(boletoData.data)
            // First coupon query with an empty coupon id and "0"; the answer arrives through
            // cashBackResp.
            vm.getCouponInfo(boletoData.data?.amountYuan, "", "0")
            // Must run after showView, which creates tvPayDesc, rbPay and the schedule views that
            // the limit checks rewrite. A null amountCent is treated as 0.
            limitEntrance(mBoletoDetailData?.amountCent ?: 0L, mBoletoDetailData?.payModeSection)
            val map =
                mutableMapOf<String, Any?>().apply {
                    // service_validation is 1 only when errno is 0 and there is no linkUrl. A
                    // linkUrl makes showView redirect and finish instead of rendering.
                    put("service_validation", if (boletoData.errno == 0 && boletoData.data?.linkUrl.isNullOrEmpty()) 1 else 0)
                    put("error_code", boletoData.errno)
                    put("resource_id", boletoResource.skuResId4UT)
                }
            FinOmegaSDK.trackEvent("fin_gp_didipay_lifebill_confirm_bt", map)
        }

        //返回优惠券接口数据
        vm.cashBackResp.observe(this) {
            // A null response toasts a generic server message and stops. A non-zero errno or null
            // data only toasts errmsg and still renders, so null data hides the cashback row and
            // resets the coupon state.
            if (it == null) {
                WalletToastNew.showFailedMsg(this@BoletoDetailActivity, getUiString(com.didi.payment.wallet_cashier.R.string.one_payment_global_net_toast_serverbusy))
                return@observe
            } else {
                if (it.errno != 0 || it.data == null) {
                    WalletToastNew.showFailedMsg(this@BoletoDetailActivity, it.errmsg)
                }
            }
            //自动返回优惠券数据
            showCouponView(couponElement.mapToCouponData(it.data))
            // A null cashback resets mCashbackAmount to 0 and mActivityId to null and hides the
            // row.
            showCashbackView(it.data?.cashbackData)

            // showCouponView always makes llActivity visible, so visibility is recomputed here
            // after both rows are set: it shows only if the voucher or cashback row is visible.
            val isShow = (flVoucher.visibility == View.VISIBLE) || (flCashback.visibility == View.VISIBLE)
            llActivity.visibilityOrGone(isShow)

            // handleH5Data and the amount-edit callback clear isCouponSw before their refreshes.
            // Those refreshes therefore neither reopen the amount dialog nor resend the page "_sw"
            // event.
            if (vm.isCouponSw) {
                // Bills flagged needToJumpZeroBill with a zeroAmountView open the custom amount
                // dialog automatically.
                if (mBoletoDetailData?.needToJumpZeroBill == true) {
                    mBoletoDetailData?.zeroAmountView?.let { _ ->
                        showCustomAmountDialog()
                    }
                }
                val map =
                    mutableMapOf<String, Any?>().apply {
                        put("user_source", getUserSource())
                        put("resource_id", boletoResource.skuResId4UT)
                        put("coupon_sw", if (mHasCoupon) 1 else 0)
                        put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                        put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
                    }
                FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_sw", map)
            }
        }
    }

    /**
     * Binds the content views and links the title background to the scroll offset.
     */
    private fun initView() {
        tvTitleAmount = findViewById(R.id.tv_title_amount)
        tvAmount = findViewById(R.id.tv_amount)
        llInfo = findViewById(R.id.ll_info)
        llActivity = findViewById(R.id.ll_activity)
        rgPayMethod = findViewById(R.id.rg_paymethod)
        tvBoletoDesc = findViewById(R.id.tv_boleto_desc)
        flDesc = findViewById(R.id.fl_desc)
        btnConfirm = findViewById(R.id.btn_confirm)
        flVoucher = findViewById(R.id.fl_voucher)
        tvTitleVoucher = findViewById(R.id.tv_title_voucher)
        tvVoucher = findViewById(R.id.tv_voucher)
        flCashback = findViewById(R.id.fl_cashback)
        tvTitleCashback = findViewById(R.id.tv_title_cashback)
        tvCashback = findViewById(R.id.tv_cashback)
        svContent = findViewById(R.id.sv_content)
        btnConfirm.setTextSize(19f)
        // Fade distance of 100dp in pixels.
        val contentHeight = dp2pxInt(100f)
        //标题栏背景随滚动渐显
        svContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= contentHeight) {
                titleBg.alpha = 1f
            } else {
                // The alpha grows linearly up to the threshold. For example, with 100dp equal to
                // 300px, scrollY 150 gives alpha 0.5, and 300 or more gives 1.
                val alphaValue = scrollY.toFloat() / contentHeight
                titleBg.alpha = alphaValue
            }
        })
    }

    /**
     * With true, the description uses the highlighted pill style: coloured drawable, 8dp by 1.5dp
     * padding and 12sp text. With false it becomes plain grey 14sp text with no background or
     * padding. Each branch resets all four properties, so repeated toggling leaves nothing behind.
     */
    private fun configPayDescBackground(isHasAvailableText: Boolean) {
        if (isHasAvailableText) {
            tvPayDesc?.background = getUiDrawable(R.drawable.shape_coupon_00ccaa)
            val paddingStart = UIUtil.dp2px(8f)
            val paddingTop = UIUtil.dp2px(1.5f)
            tvPayDesc?.setPadding(paddingStart, paddingTop, paddingStart, paddingTop)
            tvPayDesc?.setTextColor(getUiColor(com.didi.payment.base.R.color.wallet_color_00CCAA))
            tvPayDesc?.setTextSize(12f)
            return
        }

        tvPayDesc?.background = null
        tvPayDesc?.setPadding(0, 0, 0, 0)
        tvPayDesc?.setTextColor(getUiColor(com.didi.payment.base.core.R.color.wallet_color_919599))
        tvPayDesc?.setTextSize(14f)
    }

    /**
     * With true, the schedule description turns orange with a trailing arrow icon. With false it
     * turns grey and the icon is removed.
     */
    private fun configScheduleDescBackground(isHasAvailableText: Boolean) {
        if (isHasAvailableText) {
            tvScheduleDesc?.setTextColor(getUiColor(com.didi.payment.base.core.R.color.wallet_color_FF8040))
            tvScheduleDesc?.drawableRight(getUiDrawable(R.drawable.boleto_ic_date_next), dp2pxInt(12f), dp2pxInt(4f))
            return
        }

        tvScheduleDesc?.setTextColor(getUiColor(com.didi.payment.base.core.R.color.wallet_color_919599))
        tvScheduleDesc?.drawableRight(null)
    }

    /**
     * 展示查询数据
     */
    @SuppressLint("CutPasteId")
    private fun showView(resp: BoletoDetailData?) {
        // A non-empty linkUrl routes to that URL and finishes the activity, and nothing else is
        // rendered.
        if (!resp?.linkUrl.isNullOrEmpty()) {
            UrlRouter.build(resp?.linkUrl).start(this, RouterKtx.WalletRouterCallBack())
            finish()
            return
        }
        // Falls back to a default title when amountTitle is null.
        tvTitleAmount.text = resp?.amountTitle ?: getUiString(R.string.Fintech_Payment_dda_PNPE_EASh)
        // Shows the currency symbol and the amount separated by one space, e.g. symbol "X" and
        // amount "10,00" give "X 10,00".
        tvAmount.text = resp?.currencySymbol + " " + resp?.amount
        // The click only acts on bills needing a custom amount with a zeroAmountView present.
        // Before opening the dialog it sets isEditAmount.
        tvAmount.click {
            resp?.let {
                if (resp.needToJumpZeroBill == true && resp.zeroAmountView != null) {
                    isEditAmount = true
                    showCustomAmountDialog()
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            // user_source is fixed at 4 here, the value getUserSource returns
                            // after an edit when the source is neither scan nor manual.
                            put("user_source", 4)
                            put("resource_id", BoletoUT.getResourceId())
                            put("coupon_sw", if (mHasCoupon) 1 else 0)
                            put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                            put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
                            put("pay_select_type", if (isSchedulePay == PaymentType.ScheduledPayment) 2 else 1)  //1代表立刻支付  2代表定时支付
                            put("button_name", 1)  //点击键:1代表编辑金额 2代表券 3代表立刻支付 4代表定时支付 5代表确认支付
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_ck", map)
                }
            }
        }

        // showView runs again after each amount edit, so old rows are removed first to avoid
        // duplicates.
        llInfo.removeAllViews()
        // Each header section adds a grey title and a bold value. The first title has no top
        // margin and later ones have 20dp.
        resp?.headerSection?.forEachIndexed { index, section ->
            val tvTitle = TextView(this)
            tvTitle.text = section?.title
            tvTitle.setTextColor(getUiColor(com.didi.payment.base.core.R.color.wallet_color_5C6166))
            tvTitle.textSize = 14f
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.topMargin = UIUtil.dp2px(if (index == 0) 0f else 20f)
            tvTitle.layoutParams = params
            llInfo.addView(tvTitle)

            val tvInfo = TextView(this)
            tvInfo.textSize = 14f
            tvInfo.text = section?.value
            tvInfo.setTextColor(getUiColor(com.didi.payment.base.core.R.color.wallet_color_000000))
            tvInfo.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            val params2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params2.topMargin = UIUtil.dp2px(4f)
            tvInfo.layoutParams = params2
            llInfo.addView(tvInfo)
        }

        // Clearing the group and reinflating reassigns viewPay, rbPay and the schedule fields, so
        // listeners bound to earlier rows are dropped.
        rgPayMethod.removeAllViews()
        //立即支付
        resp?.payModeSection?.payInfo?.let { payInfo ->
            val (isAvailable, title, subTitle) = payInfo
            // payInfo is destructured into availability, title and subtitle.
            val inflater = LayoutInflater.from(this@BoletoDetailActivity)
            viewPay = inflater.inflate(R.layout.layout_boleto_payment, rgPayMethod, false)
            val tvTitle = viewPay?.findViewById<TextView>(R.id.tv_title)
            tvPayDesc = viewPay?.findViewById(R.id.tv_desc)
            rbPay = viewPay?.findViewById(R.id.rb_btn)
            tvTitle?.text = title
            tvPayDesc?.text = subTitle
            // The row starts in the highlighted style; limitAmount may restyle it afterwards.
            configPayDescBackground(true)
            // A null availability counts as unavailable.
            rbPay?.isEnabled = isAvailable == true
            viewPay?.isClickable = isAvailable == true
            limitElement.enablePay = isAvailable == true
            // Immediate payment is preselected and isSchedulePay reset on every showView, so
            // re-rendering after an amount edit drops a scheduled selection while mScheduleDate is
            // kept.
            rbPay?.isSelected = true
            isSchedulePay = PaymentType.ImmediatePayment
            // The listener acts only if the row is not already selected, so repeated taps neither
            // change state nor send events. Switching deselects the schedule row and refreshes the
            // button.
            val listener = View.OnClickListener {
                if (rbPay != null && rbPay?.isSelected == false) {
                    rbPay?.isSelected = true
                    rbSchedule?.isSelected = false
                    isSchedulePay = PaymentType.ImmediatePayment

                    showPayText(isSchedulePay)
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            put("user_source", getUserSource())
                            put("resource_id", BoletoUT.getResourceId())
                            put("coupon_sw", if (mHasCoupon) 1 else 0)
                            put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                            put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
                            put("pay_select_type", if (isSchedulePay == PaymentType.ScheduledPayment) 2 else 1)    //1代表立刻支付  2代表定时支付
                            put("button_name", 3)    //点击键:1代表编辑金额 2代表券 3代表立刻支付 4代表定时支付 5代表确认支付
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_ck", map)

                }
            }
            // Row and radio button share one listener. A disabled or non-clickable row delivers no
            // click.
            viewPay?.setOnClickListener(listener)
            rbPay?.setOnClickListener(listener)
            rgPayMethod.addView(viewPay)
        }

        //定时支付
        resp?.payModeSection?.schedulePayInfo?.let { schedulePayInfo ->
            val (isAvailable, title, subTitle) = schedulePayInfo
            val inflater = LayoutInflater.from(this@BoletoDetailActivity)
            // The schedule row reuses the same row layout with its divider hidden.
            viewSchedule = inflater.inflate(R.layout.layout_boleto_payment, rgPayMethod, false)
            val tvTitle = viewSchedule?.findViewById<TextView>(R.id.tv_title)
            tvScheduleDesc = viewSchedule?.findViewById(R.id.tv_desc)
            rbSchedule = viewSchedule?.findViewById(R.id.rb_btn)
            val line = viewSchedule?.findViewById<View>(R.id.line)
            line?.visibility = View.GONE
            tvTitle?.text = title
            tvScheduleDesc?.text = subTitle
            // Starts plain; showSchedulePay switches to the highlighted style only once a date is
            // chosen.
            configScheduleDescBackground(false)
            rbSchedule?.isEnabled = isAvailable == true
            viewSchedule?.isClickable = isAvailable == true
            scheduleElement.enableSchedule = isAvailable == true
            rbSchedule?.isSelected = false
            val listener = View.OnClickListener {
                // selectSchedulePay opens the calendar when no date is set yet. The event is sent
                // right away, so in that case pay_select_type still reports 1.
                if (rbSchedule != null && rbSchedule?.isSelected == false) {
                    selectSchedulePay()
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            put("user_source", getUserSource())
                            put("resource_id", BoletoUT.getResourceId())
                            put("coupon_sw", if (mHasCoupon) 1 else 0)
                            put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                            put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
                            put("pay_select_type", if (isSchedulePay == PaymentType.ScheduledPayment) 2 else 1)    //1代表立刻支付  2代表定时支付
                            put("button_name", 4)    //点击键:1代表编辑金额 2代表券 3代表立刻支付 4代表定时支付 5代表确认支付
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_ck", map)
                }
            }
            viewSchedule?.setOnClickListener(listener)
            rbSchedule?.setOnClickListener(listener)
            rgPayMethod.addView(viewSchedule)
        }
        tvBoletoDesc.text = resp?.description
        // The description block is hidden when the description is null or empty.
        flDesc.visibility = if (resp?.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The button amount text is a default string when amount is empty, otherwise symbol, space
        // and amount; showCouponView later overwrites it.
        payContent = if (resp?.amount.isNullOrEmpty()) {
            getUiString(com.didi.payment.wallet_cashier.R.string.Wallet_App_Onboarding_Confirmation_NpIr)
        } else {
            resp?.currencySymbol + " " + resp?.amount
        }

        // Uses the default enableTxt of true, so the enabled state is recomputed together with the
        // text.
        showPayText(isSchedulePay)

        // The edit icon appears only for bills whose amount can be edited, matching the tvAmount
        // click rule.
        if (resp != null && resp.needToJumpZeroBill == true && resp.zeroAmountView != null) {
            tvAmount.drawableRight(getUiDrawable(R.drawable.boleto_ic_edit), dp2pxInt(12f), dp2pxInt(10f))
        } else {
            tvAmount.drawableRight(null)
        }

        // The tap is tracked as button 5 even when payOrder returns early for a missing or invalid
        // date.
        btnConfirm.click {
            payOrder()
            val map =
                mutableMapOf<String, Any?>().apply {
                    put("user_source", getUserSource())
                    put("resource_id", BoletoUT.getResourceId())
                    put("coupon_sw", if (mHasCoupon) 1 else 0)
                    put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                    put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
                    put("pay_select_type", if (isSchedulePay == PaymentType.ScheduledPayment) 2 else 1)    //1代表立刻支付  2代表定时支付
                    put("button_name", 5)    //点击键:1代表编辑金额 2代表券 3代表立刻支付 4代表定时支付 5代表确认支付
                }
            FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_ck", map)
        }
    }

    /**
     * 判断金额是否需要使用限额流程
     */
    private fun limitEntrance(amount: Long, section: PaySection?) {
        // Immediate and scheduled limits are evaluated independently, each rewriting only its own
        // row.
        limitAmount(amount, section)
        showSchedulePay(amount)
    }

    /**
     * limitElement.execute returns a code. Code 0 shows systemErrorText, 2 the per-transaction
     * limit text, 5 the monthly limit text, and 3 or 6 restore the subtitle. Other codes leave the
     * text as it is but still update the enabled state.
     */
    private fun limitAmount(amount: Long, section: PaySection?) {
        val executeValue = limitElement.execute(amount, section)
        val enablePayWithLimit = limitElement.enablePayWithLimit(executeValue)
        val preResp = mBoletoDetailData?.payModeSection
        when (executeValue) {
            0 -> {
                tvPayDesc?.text = preResp?.systemErrorText
                configPayDescBackground(false)
                tvPayDesc?.click(null)
            }
            2 -> {      //单笔限额文案
                // Only a non-null limit title changes the row. The limit text is highlighted and a
                // tap routes to its link.
                preResp?.perLimitTextInfo?.title?.let { limitText ->
                    configPayDescBackground(false)
                    val spannable = TextHighlightUtil.highlight(limitText, getUiColor(com.didi.payment.base.core.R.color.wallet_color_FF4060), -1, false, true)
                    tvPayDesc?.text = spannable
                    tvPayDesc?.click {
                        UrlRouter.build(preResp.perLimitTextInfo?.link).start(this@BoletoDetailActivity, RouterKtx.WalletRouterCallBack())
                    }
                }
            }
            // Codes 3 and 6 restore the server subtitle in highlighted style and remove any
            // earlier limit link.
            3, 6 -> {
                tvPayDesc?.text = preResp?.payInfo?.subTitle
                configPayDescBackground(true)
                tvPayDesc?.click(null)
            }
            5 -> {   //月限额文案
                preResp?.monthLimitTextInfo?.title?.let { limitText ->
                    configPayDescBackground(false)
                    val spannable = TextHighlightUtil.highlight(limitText, getUiColor(com.didi.payment.base.core.R.color.wallet_color_FF4060), -1, false, true)
                    tvPayDesc?.text = spannable
                    tvPayDesc?.click {
                        UrlRouter.build(preResp.monthLimitTextInfo?.link).start(this@BoletoDetailActivity, RouterKtx.WalletRouterCallBack())
                    }
                }
            }
        }
        // Applied after the text for every code, including codes with no text branch.
        rbPay?.isEnabled = enablePayWithLimit
        viewPay?.isClickable = enablePayWithLimit
        // If the immediate mode is selected and the check with the extra true argument fails,
        // showPayText disables the confirm button.
        if (isSchedulePay == PaymentType.ImmediatePayment && !limitElement.enablePayWithLimit(executeValue, true)) {
            showPayText(isSchedulePay, false)
        }
        // A selected immediate row that became disabled switches to ImmediatePaymentNone and is
        // deselected. showPayText treats that state as not payable.
        if (isSchedulePay == PaymentType.ImmediatePayment && !enablePayWithLimit) {
            isSchedulePay = PaymentType.ImmediatePaymentNone
            rbPay?.isSelected = false
        }
    }

    /**
     * Mirrors limitAmount for the schedule row. It adds code 1, which shows expireText, and code
     * 4, which shows a message chosen by accountStatus.
     */
    private fun showSchedulePay(amount: Long) {
        val executeValue = scheduleElement.execute(amount, mBoletoDetailData)
        val preResp = mBoletoDetailData?.payModeSection
        when (executeValue) {
            0 -> {
                tvScheduleDesc?.text = preResp?.systemErrorText
                configScheduleDescBackground(false)
                tvScheduleDesc?.click(null)
            }
            1 -> {
                tvScheduleDesc?.text = preResp?.expireText
                configScheduleDescBackground(false)
                tvScheduleDesc?.click(null)
            }
            2 -> {             //单笔限额文案
                preResp?.perLimitTextInfo?.title?.let { limitText ->
                    configScheduleDescBackground(false)
                    val spannable = TextHighlightUtil.highlight(limitText, getUiColor(com.didi.payment.base.core.R.color.wallet_color_FF4060), -1, false, true)
                    tvScheduleDesc?.text = spannable
                    tvScheduleDesc?.click {
                        UrlRouter.build(preResp.perLimitTextInfo?.link).start(this@BoletoDetailActivity, RouterKtx.WalletRouterCallBack())
                    }
                }
            }
            3, 6 -> {
                // mScheduleDate is (year, zero-based month, day) and prints as dd/MM/yyyy. Month
                // index 0 prints as "01", and day 5 as "05".
                val schedulePayText = mScheduleDate?.let {
                    String.format("%02d/%02d/%d", it.third, it.second + 1, it.first)
                } ?: preResp?.schedulePayInfo?.subTitle
                tvScheduleDesc?.text = schedulePayText
                // The highlighted style and arrow appear only after a date has been picked;
                // otherwise the server subtitle shows plain.
                configScheduleDescBackground(mScheduleDate != null)
                tvScheduleDesc?.click {
                    showScheduleSelectDialog()
                }
            }
            4 -> {
                tvScheduleDesc?.click(null)
                // accountStatus 3 selects one message and any other value selects the second.
                tvScheduleDesc?.text = if (mBoletoDetailData?.accountStatus == 3) {
                    getUiString(R.string.Fintech_Payment_schedule_kZna_jYWr)
                } else {
                    getUiString(R.string.Fintech_Payment_schedule_KKzJ_ylcr)
                }
                configScheduleDescBackground(false)
            }
            5 -> {   //月限额文案
                preResp?.monthLimitTextInfo?.title?.let { limitText ->
                    configScheduleDescBackground(false)
                    val spannable = TextHighlightUtil.highlight(limitText, getUiColor(com.didi.payment.base.core.R.color.wallet_color_FF4060), -1, false, true)
                    tvScheduleDesc?.text = spannable
                    tvScheduleDesc?.click {
                        UrlRouter.build(preResp.monthLimitTextInfo?.link).start(this@BoletoDetailActivity, RouterKtx.WalletRouterCallBack())
                    }
                }
            }
        }
        val enablePayWithSchedule = scheduleElement.enablePayWithSchedule(executeValue)
        rbSchedule?.isEnabled = enablePayWithSchedule
        viewSchedule?.isClickable = enablePayWithSchedule
        // Same rule as the immediate row: a selected schedule failing the check with the extra
        // true argument disables the confirm button.
        if (isSchedulePay == PaymentType.ScheduledPayment && !scheduleElement.enablePayWithSchedule(executeValue, true)) {
            showPayText(isSchedulePay, false)
        }
        // A selected schedule row that became disabled switches to ScheduledPaymentNone and is
        // deselected.
        if (isSchedulePay == PaymentType.ScheduledPayment && !enablePayWithSchedule) {
            isSchedulePay = PaymentType.ScheduledPaymentNone
            rbSchedule?.isSelected = false
        }
    }

    /**
     * 显示定时付款弹框
     */
    private fun showScheduleSelectDialog() {
        // Nothing opens when no range is available. The range's first and last values are epoch
        // millis used as the calendar bounds.
        val schedulePayRange = scheduleElement.getSchedulePayRange(mBoletoDetailData) ?: return
        // Preselects the last chosen date, otherwise the range start converted in
        // scheduleElement.timeZone.
        val defaultDate = mScheduleDate ?: timeInMillisToDate(scheduleElement.timeZone, schedulePayRange.first)
        // Picking a date stores it, shows it, highlights the row and calls selectSchedulePay,
        // which now finds a date and selects the schedule. Out-of-range picks only toast.
        CalendarDialog.configCalendarDrawer(
                context = this,
                title = getUiString(com.didi.payment.common_ui.R.string.GRider_installment_Confirmation_nYsJ),
                selectedDate = defaultDate,
                minDate = schedulePayRange.first,
                maxDate = schedulePayRange.last,
                onDateSelected = { toDateGroup ->
                    WalletToast.toastFail(
                            this,
                            getUiString(com.didi.payment.wallet.R.string.Fintech_Payment_payment_ZKVE_Hlob)
                    )
                },
                onConfirm = { date ->
                    mScheduleDate = date
                    tvScheduleDesc?.text =
                            String.format("%02d/%02d/%d", date.third, date.second + 1, date.first)
                    configScheduleDescBackground(true)
                    selectSchedulePay()
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            put("button_name", "confirm")
                            put("resource_id", boletoResource.skuResId4UT)
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_calendar_popup_ck", map)
                },
                dateFilter = { _, date ->
                    if (!scheduleElement.checkSchedulePaymentDate(date)) {
                        // Dates rejected by checkSchedulePaymentDate make the formatter return
                        // false and toast the same message as an out-of-range pick.
                        WalletToastNew.showFailedMsg(
                                this,
                                getUiString(com.didi.payment.wallet.R.string.Fintech_Payment_payment_ZKVE_Hlob)
                        )
                        false
                    } else {
                        true
                    }
                },
                timeZone = scheduleElement.timeZone,
                clickListener = {
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            put("button_name", "close")
                            put("resource_id", boletoResource.skuResId4UT)
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_calendar_popup_ck", map)
                }
        ).show()
        // The popup-shown event is sent after show() whether or not the user picks a date.
        val map =
            mutableMapOf<String, Any?>().apply {
                put("resource_id", boletoResource.skuResId4UT)
            }
        FinOmegaSDK.trackEvent("fin_boleto_calendar_popup_sw", map)
    }

    /**
     * 选择定时支付
     */
    private fun selectSchedulePay() {
        // Without a date the calendar opens instead. Its onDateSelect sets mScheduleDate before
        // calling back here, so the second call selects and cannot loop.
        if (mScheduleDate == null) {
            showScheduleSelectDialog()
            return
        }
        rbSchedule?.isSelected = true
        isSchedulePay = PaymentType.ScheduledPayment
        rbPay?.isSelected = false
        // Passing true recomputes the button's enabled state for the scheduled mode.
        showPayText(isSchedulePay, true)
    }


    /**
     * 显示优惠券信息
     */
    private fun showCouponView(couponData: CsCouponResp.CsCouponData) {
        // Stores the coupon state that payOrder and the tracking maps read later.
        mCsCouponData = couponData
        mHasCoupon = couponData.hasCoupons
        couponElement.mCouponLink = couponData.couponLinkUrl
        mCouponId = couponData.couponId
        // Set visible unconditionally; the cashBackResp observer recomputes llActivity afterwards
        // from both rows.
        llActivity.visibility = View.VISIBLE
        if (!couponData.couponId.isNullOrEmpty()) {
            flVoucher.visibility = View.VISIBLE
            // Shows the discount as "- " plus symbol, space and formatted coupon amount.
            tvVoucher.text = "- " + couponData.currencySymbol + " " + couponData.formattedCouponAmount
            tvTitleVoucher.text = getUiString(R.string.Fintech_Payment_dda_qAvK_VJxS)
            flVoucher.click {
                // clickCouponView receives the current yuan amount and coupon id; its result goes
                // to handleH5Data, which queries the coupon info again.
                couponElement.clickCouponView(this, mBoletoDetailData?.amountYuan, mCouponId) { csCouponData ->
                    handleH5Data(csCouponData)
                }
                val map =
                        mutableMapOf<String, Any?>().apply {
                            put("user_source", getUserSource())
                            put("resource_id", BoletoUT.getResourceId())
                            put("coupon_sw", if (mHasCoupon) 1 else 0)
                            put("pay_sw", if (rbPay?.isEnabled == true) 1 else 0)
                            put("schedule_sw", if (rbSchedule?.isEnabled == true) 1 else 0)
                            put("pay_select_type", if (isSchedulePay == PaymentType.ScheduledPayment) 2 else 1)
                            put("button_name", 2)    //点击键:1代表编辑金额 2代表券 3代表立刻支付 4代表定时支付 5代表确认支付
                        }
                FinOmegaSDK.trackEvent("fin_boleto_billing_code_details_page_ck", map)
            }
            // Once a coupon applies, the button's amount becomes the after-coupon amount.
            payContent = couponData.currencySymbol + " " + couponData.formattedAfterCouponAmount
            // Passing null updates only the text and leaves the button's enabled state as it was.
            showPayText(isSchedulePay, null)
        } else {
            // Without a coupon id, the voucher row stays visible with a different label only if
            // the last H5 result had data, i.e. the user chose from that page.
            if (isCouponFromH5) {
                flVoucher.visibility = View.VISIBLE
                tvVoucher.text = getUiString(R.string.Fintech_Payment_display_Do_not_irKT)
            } else {
                flVoucher.visibility = View.GONE
            }
            // Falls back to the bill's original symbol and amount.
            payContent = mBoletoDetailData?.currencySymbol + " " + mBoletoDetailData?.amount
            showPayText(isSchedulePay, null)
        }
    }

    /**
     * 处理h5优惠券数据
     */
    private fun handleH5Data(csCouponData: CsCouponResp?) {
        // Records whether the H5 page returned coupon data and which id, clears isCouponSw and
        // queries again. The flag is "1" when no id came back and "0" otherwise, and the result
        // returns through cashBackResp to showCouponView.
        isCouponFromH5 = csCouponData?.data != null
        mCouponId = csCouponData?.data?.couponId
        vm.isCouponSw = false
        vm.getCouponInfo(mBoletoDetailData?.amountYuan, mCouponId, if (mCouponId.isNullOrEmpty()) "1" else "0")
    }

    /**
     * 显示支付按钮文案
     */
    private fun showPayText(type: PaymentType, enableTxt: Boolean? = true) {
                // Both scheduled states and immediate payment show a label followed by payContent;
                // every other state shows a fixed label without the amount.
                val cns = when (type) {
                    PaymentType.ScheduledPaymentNone, PaymentType.ScheduledPayment -> getUiString(R.string.Fintech_Payment_dda_hunb_IDDJ) + " " + payContent
                    PaymentType.ImmediatePayment -> getUiString(R.string.Fintech_Payment_dda_UJWi_jrdL) + " " + payContent
                    else -> getUiString(R.string.Fintech_Payment_dda_UJWi_jrdL)
                }
        btnConfirm.text = cns
        // A null enableTxt leaves the enabled state alone and false always disables. True enables
        // only when neither None state is set and amountCent is at least 100; for example 99 is
        // disabled, 100 enabled, and a null amount counts as 0.
        if (enableTxt != null) {
            val enablePay = if (!enableTxt) {
                false
            } else {
                (isSchedulePay != PaymentType.ScheduledPaymentNone && isSchedulePay != PaymentType.ImmediatePaymentNone && (mBoletoDetailData?.amountCent
                        ?: 0L) >= 100)
            }
            btnConfirm.isEnabled = enablePay
        }

    }

    /**
     * 显示返现信息
     */
    private fun showCashbackView(cashback: CsCashbackResp.CashBackData?) {
        // A null cashback or amount becomes 0, which later keeps cashback off the order.
        mCashbackAmount = cashback?.cashbackAmount ?: 0
        mActivityId = cashback?.activityId
        // The row is shown only when the assembled text is non-empty; the title uses a fixed
        // string.
        if (!cashback?.cashbackAmountFormatted?.assembled.isNullOrEmpty()) {
            flCashback.visibility = View.VISIBLE
            tvTitleCashback.text = getUiString(R.string.Fintech_Payment_dda_OzFV_PPUk)
            tvCashback.text = cashback?.cashbackAmountFormatted?.assembled
        } else {
            flCashback.visibility = View.GONE
        }
    }

    /**
     * On confirm, the amount on mBoletoDetailData is rewritten first and then the whole page
     * re-rendered. The coupon query repeats with isCouponSw cleared and the limits are rerun. The
     * second callback tracks each typed value with the min,max interval.
     */
    private fun showCustomAmountDialog() {
        customAmountElement.showCustomAmountDialog(this@BoletoDetailActivity,
                mBoletoDetailData,
                { text ->
                    customAmountElement.reWriteAmount(mBoletoDetailData, text)
                    showView(mBoletoDetailData)
                    vm.isCouponSw = false
                    vm.getCouponInfo(mBoletoDetailData?.amountYuan, "", "0")
                    limitEntrance(mBoletoDetailData?.amountCent ?: 0L, mBoletoDetailData?.payModeSection)
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            put("user_source", getUserSource())
                            put("resource_id", boletoResource.skuResId4UT)
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_in_put_amount_page_ck", map)
                },
                { text ->
                    val map =
                        mutableMapOf<String, Any?>().apply {
                            put("excess_interval", "${mBoletoDetailData?.zeroAmountView?.minBillAmountLimit},${mBoletoDetailData?.zeroAmountView?.maxBillAmountLimit}")
                            put("typ_amount", text)
                            put("product_id", 606)
                        }
                    FinOmegaSDK.trackEvent("fin_boleto_in_put_amount_page_typ", map)
                }
        )
        // The amount page shown event is sent right after the dialog is requested.
        val map =
            mutableMapOf<String, Any?>().apply {
                put("user_source", getUserSource())
                put("resource_id", boletoResource.skuResId4UT)
            }
        FinOmegaSDK.trackEvent("fin_boleto_in_put_amount_page_sw", map)
    }

    /**
     * In scheduled mode an invalid date toasts and a missing date opens the calendar, and both
     * abort without an order. A valid date becomes epoch millis in scheduleElement.timeZone. Other
     * modes pass null.
     */
    private fun payOrder() {
        val scheduleAmount = if (isSchedulePay == PaymentType.ScheduledPayment) {
            mScheduleDate?.let {
                if (!scheduleElement.checkSchedulePaymentDate(it)) {
                    WalletToastNew.showFailedMsg(
                            this,
                            getUiString(com.didi.payment.wallet.R.string.Fintech_Payment_payment_ZKVE_Hlob)
                    )
                    return
                }
                dateToTimeInMillis(scheduleElement.timeZone, it)
            } ?: run {
                showScheduleSelectDialog()
                return
            }
        } else null

        // Without a coupon a default CsOrderCouponModel is sent; with one, missing amounts default
        // to 0.
        val csConponData = CsOrderCouponModel().apply {
            if (mHasCoupon) {
                couponId = mCouponId
                couponAmount = mCsCouponData?.couponAmount ?: 0
                OriginalAmount = mCsCouponData?.originalAmount ?: 0
                afterCouponAmount = mCsCouponData?.afterCouponAmount ?: 0
                utcOffset = mCsCouponData?.utcOffset ?: 0
                batchNo = mCsCouponData?.batchNo
                hasCoupon = "true"
            }
        }
        // Cashback fields are filled only for an amount above 0.
        val csCashbackModel = CsOrderCashbackModel().apply {
            if ((mCashbackAmount ?: 0) > 0) {
                activityId = mActivityId.toString()
                cashbackAmount = mCashbackAmount ?: 0
            }
        }
        // The current button amount text is handed to the pay element before createOrder runs.
        payElement?.symAmount = payContent
        payElement?.createOrder(this@BoletoDetailActivity, isSchedulePay, scheduleAmount, mBoletoDetailData?.metadata,
            mBoletoDetailData?.bizContent, csConponData, csCashbackModel)
    }

    /**
     * Source precedence: "boleto_scan" gives 3, then "boleto_manual" 2, then an edited amount 4,
     * otherwise 1.
     */
    private fun getUserSource(): Int {
        return if (source == "boleto_scan") {
            3
        } else if (source == "boleto_manual") {
            2
        } else if (isEditAmount) {
            4
        } else {
            1
        }
    }

    /**
     * When the pay element's isCheckStatus flag is set, the account status is queried once and the
     * flag cleared, so later resumes skip it.
     */
    override fun onResume() {
        super.onResume()
        //二次定单状态查询
        if (payElement?.isCheckStatus == true) {
            checkAccountStatus()
            payElement?.isCheckStatus = false
        }
    }

    /**
     * Shows loading and queries the account status. Status 1 opens the cashier, but only if the
     * order has an outTradeId. Statuses 2 and 3 set the order's accountStatus to 2 before
     * showPrePayDialogIfNeed, and 0 calls it unchanged. Other statuses, null data, a missing order
     * or a failure only hide the loading.
     */
    private fun checkAccountStatus() {
        vm.isLoading().value = true
        CsNetModel.getIns(this).checkAccountStatus(object : RpcService.Callback<CsAccountStatus> {
            override fun onSuccess(data: CsAccountStatus?) {
                vm.isLoading().value = false
                if (null == data?.data) return
                if (null == payElement?.mOrderBean) return
                when (data.data?.status) {
                    1 -> {
                        if (payElement?.mOrderBean?.outTradeId == null) {
                            return
                        }
                        payElement?.mOrderBean?.let {
                            payElement?.openNewCashier(this@BoletoDetailActivity, it)
                        }
                    }
                    2, 3 -> {
                        payElement?.mOrderBean?.extraInfo?.accountStatus = 2
                        payElement?.mOrderBean?.let {
                            payElement?.showPrePayDialogIfNeed(this@BoletoDetailActivity, it)
                        }
                    }
                    0 -> {
                        payElement?.mOrderBean?.let {
                            payElement?.showPrePayDialogIfNeed(this@BoletoDetailActivity, it)
                        }
                    }
                }
            }

            override fun onFailure(e: IOException) {
                vm.isLoading().value = false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only RESULT_OK with data for request codes 100 or 200.
        if (resultCode == RESULT_OK && data != null && (requestCode == 100 || requestCode == 200)) {
            // A missing "code" defaults to 3, so only an explicit 1 opens the result polling page
            // with resource and order ids. That path also posts BoletoRefreshEvent, returns
            // RESULT_OK and finishes.
            val cur = data.getIntExtra("code", 3) //获取返回结果
            if (cur == 1) {
                UrlRouter.build("GuaranaOneTravel://one/ddw_boleto_result_polling")
                    .putExtra("resource_id", boletoResource.skuResId4UT)
                    .putExtra("orderId", payElement?.mOrderBean?.orderId)
                    .start(this, RouterKtx.WalletRouterCallBack())
                EventBus.getDefault().post(BoletoRefreshEvent())
                setResult(RESULT_OK)
                finish()
            }
        }
    }

}
