/*
 * Renders one document slot, which can be empty, hold an accepted file, show a failed file or show
 * an oversized pick, and lets the user pick, preview, replace or remove the file. State lives in
 * fileData and index, which setData sets. showUI picks one of three layouts from the file's status
 * and format, and each layout rewires the click handlers for the frame, the close icon and the
 * reupload text. Picking runs PickImageHelper, estimates the decoded size from the Base64 string
 * and passes a data URI with its status to the callback, which owns the file list. The view never
 * stores the picked result itself.
 */
package com.didi.payment.commonsdk.documentupload

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.interfaces.IDocumentPreview
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.view.webview.util.image.PickImageHelper
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.R
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.wallet_ui.getDrawable
import com.didi.payment.wallet_ui.visibilityOrGone
import org.json.JSONObject
import router.UrlRouter

/**
 * maxFileSize is in kilobytes, matching getBase64Size's result, and a null limit makes every
 * non-empty pick count as oversized.
 */
class DocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val documentType: Int?,
    var maxFileSize: Int? = 10240, //10mb,
    size: Int = 0,
    private val globalTracerAttr: HashMap<String, Any?>? = null,
    var callback: TakeFileCallback? = null
) : FrameLayout(context, attrs) {

    /**
     * Current file shown by the slot, where null means the empty add state; status 1 is normal and
     * 2 is error.
     */
    private var fileData: File? = null
    /**
     * Position handed back to the callback so the owner knows which slot changed, and -1 when
     * unset.
     */
    private var index: Int = -1


    private val flDoc: FrameLayout
    private val ivClose: ImageView
    private val tvDesc: TextView
    private val ivExt: ImageView
    private val tvReupload: TextView

    init {
        inflate(context, R.layout.view_penalty_document, this)
        flDoc = findViewById(R.id.fl_doc)
        ivClose = findViewById(R.id.iv_close)
        tvDesc = findViewById(R.id.tv_desc)
        ivExt = findViewById(R.id.iv_ext)
        tvReupload = findViewById(R.id.tv_reupload)
        // A positive size makes the frame a size-by-size square, with the change deferred through
        // post; zero keeps the layout's own dimensions.
        if(size > 0){
            flDoc.post {
                val layoutParams = flDoc.layoutParams
                layoutParams.height = size
                layoutParams.width  = size
            }
        }
        // fileData is still null here, so this draws the empty add state.
        showUI()
    }

    /**
     * png, jpg and jpeg map to image MIME types, and any other type, including null, is labelled
     * PDF; empty input gives null.
     */
    private fun addPreString(base64:String?, type: String? = null): String? {
        if (base64.isNullOrEmpty()) {
            return null
        }
        return when(type){
            "png" -> "data:image/png;base64,$base64"
            "jpg" -> "data:image/jpeg;base64,$base64"
            "jpeg" -> "data:image/jpeg;base64,$base64"
            else -> "data:application/pdf;base64,$base64"
        }
    }


    /**
     * The slot is reported by the id of the view three parents up, together with index, so this
     * view must sit at that depth.
     */
    private fun closeImage(data: File?) {
        callback?.let {
            it.onDelete(data, (parent.parent.parent as View).id, index)
        }
    }

    /**
     * Estimates decoded size in kilobytes by dropping padding found in the last ten characters,
     * taking three quarters of the rest (x - x/8*2 = 0.75x) and dividing by 1024. Example: 1368
     * characters with one '=' at tail index 9 give 1367, and 1367*0.75 = 1025.25 bytes, about
     * 1.001 KB.
     */
    private fun getBase64Size(base64String: String): Double {
        val realSize: Double
        val len = base64String.length
        // Strings of ten characters or fewer return their raw length, without the kilobyte
        // conversion.
        if (len <= 10) return len.toDouble()
        val sub = base64String.substring(len - 10)
        val equalIndex = sub.indexOf("=")
        // Only an '=' after the first tail position counts, and everything from the first '=' to
        // the end is removed from the length.
        if (equalIndex > 0) {
            realSize = len - (10 - equalIndex).toDouble()
        } else {
            realSize = len.toDouble()
        }
        return (realSize - (realSize / 8 * 2)) / 1024
    }

    /**
     * Replacing the data redraws the slot at once.
     */
    fun setData(data: File?, index: Int = -1){
        fileData = data
        this.index = index
        showUI()
    }

    /**
     * Failure state for a status-2 file with a known format: the extension icon stays, a red
     * border and a warning icon appear, and the close icon loses its delete action, so only
     * reupload or preview remain.
     */
    private fun showFailureUI(format: String) {
        visibilityOrGone(tvDesc, false)
        visibilityOrGone(tvReupload, true)
        visibilityOrGone(ivClose, true)
        visibilityOrGone(ivExt, true)
        val drawable = if (format.contains("pdf")) {
            getDrawable(R.drawable.home_ic_file_ext_pdf)
        } else {
            getDrawable(R.drawable.home_ic_file_ext_jpg)
        }
        ivExt.setImageDrawable(drawable)
        flDoc.background = getDrawable(R.drawable.shape_doc_red_border)
        flDoc.setOnClickListener(null)
        ivClose.setImageDrawable(getDrawable(com.didi.payment.wallet_cashier.R.drawable.wallet_ic_balance_jud))
        (ivClose.layoutParams as LayoutParams).topMargin = 0
        (ivClose.layoutParams as LayoutParams).rightMargin = 0
        ivClose.setOnClickListener(null)
        tvReupload.click {
            takeImage(fileData)
        }
        // The error key is reported through post, so it reaches the callback after this method
        // returns.
        flDoc.post {
            callback?.let{
                it.addErrorDocId(fileData?.fileKey ?: "")
            }
        }
        flDoc.click {
            // Preview opens only when the file has a URL.
            if (fileData != null && fileData?.fileUrl != null) {
                UrlRouter.load(IDocumentPreview::class.java).get()?.let {
                    it.preview(context, fileData?.fileUrl, fileData?.format)
                }
            }
        }
    }

    private fun showNormalUI(format: String?) {
        // A null or empty format means no file yet, so the slot shows the add icon, hides close,
        // and a tap opens the picker.
        var needAdd: Boolean = (format.isNullOrEmpty())
        visibilityOrGone(tvDesc, false)
        visibilityOrGone(tvReupload, false)
        visibilityOrGone(ivExt, true)
        flDoc.background = getDrawable(R.drawable.shape_doc_border)
        visibilityOrGone(ivClose, true)
        ivClose.setImageDrawable(getDrawable(R.drawable.home_ic_doc_close))
        // Clears the previous state's listener before a new one is set below.
        flDoc.setOnClickListener(null)

        val drawable = if (needAdd) {
            getDrawable(R.drawable.home_ic_file_add)
        } else {
            if (format?.contains("pdf") == true) {
                getDrawable(R.drawable.home_ic_file_ext_pdf)
            } else {
                getDrawable(R.drawable.home_ic_file_ext_jpg)
            }
        }
        ivExt.setImageDrawable(drawable)
        if (needAdd) {
            flDoc.click {
                takeImage()
            }
            visibilityOrGone(ivClose, false)
        } else {
            flDoc.click {
                if (fileData != null && fileData?.fileUrl != null) {
                    UrlRouter.load(IDocumentPreview::class.java).get()?.let {
                        it.preview(context, fileData?.fileUrl, fileData?.format)
                    }
                }
            }
        }
        // Close is wired in both branches but stays hidden in the add state.
        ivClose.click {
            closeImage(fileData)
        }
    }

    /**
     * Oversize state, shown for status 2 with no format: the description fills in maxFileSize, the
     * extension icon is hidden, and close still deletes.
     */
    private fun showOversizeErrorUI() {

        visibilityOrGone(tvDesc, true)
        visibilityOrGone(tvReupload, true)
        visibilityOrGone(ivClose, true)
        visibilityOrGone(ivExt, false)
        ivClose.setImageDrawable(getDrawable(R.drawable.home_ic_doc_close))
        (ivClose.layoutParams as LayoutParams).topMargin = UIUtil.dp2px(3f)
        (ivClose.layoutParams as LayoutParams).rightMargin = UIUtil.dp2px(3f)
        flDoc.background = getDrawable(R.drawable.shape_doc_red_border)
        flDoc.setOnClickListener(null)
        tvDesc.text = context.getString(R.string.Fintech_Payment_Experience_Yzdv_Dgue, maxFileSize.toString())
        tvReupload.click {
            takeImage(fileData)
        }
        ivClose.click {
            closeImage(fileData)
        }
        flDoc.click {
            if (fileData != null && fileData?.fileUrl != null) {
                UrlRouter.load(IDocumentPreview::class.java).get()?.let {
                    it.preview(context, fileData?.fileUrl, fileData?.format)
                }
            }
        }
    }

    private fun showUI(){
        // Status 1 draws the file, status 2 splits on whether a format is known, and any other
        // status or no file at all shows the empty add slot.
        when(fileData?.status){
            1 -> {
                showNormalUI(fileData?.format)
            }
            2 -> {
                if(!fileData?.format.isNullOrEmpty()) {
                    showFailureUI(fileData?.format ?: "")
                } else {
                    showOversizeErrorUI()
                }
            }
            else -> {
                showNormalUI(null)
            }
        }

    }

    /**
     * data is the file being replaced, passed back untouched in onFile so the owner can swap it;
     * null means a new file.
     */
    private fun takeImage(data: File? = null) {
        (getCurActivity(context) as? FragmentActivity)?.let{
            PickImageHelper(
                it, JSONObject().also { j ->
                    j.put("quality", "50")
                    j.put("documentType", documentType)
                }, { t ->
                    val param = t[0] as? JSONObject
                    // Only errorCode 104 passes the result on, and any other code ends the pick
                    // without a callback or tracking.
                    val errorCode = param?.getInt("errorCode")
                    var mBase64Str = ""
                    var type = ""
                    // Image results carry their own type, while file results are always treated as
                    // PDF.
                    if (param != null && param.has("imageBase64String")) {
                        type = param.getString("type")
                        mBase64Str = param.getString("imageBase64String")
                    } else if (param != null && param.has("fileBase64String")) {
                        type = "pdf"
                        mBase64Str = param.getString("fileBase64String")
                    }
                    val fileSize = getBase64Size(mBase64Str)
                    // With the default 10240 KB limit, a 10241 KB estimate gives status 2, and a
                    // null limit compares against 0.
                    val status =  if (fileSize > (maxFileSize ?: 0)) 2 else 1

                    if (errorCode != null && errorCode == 104) {
                        var parentId:Int = -1
                        try {
                            val father = parent.parent.parent as View
                            parentId = father.id
                            if (callback != null) callback!!.onFile(
                                addPreString(
                                    mBase64Str, type
                                )!!, type, status , parentId, data, index)
                        } catch (e: Throwable) {
                            // failures are ignored so that tracking still runs
                        }
                        // When globalTracerAttr is given, this writes into that same map, so these
                        // keys stay in it for later events.
                        val globalAttrs: MutableMap<String, Any?> = globalTracerAttr ?: LinkedHashMap()
                        globalAttrs["button_name"] = "add"
                        globalAttrs["document_type"] = documentType
                        // Stays -1 if looking up the slot view failed.
                        globalAttrs["index"] = parentId
                        FinOmegaSDK.trackEvent("fin_document_uploading_ck", globalAttrs)
                    }

                }
            ).execute()
        }
    }
}
