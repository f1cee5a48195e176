/*
 * Shows a paged list of devices and lets the user run operations on each one. WMDeviceManagementVM
 * feeds two LiveData streams: one toggles the loading dialog, and the other goes to updateContent,
 * which either appends rows or replaces the list and the header texts. Tapping a row opens a
 * drawer of operations. Blocking operations first pass through a notice or confirmation dialog,
 * and other operations go straight to MembershipDeviceService. Every operation result is reduced
 * to an action that either closes the screen or reloads the page.
 */
package com.didi.global.fintech.membership.device

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.utils.highlightBraces
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechButton
import com.didi.payment.fintech.FintechSystemContent
import com.didi.payment.wallet_ui.getString as walletString
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.payment.wallet_ui.config.IDialogSystemConfig
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.sdk.util.StatusBarUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.membership.dialog.LoadingDialogController

@Router(host = "wallet|one", path = "/deviceManagement", scheme = ".*")
class WMDeviceManagementActivity : FragmentActivity() {
    /**
     * View references stay null until initView assigns them, so every use goes through a safe
     * call.
     */
    private var scrollView: NestedScrollView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var backIcon: View? = null
    private var barView: View? = null
    private var titleView: TextView? = null
    private var bigTitle: TextView? = null
    private var descView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var netErrorFrame: View? = null

    /**
     * One controller serves both the view model's loading state and operation requests, because
     * both go through showLoading.
     */
    private val loadingHelper by lazy { createLoadingHelper() }
    /**
     * The adapter gets createAdapter as its row-click callback, so each tap is tracked and then
     * opens the operations drawer.
     */
    private val adapter by lazy {
        WMDeviceManagementAdapter(::createAdapter)
    }
    /**
     * Built lazily on first access, which happens in initObserver, after the layout is set.
     */
    private val viewModel by lazy { createViewModel() }
    private val operationRequester = MembershipDeviceService()

    /**
     * Despite its name, this creates nothing: it is the click handler for one device row.
     */
    private fun createAdapter(wmDevice: WMDeviceManagementEntity.WMEntity.WMDevice) {
        DeviceEventTracker.trackDeviceClick(wmDevice)
        showOperateDialog(wmDevice)
    }

    /**
     * The first button dismisses the dialog and only then runs the optional callback, so a null
     * callback gives a plain acknowledgement. The second button only dismisses. Each button is
     * configured only when the matching entry in info is non-null.
     */
    private fun showInfoDialog(
        info: BizDisplayDetailEntity.ExtInfo, function: (() -> Unit)? = null
    ) {
        val dialog = WalletDialog.createSystem(this, canceledOnTouchOutside = false)
        val insertView = View.inflate(this, R.layout.dialog_device_button, null)
        val contentView = FintechSystemContent.Builder().run {
            systemConfig = DialogSystemConfig()
            title = info.title
            content = info.subTitle
            this.insertView = insertView
            return@run this
        }
        val firstButton = insertView.findViewById<FintechButton>(R.id.tv_btn_vertical_first)
        val secondButton = insertView.findViewById<FintechButton>(R.id.tv_btn_vertical_second)
        info.getFirstButton()?.let { b ->
            firstButton.text = (b.text)
            firstButton.click {
                dialog.dismiss()
                function?.invoke()
            }
        }
        info.getSecondButton()?.let { b ->
            secondButton.visibilityOrGone()
            secondButton.text = (b.text)
            secondButton.click { dialog.dismiss() }
        }

        dialog.setContentView(contentView.build(this))
        dialog.show()
        DeviceEventTracker.trackDialogShow()
    }

    /**
     * Does nothing when the device has no operations or the layout cannot be inflated.
     */
    private fun showOperateDialog(wmDevice: WMDeviceManagementEntity.WMEntity.WMDevice) {
        val list = wmDevice.operationList
        if (list.isNullOrEmpty()) return
        val customView = View.inflate(this, R.layout.dialog_device_operate, null) ?: return
        val contentView = AppDrawerContent.Builder()
        val dialog = WalletDialog.createDrawer(this, canceledOnTouchOutside = true)
        contentView.insertView = customView

        val operateRecyclerView = customView.findViewById<RecyclerView>(R.id.rv_dialogDeviceOperate)
        val cancel = customView.findViewById<TextView>(R.id.tv_cancel)
        val operationAdapter = WMDeviceOperateItemAdapter(list) { op ->
            DeviceEventTracker.trackOperateClick(wmDevice, op?.operate)
            dialog.dismiss()
            // Blocking operations never call the service directly. On the current device the user
            // only sees a notice with no callback. On another device the confirmation's first
            // button runs the operation. The isBlock == true check also smart-casts op to non-null
            // for runOperation.
            if (op?.isBlock == true) {
                if (wmDevice.isCurrentDevice) {
                    val currentDeviceExtInfo = BizDisplayDetailEntity.ExtInfo(
                        walletString(R.string.Fintech_Payment_Device_tdUt_UEHX),
                        walletString(R.string.Fintech_Payment_Device_YVdo_kzGY),
                        buttons = arrayListOf(BizDisplayDetailEntity.ExtInfo.Button(text = walletString(R.string.Fintech_Payment_Device_FDhs_xQqT)))
                    )
                    showInfoDialog(currentDeviceExtInfo)
                } else {
                    // The app name is formatted into the confirmation subtitle through a string
                    // placeholder.
                    val appName =
                        walletString(R.string.Global_Rider_BR_PAX_Wallet_Release1_99Pay_HPrV)
                    val cancelTitle =
                        getString(R.string.Fintech_Payment_Device_JsGn_tOpR, appName)

                    val dialogExtInfo = BizDisplayDetailEntity.ExtInfo(
                        walletString(R.string.Fintech_Payment_Device_hJiB_sXFa),
                        cancelTitle,
                        buttons = arrayListOf(
                            BizDisplayDetailEntity.ExtInfo.Button(text = walletString(R.string.Fintech_Payment_Device_JMno_tPtz)),
                            BizDisplayDetailEntity.ExtInfo.Button(text = walletString(R.string.Fintech_Payment_Device_FDhs_xQqT))
                        )
                    )
                    showInfoDialog(dialogExtInfo) { runOperation(wmDevice, op) }
                }
            } else {
                // Non-blocking operations are sent at once, and a null op sends a null operate
                // code.
                requestOperation(
                    wmDevice.imei, wmDevice.deviceId, wmDevice.deviceStatus, op?.operate
                )
            }
        }
        cancel.click {
            DeviceEventTracker.trackOperateClick(wmDevice, "CANCEL")
            dialog.dismiss()
        }
        operateRecyclerView.adapter = operationAdapter

        dialog.setContentView(contentView.build(this))
        dialog.show()
    }

    /**
     * The confirmation callback uses this so the operation runs with the same device fields as a
     * direct request.
     */
    private fun runOperation(
        wmDevice: WMDeviceManagementEntity.WMEntity.WMDevice,
        op: WMDeviceManagementEntity.WMEntity.WMDevice.WMOperation
    ) {
        requestOperation(
            wmDevice.imei, wmDevice.deviceId, wmDevice.deviceStatus, op.operate
        )
    }

    private fun requestOperation(
        imei: String?,
        deviceId: String?,
        deviceStatus: String?,
        operate: String?,
    ) {
        // deviceStatus goes to tracking only. The service drives the loading dialog through
        // showLoading and passes the result to handleOperateResult.
        operationRequester.submitDeviceOperate(
            this, operateImei = imei, deviceId = deviceId, operate = operate, trackExtra = deviceStatus, fromSource = 21, loadingCallback = ::showLoading
        ) { handleOperateResult(it) }
    }

    private fun showLoading(show: Boolean) {
        if (show) loadingHelper.show(this) else loadingHelper.dismiss()
    }

    /**
     * Success and error are handled the same way, and only the action attached to the result
     * matters.
     */
    private fun handleOperateResult(result: DeviceOperateResult) {
        when (result) {
            is DeviceOperateResult.Success -> handleAction(result.action)
            is DeviceOperateResult.Failed -> handleAction(result.action)
        }
    }

    /**
     * FINISH closes the screen and RELOAD asks the view model for the page again. A null or any
     * other action leaves the screen as it is.
     */
    private fun handleAction(action: WMDeviceOperateAction?) {
        when (action) {
            WMDeviceOperateAction.FINISH -> finish()
            WMDeviceOperateAction.RELOAD -> viewModel.loadPage()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acty_device_management)
        // The layout draws behind the system bars, and status bar icons are set to the dark style
        // for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Views and the adapter must exist before observers can deliver data to updateContent, and
        // observers are registered before the first load so its results reach them.
        initView()
        initObserver()
        loadDevices()
        DeviceEventTracker.trackPageShow()

    }

    private fun loadDevices() {
        viewModel.loadPage()
        refreshLayout?.setEnableLoadMore(true)
    }

    private fun initObserver() {
        // Loading state from page requests uses the same dialog as operation requests.
        viewModel.loadingLiveData.observe(this, ::showLoading)
        viewModel.deviceListLiveData.observe(this, ::updateContent)
    }

    private fun initNetErrorView() {
        netErrorFrame = findViewById(R.id.frame_netError)
        // On the error frame the back icon is hidden, and the retry button closes the screen
        // instead of reloading.
        val backIv = findViewById<View>(R.id.retry_back_icon)
        val retryButton = findViewById<View>(R.id.retry_button_left)
        backIv.visibilityOrGone(false)
        retryButton.click {
            netErrorFrame?.visibilityOrGone(false)
            finish()
        }
    }

    private fun updateContent(wmEntity: WMDeviceManagementEntity.WMEntity?) {
        // An empty or null list shows the error frame only when the view model reports no further
        // pages, otherwise loading more ends with no more data.
        if (wmEntity?.deviceList.isNullOrEmpty()) {
            if (!viewModel.hasMorePages) netErrorFrame?.visibilityOrGone() else refreshLayout?.finishLoadMoreWithNoMoreData()
            return
        }
        // The threshold is 20 rows: a result of 12 devices ends loading more, while a result of exactly 20
        // does not.
        if ((wmEntity?.deviceList?.size ?: 0) < 20) {
            refreshLayout?.finishLoadMoreWithNoMoreData()
        }
        // While viewModel.hasMorePages() is true, rows are appended and the header is left alone.
        // Otherwise, the title and description are set, text inside braces in the description is
        // highlighted, and the whole list is replaced.
        if (viewModel.hasMorePages) {
            wmEntity?.deviceList.let { adapter.appendDevices(it) }
            refreshLayout?.finishLoadMore()
        } else {
            descView?.text = wmEntity?.extInfo?.subTitle.highlightBraces(Color.parseColor("#0B0B0D"), true)
            bigTitle?.text = wmEntity?.extInfo?.title
            adapter.replaceDevices(wmEntity?.deviceList)
        }
    }

    private fun initView() {
        scrollView = findViewById(R.id.esv_deviceManagement)
        refreshLayout = findViewById(R.id.srl_content)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(true)
        // This callback requests the next page from the view model, whose result returns through
        // deviceListLiveData.
        refreshLayout?.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        backIcon = findViewById(R.id.iv_left)
        backIcon?.click {
            finish()
        }
        barView = findViewById(R.id.rl_bar)
        titleView = findViewById(R.id.tv_title)
        bigTitle = findViewById(R.id.tv_dmBigTitle)

        descView = findViewById(R.id.tv_dmDesc)
        recyclerView = findViewById(R.id.rv_deviceManagement)
        recyclerView?.adapter = adapter
        // The top bar title mirrors the big title only after the big title scrolls past the status
        // bar. For example, a big title at screen y 40 under a 60 px status bar gives -20, so the
        // bar shows the text, and at y 80 it gives 20, so the bar is cleared.
        scrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            val location = IntArray(2)
            bigTitle?.getLocationOnScreen(location)//这里找到业务关心的点
            val yStatusBar = location[1] - StatusBarUtil.getStatusBarHeight(this@WMDeviceManagementActivity)//和状态栏的关系
            if (yStatusBar < 0) {
                titleView?.text = bigTitle?.text
            } else {
                titleView?.text = null
            }
        }
        initNetErrorView()
    }

    private fun createViewModel(): WMDeviceManagementVM {
        // The view model is scoped to this activity, so the same instance serves every lazy access
        // for the activity's life.
        return ViewModelProvider(this).get(WMDeviceManagementVM::class.java)
    }


    private fun createLoadingHelper(): LoadingDialogController {
        val helper = LoadingDialogController()

        return helper
    }

    // Dialog texts are aligned to the start instead of centered
    private class DialogSystemConfig : IDialogSystemConfig {

        /**
         * The base content and title configuration is kept, and only the gravity is changed.
         */
        override fun configContent(contentView: WalletText, type: Int): WalletText {
            val text = super.configContent(contentView, type)
            text.gravity = Gravity.START
            return text
        }

        override fun configTitle(titleView: WalletText, type: Int): WalletText {
            val text = super.configTitle(titleView, type)
            text.gravity = Gravity.START
            return text
        }
    }
}
