/*
 * Drives a document-upload page: each data result from PenaltyDocVM rebuilds one DocumentListView
 * per required document inside llContent, followed by a comment entry as the last child, plus an
 * optional list of refund orders that can be expanded. File picks reach the activity through
 * TakeFileCallback, which records clickId, fileType and oldFileData before asking the view model
 * to upload; filesLiveData later reads those same fields to refresh the right list, so a new pick
 * must not overwrite them while an upload is pending. Every change ends by pushing true into
 * enableLiveData, whose observer re-checks errorFileIds and the per-document file counts to enable
 * the confirm button. Confirm sends docPageInfo through uploadPenaltyInfo, and uploadInfoLiveData
 * then routes to the next step.
 */
package com.didi.payment.wallet.global.wallet.penalty

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.didi.commoninterfacelib.statuslightning.StatusBarUtils
import com.didi.drouter.annotation.Router
import com.didi.payment.base.cons.WalletExtraConstant
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.documentupload.DocumentListView
import com.didi.payment.commonsdk.documentupload.File
import com.didi.payment.commonsdk.documentupload.FilesInfo
import com.didi.payment.commonsdk.documentupload.TakeFileCallback
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ui.WBaseActivity
import com.didi.payment.creditcard.global.utils.InputTools
import com.didi.payment.home.R
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet.global.wallet.penalty.resp.DocumentPageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.IncomePageInfo
import com.didi.payment.wallet.global.wallet.penalty.resp.OrderItem
import com.didi.payment.wallet.global.wallet.penalty.resp.PenaltyInfo
import com.didi.payment.wallet.global.wallet.view.widget.PixFreezeOrderItemView
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.WalletButton
import com.didi.payment.wallet_ui.configStatusBarHeight
import router.UrlRouter

/**
 * 需要上传文档
 */
@Router(host = "one|wallet", path = "/penalty_documents", scheme = ".*", interceptor = [WalletRouterInterceptor::class])
class PenaltyDocumentActivity : WBaseActivity<PenaltyDocVM>() {
    /**
     * Children are the document list views, whose ids equal their index, followed by the comment
     * view; addCommentView's confirm handler depends on the comment view being the last child.
     */
    private lateinit var llContent: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var ivIcon: ImageView
    private lateinit var btnConfirm: WalletButton
    private lateinit var scrollContentView: NestedScrollView
    private lateinit var uploadTitleView: TextView
    private lateinit var moreLayout: View
    private lateinit var iconView: ImageView
    /**
     * True while the refund order list is expanded; it is reset to false on every non-empty data
     * load and flipped by moreLayout.
     */
    private var moreStatus = false

    /**
     * Refund section views, filled from refundPageInfo; a blank text hides its view.
     */
    private lateinit var refundTitle: TextView
    private lateinit var refundSubTitle: TextView
    private lateinit var refundComment: TextView
    private lateinit var refundContentView: View
    /**
     * Kept for tracking parameters, the enable check and the final submit.
     */
    private var docPageInfo: DocumentPageInfo? = null
    private var incomePageInfo: IncomePageInfo? = null
    /**
     * The file being replaced by the pending upload; it is passed as oldFile when the upload
     * result refreshes the list.
     */
    var oldFileData: File? = null
    /**
     * Set by onFile and by the delete confirm; getFileListView looks up the list view whose id
     * equals this value.
     */
    var clickId = -1 //当前文件列表控件的position
    /**
     * Holds the docName (the picked file's type) from the last onFile call and becomes the format
     * of the uploaded File.
     */
    var fileType: String? = ""//文件的类型
    private var uploadPending = false
    private lateinit var titleBar: FrameLayout
    private lateinit var ivBack: ImageView
    /**
     * Updated on every keystroke in the comment editor, but copied into the page's comment only
     * when the drawer's confirm is tapped, so closing the drawer leaves the saved comment
     * unchanged.
     */
    private var inputContent: String = ""// 文件备注信息
    /**
     * The drawer content of the most recent comment dialog; the text watcher enables or disables
     * its first button.
     */
    private var contentView: WalletDrawerContent? = null
    /**
     * The most recent delete drawer; all three of its buttons dismiss it through this field.
     */
    var deleteDialog: WalletDialog? = null
    //error fileId
    var errorFileIds = mutableListOf<String>()
    /**
     * One shared pool, so all DocumentListViews reuse each other's item views.
     */
    private val recyclerPool = RecyclerView.RecycledViewPool()
    private lateinit var orderHistoryContainer: LinearLayout
    // pix_freeze_order_list
    private val orderList = mutableListOf<OrderItem>()

    /**
     * 添加备注，直接备注栏
     */
    private fun addCommentView(taskDocumentInfo: DocumentPageInfo): View {
        // With no saved comment this is an underlined link-style text; otherwise it is a box
        // showing the comment with an icon pinned to the end. Both use 54dp top, 24dp left and
        // 14dp bottom margins.
        val commentView: View = if (taskDocumentInfo.comment.isNullOrEmpty()) {
            TextView(this).also {
                it.text = taskDocumentInfo.commentButton
                it.textSize = 12f
                it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                it.setTextColor(com.didi.payment.wallet_ui.getColor(com.didi.payment.base.core.R.color.wallet_color_919599))
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.topMargin = UIUtil.dp2px(54f)
                lp.leftMargin = UIUtil.dp2px(24f)
                lp.bottomMargin = UIUtil.dp2px(14f)
                it.layoutParams = lp
            }
        } else {
            FrameLayout(this).also {
                it.background = com.didi.payment.wallet_ui.getDrawable(R.drawable.shape_doc_comment)
                val textView = TextView(this)
                textView.text = taskDocumentInfo.comment
                textView.textSize = 14f
                textView.setTextColor(com.didi.payment.wallet_ui.getColor(com.didi.payment.wallet.R.color.wallet_color_9DA1AB))
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.apply {
                    leftMargin = UIUtil.dp2px(12f)
                    topMargin = UIUtil.dp2px(12f)
                    bottomMargin = UIUtil.dp2px(12f)
                    rightMargin = UIUtil.dp2px(39f)
                }
                textView.layoutParams = lp
                it.addView(textView)

                val imageView = ImageView(this)
                val lp2 = FrameLayout.LayoutParams(UIUtil.dp2px(10f), UIUtil.dp2px(12f))
                lp2.apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    rightMargin = UIUtil.dp2px(10f)
                }
                imageView.layoutParams = lp2
                imageView.setImageDrawable(com.didi.payment.wallet_ui.getDrawable(R.drawable.home_ic_penalty_comment))
                it.addView(imageView)

                val lp1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp1.apply {
                    topMargin = UIUtil.dp2px(54f)
                    leftMargin = UIUtil.dp2px(24f)
                    rightMargin = UIUtil.dp2px(24f)
                    bottomMargin = UIUtil.dp2px(14f)
                }
                it.layoutParams = lp1
            }
        }
        // Opens a drawer whose editor is prefilled with the saved comment. Confirm stores
        // inputContent, then swaps the last child of llContent for a freshly built view at the
        // same index, so the page switches between the link and the box form.
        commentView.click {
            val walletDialog: WalletDialog = WalletDialog.createDrawer(this, true, false)
            val builder: WalletDrawerContent.Builder = WalletDrawerContent.Builder()
            builder.setShowClose(true)
            builder.setTitle(taskDocumentInfo?.commentPopup?.title)
            builder.setInsertView(getCommentInputView(taskDocumentInfo?.commentPopup?.hint, taskDocumentInfo.comment))
            builder.setFirstBtnText(taskDocumentInfo?.commentPopup?.confirmButton)
            builder.setFirstClickListener {
                walletDialog.dismiss()
                taskDocumentInfo.comment = inputContent
                // Relies on the comment view being added last during the data rebuild.
                val index = llContent.childCount - 1
                llContent.removeViewAt(index)
                llContent.addView(addCommentView(taskDocumentInfo), index)
                // Re-runs the confirm-button check after the comment changes.
                vm.enableLiveData.value = true
            }
            builder.setCloseClickListener {
                walletDialog.dismiss()
            }
            contentView = builder.build(this)
            contentView?.let {
                walletDialog.setContentView(it)
                walletDialog.show()
            }
            // Starts disabled when no comment is saved; the text watcher turns it on once the
            // trimmed input is non-empty.
            contentView?.mTvBtnVerticalFirst?.apply {
                isEnabled = !taskDocumentInfo.comment.isNullOrEmpty()
            }

            // 打点
            val dataMap = getPublicParams()
            dataMap["button_name"] = "add_comments"
            FinOmegaSDK.trackEvent("fin_document_uploading_ck", dataMap)
        }

        return commentView
    }

    /**
     * 备注输入框
     */
    private fun getCommentInputView(hint: String?, contentText: String?): View {
        val view = LayoutInflater.from(this).inflate(R.layout.view_comment_edit, contentView, false)
        val etInput = view.findViewById<EditText>(R.id.et_input)
        val tvNumber = view.findViewById<TextView>(R.id.tv_number)
        // textCursorDrawable can only be set from API 29 (Q), so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            etInput.textCursorDrawable = com.didi.payment.wallet_ui.getDrawable(com.didi.payment.wallet.R.drawable.shape_sms_text_cursor)
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {//当EditText内容改变后调用
                inputContent = s.toString()
                // Shows the current length against 140, for example "12/140"; this code only
                // displays the limit and does not enforce it.
                tvNumber.text = "${s?.length}/140"
                contentView?.apply {
                    // Whitespace-only input such as "   " trims to empty and keeps confirm
                    // disabled.
                    mTvBtnVerticalFirst?.isEnabled = !s?.trim().isNullOrEmpty()
                }

            }
        })
        contentView?.isFocusableInTouchMode = true
        // On press, the parent is asked not to intercept touches, so the editor can scroll its own
        // text inside the drawer; the request is released on lift. Returning false leaves normal
        // EditText handling in place.
        etInput.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> // 告诉父组件当前已获取事件
                    v.parent.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        })
        etInput.setHint(hint)
        // Prefills the saved comment and puts the cursor after its last character.
        contentText?.apply {
            etInput.setText(this)
            etInput.setSelection(this.length)
        }
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, UIUtil.dp2px(111f)
        ).apply {
            leftMargin = UIUtil.dp2px(24f)
            rightMargin = UIUtil.dp2px(24f)
            topMargin = UIUtil.dp2px(10f)
        }

        // The keyboard opens as soon as the editor is built.
        InputTools.showKeyboard(etInput)
        return view
    }

    fun getFileListView(): DocumentListView? {
        // Works because each DocumentListView's id is set to its index. A clickId of -1, or one
        // with no matching view, returns null, and the caller's refresh or delete then does
        // nothing.
        return llContent.findViewById<DocumentListView>(clickId)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only logs that state was restored; nothing is read back from the bundle.
        savedInstanceState?.let {
            FinLogUT.logInfo("PenaltyDocumentActivity", mapOf())
        }

    }

    /**
     * 打点公参
     */
    private fun getPublicParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        // The document types are sent as a JSON list. page_type depends only on whether
        // refundPageInfo is present.
        params["document_type_list"] = GsonKtx.toJson(docPageInfo?.documentInfoList?.map { it?.documentType })
        params["page_type"] = if (incomePageInfo?.refundPageInfo == null) "document" else "72hour"
        return params
    }

    override fun onInflateContentLayout(): Int {
        return R.layout.activity_penalty_document
    }

    override fun getTitleBarView(): View? {
        return titleBar
    }


    override fun onReceivePopbackEvent() {
        finish()
    }

    override fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        ivBack = findViewById(R.id.iv_back)
        // Pushes the title bar down by the status bar height, since the status bar is made
        // transparent.
        titleBar?.configStatusBarHeight {
            (titleBar?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = it
            }
        }

        ivBack.click {
            finish()
            // 打点
            val dataMap = getPublicParams()
            dataMap["button_name"] = "return"
            FinOmegaSDK.trackEvent("fin_document_uploading_ck", dataMap)
        }
    }

    override fun initStatusBar() {
        // Sets the theme before the status bar is configured.
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivity50)
        StatusBarUtils.instance(this, true, ContextCompat.getColor(this, com.didi.payment.base.core.R.color.transparent))
    }

    override fun initContentView() {
        PenaltyRouter.interruptPage(this)
        llContent = findViewById(R.id.ll_content)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        ivIcon = findViewById(R.id.iv_icon)
        btnConfirm = findViewById(R.id.btn_confirm)
        scrollContentView = findViewById(R.id.scroll_content_view)
        uploadTitleView = findViewById(R.id.upload_title)
        moreLayout = findViewById(R.id.item_more_view)
        iconView = findViewById(R.id.icon_more_view)
        refundTitle = findViewById(R.id.refundTitle)
        refundSubTitle = findViewById(R.id.refundSubTitle)
        refundComment = findViewById(R.id.refundComment)
        refundContentView = findViewById(R.id.refund_layout)
        orderHistoryContainer = findViewById(R.id.order_history_container)
        // Observers are attached later in this same call. LiveData delivers its latest value once
        // the activity is started, so a result from loadData is not lost.
        vm = ViewModelProvider(this).get(PenaltyDocVM::class.java)
        subscribeUi(vm)
        vm.loadData()
        // Each emission clears and rebuilds the whole document section.
        vm.penaltyInfoLiveData.observe(this) { result: PenaltyInfo ->
            val dataInfo = result.component1()
            // 若当前页面没有 documentPageInfo 节点，则结束当前页面
            if (dataInfo?.documentPageInfo == null) {
                // Reports result code 1001 to the caller before finishing.
                setResult(1001)
                finish()
            }
            vm.mPageInfo = dataInfo
            this.incomePageInfo = dataInfo
            docPageInfo = dataInfo?.documentPageInfo
            llContent.removeAllViews()
            dataInfo?.documentPageInfo?.apply {
                setText(uploadTitleView, this.uploadFileTitle)

                tvTitle.text = this.title
                tvDesc.text = this.subtitle
                GlideUtils.with2load2into(this@PenaltyDocumentActivity, this.icon, ivIcon)
                this.documentInfoList?.forEachIndexed { index, elem ->
                    val llFile = DocumentListView(this@PenaltyDocumentActivity, null, recyclerPool, getPublicParams(), object : TakeFileCallback {
                        override fun addErrorDocId(docId: String) {
                            // Skips duplicates, so one docId occupies a single slot in
                            // errorFileIds.
                            if (errorFileIds.indexOf(docId) == -1) {
                                errorFileIds.add(docId)
                            }
                            vm.enableLiveData.value = true
                        }

                        // Confirming the delete first points clickId at this view's position, so
                        // getFileListView finds the right list. It then drops the file's key from
                        // errorFileIds; a null key falls back to "", which matches nothing.
                        override fun onDelete(file: File?, elemPosition: Int, fileIndex: Int) {
                            val walletDrawerContent = WalletDrawerContent.Builder().also { builder ->
                                builder.setHorizontalAction(true)
                                builder.setShowClose(true)
                                builder.setTitle(this@apply.deletePopup?.title)
                                builder.setContent(this@apply.deletePopup?.subtitle)
                                builder.setFirstBtnText(this@apply.deletePopup?.cancelButton)
                                builder.setSecondBtnText(this@apply.deletePopup?.confirmButton)
                                builder.setFirstClickListener {
                                    deleteDialog?.dismiss()
                                }
                                builder.setSecondClickListener {
                                    clickId = elemPosition
                                    getFileListView()?.deleteFile(file)
                                    errorFileIds.remove(file?.fileKey ?: "") // 删除操作在列表中删除对应的错误信息
                                    deleteDialog?.dismiss()
                                    vm.enableLiveData.value = true
                                }
                                builder.setCloseClickListener {
                                    deleteDialog?.dismiss()
                                }

                                deleteDialog = WalletDialog.configDrawer(this@PenaltyDocumentActivity, builder)
                                deleteDialog?.show()
                            }
                        }

                        override fun onFile(
                                docId: String,
                                docName: String,
                                status: Int,
                                elemPosition: Int,
                                oldFile: File?,
                                fileIndex: Int,
                        ) {
                            // Records which list, name and old file the pending upload belongs to,
                            // for use by the filesLiveData observer.
                            if (uploadPending) return
                            clickId = elemPosition
                            fileType = docName
                            oldFileData = oldFile
                            // 首先在错误信息列表中删除旧文件对应的信息
                            oldFile?.let {
                                // Removes the replaced file's entry first, so swapping out a
                                // failed file no longer blocks confirm.
                                errorFileIds.remove(it.fileKey)
                            }
                            val uploadFlag = "$clickId-$fileIndex"
                            // Status 1 sends the docId for upload and waits for filesLiveData. Any
                            // other status records a flag such as "2-0" (list 2, file 0) as an
                            // error and shows a failed file (status 2) in that slot.
                            when (status) {
                                1 -> {
                                    uploadPending = true
                                    vm.uploadFilesInfo(arrayListOf(docId))
                                }
                                else -> {
                                    if (errorFileIds.indexOf(uploadFlag) == -1) {
                                        errorFileIds.add(uploadFlag)
                                    }
                                    getFileListView()?.refresh(File(fileKey = uploadFlag, status = 2), oldFile = oldFile)
                                    vm.enableLiveData.value = true
                                }
                            }
                        }

                    }).apply {
                        // getFileListView relies on this id matching the index.
                        this.id = index
                        setFileData(elem, index)
                    }
                    val llParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The first document sits 20dp below the header; each later one sits 42dp
                    // below the previous one.
                    llParams.topMargin = UIUtil.dp2px(if (index == 0) 20f else 42f)
                    llContent.addView(llFile, llParams)
                }

                // Added last so the comment view is always the final child.
                llContent.addView(addCommentView(this))
            }
            // Re-evaluates the confirm button against the rebuilt lists.
            vm.enableLiveData.value = true

            dataInfo?.refundPageInfo?.apply {
                orderHistoryContainer.removeAllViews()
                setText(refundTitle, title)
                setText(refundSubTitle, subtitle)
                setText(refundComment, comment)
                // A null list leaves the refund section's visibility unchanged; an empty list
                // hides it.
                pixFreezeOrderList?.let {
                    if (it.isEmpty()) {
                        refundContentView.visibility = View.GONE
                    } else {
                        refundContentView.visibility = View.VISIBLE
                        moreStatus = false
                        orderList.clear()
                        orderList.addAll(it)
                        updateListView(it)
                    }
                }

            }
            // 打点
            FinOmegaSDK.trackEvent("fin_document_uploading_sw", getPublicParams())
        }

        // 上传文档或备注提交后回调
        vm.uploadInfoLiveData.observe(this) { incomePageInfo ->
            PenaltyRouter.gotoNextPage(this, PenaltyRouter.parseCurStep(intent), incomePageInfo)
        }

        // 文件上传回调
        vm.filesLiveData.observe(this) { result: FilesInfo ->
            uploadPending = false
            if (result.isValid) {
                // On success, the first returned key and URL form a File with status 1, which
                // replaces oldFileData in list clickId. On failure only a toast is shown and the
                // list is left unchanged.
                getFileListView()?.refresh(
                        File(
                                fileKey = result.data?.fileKeyList?.getOrNull(0),
                                format = fileType,
                                status = 1,
                                fileUrl = result.data?.fileUrlList?.getOrNull(0)
                        ), oldFile = oldFileData
                )
                vm.enableLiveData.value = true
            } else {
                // 上传失败
                WalletToast.toastFail(this, result.errmsg)
            }
        }
        // A failed request posts no upload result, so the end of loading also lets the next pick in.
        vm.isLoading().observe(this) { if (it != true) uploadPending = false }
        // 文档上传前判断按钮是否可用
        vm.enableLiveData.observe(this) {
            // Any recorded error forces the button off, whatever value was emitted.
            val enable = if (errorFileIds.isEmpty()) it else false
            // 仍未上传文件的文档数量
            val emptyDocCount = docPageInfo?.documentInfoList?.filter { info ->
                var fileCount = info?.fileList?.size ?: 0
                if (info?.fileList?.firstOrNull()?.fileKey.isNullOrEmpty()) {
                    fileCount--
                }
                fileCount < 1
            }?.size ?: 0
            // Enabled only when every document has a file and no errors remain.
            btnConfirm.isEnabled = emptyDocCount == 0 && enable
        }
        // 提交上传文档
        btnConfirm.click {
            // Whether this is the last step is derived from the current step carried in the
            // intent.
            val lastStep = PenaltyRouter.isLastPage(PenaltyRouter.parseCurStep(intent))
            docPageInfo?.documentInfoList?.forEach {
                if (it?.fileList?.firstOrNull()?.fileKey.isNullOrEmpty()) {
                    it?.fileList?.last()
                }
                // Clears fillText on every document before the submit.
                it?.fillText = ""
            }
            // The server reply arrives through uploadInfoLiveData, which routes to the next page.
            vm.uploadPenaltyInfo(docPageInfo, lastStep)

            // 打点
            val dataMap = getPublicParams()
            dataMap["button_name"] = "confirm"
            FinOmegaSDK.trackEvent("fin_document_uploading_ck", dataMap)
        }
        // Registers the expand/collapse toggle once, after the observers are set up.
        moreClick()
    }


    private fun moreClick() {
        moreLayout.click {
            // Flips the state and re-renders from the saved orderList.
            moreStatus = moreStatus.not()
            updateListView(orderList)
        }
    }

    private fun setText(view: TextView, text: String?) {
        // Blank or null text hides the view instead of leaving an empty gap.
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    private fun showMoreUpDown(flag: Boolean) {
        if (flag) {
            iconView.setImageResource(R.drawable.pix_icon_freeze_more_up_arrow)
        } else {
            iconView.setImageResource(R.drawable.pix_icon_freeze_more_down_arrow)
        }
    }

    private fun updateListView(orders: List<OrderItem>) {
        val data = mutableListOf<OrderItem>()
        // With more than two orders the toggle is shown; for example, 5 orders show 2 rows
        // collapsed and 5 rows expanded. With two or fewer orders the toggle is hidden and all are
        // shown.
        if (orders.size > 2) {
            moreLayout.visibility = View.VISIBLE
            if (moreStatus) {
                data.addAll(orders)
            } else {
                data.add(orders[0])
                data.add(orders[1])
            }
        } else {
            moreLayout.visibility = View.GONE
            data.addAll(orders)
        }
        // Clears old rows so toggling does not duplicate them.
        orderHistoryContainer.removeAllViews()
        for (order in data) {
            val itemView = PixFreezeOrderItemView(this)
            itemView.bindData(order)
            // Sets the shared WalletExtraConstant.isRefund flag for each rendered row.
            WalletExtraConstant.isRefund = true
            itemView.click {
                // A tap opens the order detail route with this order's id and records a "refund"
                // click event.
                UrlRouter.host("wallet99://one/pix_order_detail")
                        .putExtra("order_id", order.orderId)
                        .start(this, RouterKtx.WalletRouterCallBack())
                // 打点
                val dataMap = getPublicParams()
                dataMap["button_name"] = "refund"
                FinOmegaSDK.trackEvent("fin_document_uploading_ck", dataMap)
            }
            orderHistoryContainer.addView(itemView)
        }
        // The arrow points up while the list is expanded and down while it is collapsed.
        showMoreUpDown(moreStatus)
    }
}
