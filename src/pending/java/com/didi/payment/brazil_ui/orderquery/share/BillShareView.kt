/*
 * Builds a white, vertical receipt view from a BillData and turns a snapshot of it into a
 * shareable image. setData stores the data, then appends a header with logo, amount and status,
 * one section per detail module with a row per transaction item, and dashed-line notices at the
 * foot, and then opens the share flow at once. showShareDialog renders rootView to a bitmap and
 * saves it as a PNG on a worker thread, then opens the receipt share window on the main thread.
 * Each share outcome, and the window's dismissal, recycles the shared bitmap field, and each
 * outcome is tracked with its channel.
 */
package com.didi.payment.brazil_ui.orderquery.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareFragmentListener
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.FileUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.brazil_ui.R
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.helper.NViewHelper
import com.didi.payment.commonsdk.utils.NCommonShareManager
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.getString
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.sdk.util.NumericUtils
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import java.util.UUID
import java.util.concurrent.Executors

class BillShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var logoDrawable: Drawable? = null
    /**
     * Set by setData before any builder runs; every builder reads it with safe calls, so a null
     * bill leaves empty text and no sections.
     */
    private var billData: BillData? = null
    /**
     * Snapshot made on the worker thread in showShareDialog; recycleShare frees it once the share
     * window reports an outcome or closes.
     */
    private var bitmap: Bitmap? = null

    init {
        this.orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
        // This goes through the overridden setPadding below, so start and end end up at 20dp,
        // bottom at 20dp and top at 0.
        setPadding(20f.dp2pxInt(), 0, 20f.dp2pxInt(), 20f.dp2pxInt())
    }

    /**
     * Adds one title per module and, under it, one row per transaction item. A null module still
     * adds a title with empty text but no rows, and a null item still adds a row with empty texts.
     */
    private fun initBody() {
        billData?.detailModules?.let { modules ->
            modules.forEach { module ->
                val tvTitle = LayoutInflater.from(context).inflate(R.layout.share_bill_order_detail_section_title, null) as TextView
                tvTitle.text = module?.title
                addView(tvTitle)
                module?.transactionInfo?.forEach { item ->
                    val view = LayoutInflater.from(context).inflate(R.layout.share_item_bill_detail_item_detail, null)
                    val itemTitle = view.findViewById<TextView>(R.id.tv_title)
                    val itemContent = view.findViewById<TextView>(R.id.tv_content)
                    itemTitle.text = item?.title
                    itemContent.text = item?.content
                    // Only a non-empty color overrides the layout's text color.
                    item?.contentColor.takeIf { !it.isNullOrEmpty() }?.let {
                        itemContent.setTextColor(ColorsUtils.parseColor(item?.contentColor))
                    }
                    // let returns Unit, so the run branch fires only when takeIf yields null,
                    // meaning the color is null or empty. That clears any background; otherwise
                    // the content gets a filled rectangle with 9.5dp corners.
                    item?.contentBgColor.takeIf { !it.isNullOrEmpty() }?.let {
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = UIUtil.dp2pxF(9.5f)
                        AssitHookUtil.setColor(drawable, ColorsUtils.parseColor(item?.contentBgColor))
                        itemContent.setBackgroundDrawable(drawable)
                    } ?: run {
                        itemContent.setBackgroundDrawable(null)
                    }
                    addView(view)
                }
            }
        }
    }

    /**
     * Keeps non-null notices with a non-empty title and draws only those whose type matches the
     * one checked below. Each is a 2dp dashed divider 30dp below the previous content, then the
     * title centered in grey 14sp text with 30dp vertical and 20dp side margins. Other types are
     * skipped.
     */
    private fun initFoot() {
        val list = billData?.noticeInfos?.filterNotNull()?.filter { !it.title.isNullOrEmpty() }
        list?.forEach { item ->
            if (item.type == "BOLETO_ITAU_COPYWRITING") {
                val line = View(context)
                line.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2f.dp2pxInt()).apply {
                    topMargin = 30f.dp2pxInt()
                }
                line.background = ContextCompat.getDrawable(line.context, R.drawable.dashed_line)
                addView(line)
                val tvContent = WalletText(context)
                tvContent.text = item.title
                tvContent.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = 30f.dp2pxInt()
                    bottomMargin = 30f.dp2pxInt()
                    leftMargin = 20f.dp2pxInt()
                    rightMargin = 20f.dp2pxInt()
                }
                tvContent.gravity = Gravity.CENTER
                tvContent.setTextColor(ColorsUtils.parseColor("#8A8A91"))
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                addView(tvContent)
            }
        }
    }

    /**
     * The header is appended first, so it sits at the top because setData calls this before the
     * body and footer.
     */
    private fun initHead(logo: Drawable?) {
        val head = LayoutInflater.from(context).inflate(R.layout.share_item_bill_receipt_header, null)
        val imgLogo = head.findViewById<ImageView>(R.id.img_logo)
        // With no logo, the image from the header layout stays as it is.
        logo?.let {
            imgLogo.setImageDrawable(logo)
        }
        val tvTitle = head.findViewById<TextView>(R.id.tv_title_detail)
        val tvStatus = head.findViewById<TextView>(R.id.tv_status)
        // The label and amount are joined by a colon with no space, e.g. "Total" and "R$ 10,00"
        // become "Total:R$ 10,00".
        tvTitle.text = "${billData?.transactionAmountText}:${billData?.transactionAmount}"
        tvStatus.text = billData?.transactionStatusText
        tvStatus.setTextColor(ColorsUtils.parseColor(billData?.transactionStatusTextColor))
        addView(head)
    }

    /**
     * This can run several times per share, from a callback and then from the dismissal listener.
     * The isRecycled check stops a second recycle, and the field still points at the recycled
     * bitmap.
     */
    internal fun recycleShare() {
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap!!.recycle()
        }
    }

    /**
     * Maps the platform to a channel label, with an empty label for any other platform, and sends
     * it with the bill's shareType as the click event.
     */
    internal fun trackEvent(platform: SharePlatform) {
        val channel = when (platform) {
            SharePlatform.EMAIL_PLATFORM -> "email"
            SharePlatform.FACEBOOK_PLATFORM -> "facebook"
            SharePlatform.WHATSAPP_PLATFORM -> "whatsapp"
            SharePlatform.TWITTER_PLATFORM -> "twitter"
            SharePlatform.SAVEIMAGE_PLATFORM -> "download"
            else -> ""
        }
        val statusParams = mutableMapOf<String, Any?>()
        statusParams["sku_type"] = billData?.shareType
        statusParams["sharing_channel"] = channel
        FinOmegaSDK.trackEvent("fin_cdi_home_transaction_receipt_share_ck", statusParams)
    }

    /**
     * Order matters here. billData must be set before the builders read it, and header, body and
     * footer are appended in that order so they stack top to bottom. The method ends by starting
     * the share flow, so callers get the share window without a separate call.
     */
    fun setData(billData: BillData?, drawable: Drawable?) {
        this.billData = billData
        this.initHead(drawable)
        this.initBody()
        this.initFoot()
        invalidate()
        showShareDialog()
    }

    /**
     * Whatever left and right values are passed, start and end are then reset to 20dp, so only top
     * and bottom take effect.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        setPaddingRelative(20f.dp2pxInt(), top, 20f.dp2pxInt(), bottom)
    }

    /**
     * The share window needs a FragmentActivity host, so rendering and sharing run only for such a
     * context, after the loader is shown.
     */
    fun showShareDialog() {
        RouterKtx.RouterLoading(context).also { loading ->
            if (context is FragmentActivity) {
                loading.showLoading()
                // Render and save the share image off the main thread, then show the share window on it
                ThreadHookUtils.execute(
                    "com.didi.payment.brazil_ui.orderquery.share.BillShareView:253", "ThreadPool",
                    Executors.newSingleThreadExecutor(), Runnable {
                        // rootView is the topmost view this receipt is attached under, or the
                        // receipt itself when detached. Rendering happens on the worker so it does
                        // not block the UI.
                        bitmap = NViewHelper.genBitmap(context, rootView, true)
                        // A random UUID in the name keeps each share image from overwriting an
                        // earlier one.
                        val shareImagePath = FileUtil.saveFile(context, bitmap, "${UUID.randomUUID()}_share_pic.png", true)
                        // The loader, toasts and share window are UI work, so they are posted back
                        // to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            // When saving yields no path, the loader is hidden early, and the
                            // share window is not opened.
                            if (NumericUtils.isEmpty(shareImagePath)) {
                                loading.dismissLoading()
                                return@post
                            }
                            val shareType = this@BillShareView.billData?.shareType ?: ""
                            NCommonShareManager.showReceiptShareWindow(context as FragmentActivity, "",
                                shareImagePath, shareType,
                                object : NCommonShareManager.CommonShareCallback {
                                    override fun onError(platform: SharePlatform) {
                                        // Only a failed save to the gallery shows a toast; other
                                        // platforms just recycle and track.
                                        if (platform == SharePlatform.SAVEIMAGE_PLATFORM) {
                                            WalletToast.toastFail(context, R.string.GRider_payment_Unable_to_HgJB.getString())
                                        }
                                        recycleShare()
                                        this@BillShareView.trackEvent(platform)
                                    }

                                    override fun onCancel(platform: SharePlatform) {
                                        recycleShare()
                                        // The saved image file is deleted only on cancel; after an
                                        // error or completion it remains on disk.
                                        FileUtil.deleteFile(shareImagePath)
                                        this@BillShareView.trackEvent(platform)
                                    }

                                    override fun onComplete(platform: SharePlatform) {
                                        if (platform == SharePlatform.SAVEIMAGE_PLATFORM) {
                                            WalletToast.toastSuccess(context, R.string.GRider_payment_Saved_pictures_zlDT.getString())
                                        }
                                        recycleShare()
                                        this@BillShareView.trackEvent(platform)
                                    }
                                })
                            // Tracks that the share window was shown, tagged with the bill's
                            // shareType.
                            FinOmegaSDK.trackEvent("fin_cdi_home_transaction_receipt_share_sw", "sku_type", this@BillShareView.billData?.shareType)
                            // A new dismissal listener is registered on the shared config each
                            // time this runs, so closing the window also recycles the bitmap.
                            ShareConfig.getInstance().addShareFragmentListener(object : ShareFragmentListener {
                                fun onShow(hostActivity: FragmentActivity) {}
                                override fun onDismiss(hostActivity: FragmentActivity) {
                                    recycleShare()
                                }
                            })
                            // The loader is hidden only after the window has been requested and
                            // tracked.
                            loading.dismissLoading()
                        }
                    })
            }
        }
    }
}
