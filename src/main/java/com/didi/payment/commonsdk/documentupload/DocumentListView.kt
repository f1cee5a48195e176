/*
 * Shows one document requirement as a title, an optional "see example" link, an optional tip and a
 * four-column grid of upload slots, one DocumentView per entry. setFileData must run first: it
 * binds the DocumentInfo, makes sure its fileList exists and hands that same list object to
 * DocAdapter. deleteFile and refresh then edit that list in place and send adapter notifications.
 * While the count is below maxFileCount, the list ends with an empty File() entry that serves as
 * the free slot, and both mutators add or remove that entry to keep it there.
 */
package com.didi.payment.commonsdk.documentupload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.getString
import com.didi.payment.wallet_ui.visible
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.payment.wallet_ui.text.WalletText

class DocumentListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    var recyclerPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool(),
    private var globalTracerAttr: HashMap<String, Any?>? = null,
    var callback: TakeFileCallback? = null,
) : FrameLayout(context, attributeSet) {
    /**
     * The same list object as docData.fileList and the adapter's list, so edits here are seen by
     * both without copying.
     */
    private var fileList: MutableList<File?>? = null
    /**
     * Position passed to setFileData and reported as "index" in the example-click event.
     */
    private var index = 0
    private var docData: DocumentInfo? = null
    private var adapter: DocAdapter? = null


    private var tvTitle: TextView
    private var tvDesc: TextView
    private var rvDoc: RecyclerView
    private var tvTip: WalletText

    /**
     * The layout must be inflated before the findViewById calls can assign the non-null view
     * fields.
     */
    init {
        View.inflate(context, R.layout.view_penalty_document_list, this)
        tvTitle = findViewById(R.id.tv_title)
        tvDesc = findViewById(R.id.tv_desc)
        rvDoc = findViewById(R.id.rv_doc)
        tvTip = findViewById(R.id.tv_tip)
    }


    /**
     * The title is run through TextHighlightUtil with two colours, and the example link appears
     * only when docData.example is present.
     */
    private fun showUI() {
        tvTitle.text = TextHighlightUtil.highlight(
            docData?.title,
            Color.parseColor("#000000"),
            Color.parseColor("#999999")
        )
        tvDesc.visibilityOrGone(docData?.example != null)
        tvDesc.text = getString(R.string.Fintech_Payment_Experience_vHMG_lcYF)
        if (docData?.fillText.isNullOrEmpty()) {
            tvTip.gone()
        } else {
            tvTip.visible()
            tvTip.text = docData?.fillText

        }
        // Each click builds a new drawer dialog holding the example's title, subtitle and picture.
        tvDesc.click {
            val dialog = WalletDialog.createDrawer(context, cancelable = false)
            val builder = WalletDrawerContent.Builder()
            builder.setShowClose(true)
            builder.setTitle(docData?.example?.title)
            builder.setContent(docData?.example?.subtitle)
            val view = ImageView(context)
            // The image starts at match_parent with 20dp side margins and a 24dp top margin, and
            // is resized once the bitmap arrives.
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = UIUtil.dp2px(20f)
                rightMargin = UIUtil.dp2px(20f)
                topMargin = UIUtil.dp2px(24f)
            }
            builder.setInsertView(view)
            val options = RequestOptions()
                .error(com.didi.payment.wallet_ui.base.R.drawable.wallet_icon_error_place_holder)
                .placeholder(com.didi.payment.wallet_ui.base.R.drawable.wallet_icon_loading_place_holder)
            // Without a valid top activity the example dialog is not shown at all
            val topActivity = UiUtils.getValidTopActivity() ?: return@click
            Glide.with(topActivity)
                .asBitmap()
                .load(docData?.example?.pic)
                .apply(options)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val imgW = resource.width
                        val imgH = resource.height
                        // The image is scaled to the screen width minus 40dp, keeping its aspect
                        // ratio. For example, with a 1080px screen and dp2px(40f) of 120, maxW is
                        // 960, and an 800x600 bitmap gets a height of 960*0.75 = 720.
                        val maxW = UiUtils.getScreenWidth() - UIUtil.dp2px(40f)
                        val imgHeight = (maxW * (imgH.toDouble() / imgW.toDouble())).toInt()
                        view.layoutParams.width = maxW
                        view.layoutParams.height = imgHeight
                        view.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        view.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view.setImageDrawable(errorDrawable)
                    }
                })
            builder.setFirstBtnText(getString(R.string.Fintech_Payment_management_Got_it_JAnQ))
            builder.setFirstClickListener {
                dialog.dismiss()
            }
            builder.setCloseClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(builder.build(context))
            dialog.show()

            (globalTracerAttr ?: LinkedHashMap<String, Any?>()).also {
                it["button_name"] = "see_example"
                it["document_type"] = docData?.documentType
                it["index"] = index
                FinOmegaSDK.trackEvent("fin_document_uploading_ck",it)
            }
        }
    }

    /**
     * Removes the entry equal to file, then brings back a trailing empty slot if the count has
     * dropped below maxFileCount. For example, with max 3 and [A,B,C], deleting B gives [A,C], and
     * since C has a key, File() is appended to give [A,C,empty].
     */
    fun deleteFile(file: File?) {
        file?.let {
            fileList?.remove(file)
            adapter?.notifyDataSetChanged()
        }
        if ((fileList?.size ?: 0) < (docData?.maxFileCount ?: 0)) {
            // Skips the append when the last entry already has no fileKey, meaning a free slot
            // exists; an empty list always gets one.
            if (fileList?.size != 0 && fileList?.lastOrNull()?.fileKey.isNullOrEmpty()) {
                return
            }
            fileList?.add(File())
            adapter?.notifyItemInserted((fileList?.size ?: 1) - 1)
        }
    }

    /**
     * With oldFile, the result's status, key, format and URL are copied into the existing entry,
     * so its list position and identity are kept. Without oldFile, the result is inserted before
     * the trailing slot.
     */
    fun refresh(result: File?, oldFile: File? = null) {
        oldFile?.let {
            val index = fileList?.indexOf(it) ?: -1
            oldFile.status = result?.status
            oldFile.fileKey = result?.fileKey
            oldFile.format = result?.format
            oldFile.fileUrl = result?.fileUrl
            if (index != -1) {
                adapter?.notifyItemChanged(index)
            }
        } ?: run {
            // If fileList is null, the add does nothing and size falls back to 1.
            val size = fileList?.size ?: 1
            fileList?.add(size - 1, result)
            // Reports the new entry, then rebinds the slot shifted after it so it gets its new
            // index.
            adapter?.notifyItemInserted(size - 1)
            adapter?.notifyItemChanged(size)
        }
        // Drops the trailing empty slot once the count passes the limit. For example, with max 2,
        // [A,empty] becomes [A,R,empty] after the insert and then [A,R].
        if ((fileList?.size ?: 0) > (docData?.maxFileCount ?: 0)) {
            if (fileList?.lastOrNull()?.fileKey.isNullOrEmpty()) {
                fileList?.removeLast()
                adapter?.notifyItemRemoved(fileList?.size ?: 0)
            }
        }
    }

    /**
     * Creates fileList when it is missing and appends one empty slot if the count is below
     * maxFileCount, then builds a new adapter over that same list.
     */
    fun setFileData(docData: DocumentInfo?, index: Int) {
        this.docData = docData
        this.index = index
        this.docData?.let {
            if (it.fileList == null) {
                it.fileList = mutableListOf()
            }
            // Append an empty entry while fewer than maxFileCount files are present
            if ((it.fileList?.size ?: 0) < (it.maxFileCount ?: 0)) {
                it.fileList?.add(File())
            }
        }
        fileList = this.docData?.fileList as MutableList<File?>?
        adapter = DocAdapter(
            fileList,
            this.docData?.documentType,
            this.docData?.documentSize,
            globalTracerAttr,
            callback
        )
        rvDoc.adapter = adapter
        // Four columns, matching the item width worked out in onCreateViewHolder.
        rvDoc.layoutManager = GridLayoutManager(context, 4)
        rvDoc.addItemDecoration(DocDecoration())
        // The pool comes from the constructor, so several list views can share recycled item
        // views.
        rvDoc.setRecycledViewPool(recyclerPool)
        showUI()
    }

    /**
     * Binds each list entry, including empty slots, to a DocumentView that gets the document type,
     * size limit, tracking attributes and callback.
     */
    private class DocAdapter(
        var fileList: MutableList<File?>?,
        var documentType: Int?,
        var maxFileSize: Int?,
        var globalTracerAttr: HashMap<String, Any?>?,
        var callback: TakeFileCallback?,
    ) : RecyclerView.Adapter<DocViewHolder>() {
        override fun getItemCount(): Int {
            return fileList?.size ?: 0
        }

        override fun onBindViewHolder(holder: DocViewHolder, pos: Int) {
            // Guards against a position past the current list size.
            if (pos >= (fileList?.size ?: 0)) {
                return
            }
            val file = fileList?.get(pos)
            val v = holder.itemView as? DocumentView
            v?.setData(file, pos)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocViewHolder {
            // Each cell is a quarter of the screen width minus 71dp. For example, (1080 - 213) / 4
            // = 216 by integer division.
            val width = (UiUtils.getScreenWidth() - UIUtil.dp2px(71f)) / 4
            val view = DocumentView(
                parent.context,
                null,
                documentType,
                maxFileSize,
                width,
                globalTracerAttr,
                callback
            )
            return DocViewHolder(view)
        }
    }

    private class DocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class DocDecoration(
        var fileList: MutableList<File?>? = null
    ) : RecyclerView.ItemDecoration() {

        /**
         * Vertical gap between grid rows, in pixels.
         */
        val gap = UIUtil.dp2px(3f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Only the bottom offset is set, so items get no extra horizontal spacing from this
            // decoration.
            outRect.bottom = gap
        }
    }
}
