/*
 * Shows an account-information page: a title plus one row per entry, each with a copy button, and
 * a share action that turns the page into a PNG and opens a share sheet. The data comes from the
 * serializable "data" extra. If that extra is missing or not an AccInfoModel, it comes from
 * AccInfoVM.loadData instead, whose accInfoData and errObj feed renderPageUi and a failure toast.
 * onCreate attaches the observers before reading the intent, so a load started there is observed.
 * While sharing, the title bar is hidden; recycleShare frees the bitmap and shows the bar again on
 * every share outcome or dismissal.
 */
package com.didi.payment.wallet.global.wallet.view.activity.accInfo

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.didi.commoninterfacelib.R
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareStateListener
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.FileUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.commonsdk.ui.helper.NViewHelper
import com.didi.payment.commonsdk.utils.NClipBoardUtil
import com.didi.payment.commonsdk.utils.NCommonShareManager
import com.didi.payment.commonsdk.widget.WalletToastNew
import com.didi.payment.wallet_ui.configStatusBarHeight

import java.util.UUID

import com.didi.payment.home.R as HomeR
import com.didi.payment.wallet_cashier.R as CashierR

class WalletAccInfoActivity : WBaseActivity<AccInfoVM>() {
    /**
     * Holds the most recent page capture so recycleShare can recycle it; stays null until the
     * first share.
     */
    private var bitmap: Bitmap? = null
    private lateinit var titleBar: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var shareView: ImageView
    private lateinit var mContainer: LinearLayout
    private lateinit var mAccountTitle: TextView

    override fun getTitleBarView(): View {
        return titleBar
    }

    override fun onInflateContentLayout(): Int = HomeR.layout.wallet_global_activity_acc_info
    override fun initStatusBar() {
        setTheme(R.style.GlobalActivity50)
        StatusBarUtils.setStatusBarLightning(this, true, com.didi.payment.wallet_ui.getColor(com.didi.payment.base.core.R.color.transparent))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVMObserver()
        parseIntent()
        FinOmegaSDK.trackEvent("fin_pix_in_account_info_sw")
    }

    override fun onDestroy() {
        // Replace the page's share listener so the global config no longer holds this activity.
        ShareConfig.getInstance().setShareStateListener(object : ShareStateListener {
            override fun onShow(hostActivity: FragmentActivity) {
            }

            override fun onDismiss(hostActivity: FragmentActivity) {
            }
        })
        super.onDestroy()
    }

    override fun initContentView() {
        mContainer = findViewById(HomeR.id.ll_container)
        mAccountTitle = findViewById(HomeR.id.tv_account_title)
    }

    override fun initTitleBar() {
        titleBar = findViewById(HomeR.id.wallet_acc_info_title_bar)
        // The status bar is set transparent in initStatusBar, so the title bar is padded down by
        // the reported status bar height to keep it below the icons.
        titleBar.configStatusBarHeight { height ->
            titleBar.setPadding(0, height, 0, 0)
        }
        tvTitle = findViewById(HomeR.id.tv_title)
        tvTitle.text = ""
        ivBack = findViewById(HomeR.id.iv_back)
        shareView = findViewById(HomeR.id.iv_right)
        shareView.visibility = View.VISIBLE
        shareView.setImageResource(CashierR.drawable.w_common_icon_share)
        shareView.click {
            FinOmegaSDK.trackEvent("fin_pix_in_account_info_ck", "button", "share")
            performShareAction()
        }
        ivBack.click {
            //返回按钮点击时
            FinOmegaSDK.trackEvent("fin_pix_in_account_info_ck", "button", "close")
            finish()
        }
    }

    private fun initVMObserver() {
        // vm is assigned here, and parseIntent calls vm.loadData, so this method must run before
        // parseIntent in onCreate.
        vm = ViewModelProvider(this).get(AccInfoVM::class.java)
        subscribeUi(vm)

        // A null error value is ignored, so clearing errObj shows no toast.
        vm.errObj.observe(this) {
            if (it != null) {
                WalletToastNew.showFailedMsg(this, it.errmsg)
            }
        }
        vm.accInfoData.observe(this) {
            if (it != null) {
                renderPageUi(it)
            }
        }
    }

    private fun parseIntent() {
        // With no intent, neither rendering nor loading happens and the page stays empty.
        intent?.let { intent ->
            val data = intent.getSerializableExtra("data")
            // The type check also covers null. Any absent or foreign extra falls back to loadData,
            // whose result arrives through the accInfoData observer.
            if (data == null || data !is AccInfoModel) {
                vm.loadData()
            } else {
                renderPageUi(data)
            }
        }
    }

    private fun performShareAction() {
        //隐藏titlebar
        titleBar.visibility = View.GONE
        val container = findViewById<View>(HomeR.id.tl_walletAccInfo)
        bitmap = NViewHelper.genBitmap(this, container!!, true)
        // A random UUID in the file name gives every share its own file, so earlier images are
        // never overwritten.
        val filePath = FileUtil.saveFile(
            this, bitmap, "${UUID.randomUUID()}_share_pic.png", true
        )

        //打开分享弹层
        NCommonShareManager.showCommonShareWindow(
            this@WalletAccInfoActivity,
            "",
            filePath,
            object : NCommonShareManager.CommonShareCallback {
                override fun onComplete(sharePlatform: SharePlatform) {
                    recycleShare()
                }

                override fun onCancel(sharePlatform: SharePlatform) {
                    recycleShare()
                    // Only a cancelled share deletes the saved image; complete and error keep it.
                    FileUtil.deleteFile(filePath)
                }

                override fun onError(sharePlatform: SharePlatform) {
                    recycleShare()
                }
            })

        //主动关闭弹层监听
        ShareConfig.getInstance().setShareStateListener(object : ShareStateListener {
            override fun onShow(hostActivity: FragmentActivity) {
            }

            override fun onDismiss(hostActivity: FragmentActivity) {
                //恢复titlebar
                recycleShare()
            }

        })
    }

    /**
     * This can run twice for one share, once from the callback and once from onDismiss. The
     * isRecycled check prevents a second recycle, and setting the bar visible again has no further
     * effect.
     */
    private fun recycleShare() {
//回收掉bitmap
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap!!.recycle()
        }
        titleBar.visibility = View.VISIBLE
    }

    private fun renderPageUi(model: AccInfoModel) {
        // A model without data returns early and leaves the rows already shown untouched.
        val renderData = model.data ?: return
        mAccountTitle.text = renderData.title
        // Clearing first means a later render, for example a loaded result after intent data,
        // replaces the rows instead of appending duplicates.
        mContainer.removeAllViews()
        renderData.infoList?.forEach { item ->
            LayoutInflater.from(this).inflate(HomeR.layout.item_acc_info, mContainer, false)
                .apply {
                    // Inside apply, findViewById runs on the inflated row, so tv_title here is the
                    // row's own view and not the title bar's.
                    val title = findViewById<TextView>(HomeR.id.tv_title)
                    val content = findViewById<TextView>(HomeR.id.tv_content)
                    val btnCopy = findViewById<TextView>(HomeR.id.btn_copy)
                    title.text = item.title
                    content.text = item.message

                    btnCopy.click {
                        // 点击复制时
                        NClipBoardUtil.setClipboard(this@WalletAccInfoActivity, content.text.toString())
                        WalletToastNew.showSuccessMsg(this@WalletAccInfoActivity, this@WalletAccInfoActivity.resources.getString(CashierR.string.Fintech_Payment_all_Copy_CfnP))

                        FinOmegaSDK.trackEvent(
                            "fin_pix_in_account_info_ck",
                            "button",
                            item.name
                        )
                    }

                    // The row was inflated with attachToRoot false, so it is added here
                    // explicitly, in infoList order.
                    this@WalletAccInfoActivity.mContainer.addView(this)
                }

        }
    }
}
