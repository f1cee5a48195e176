/*
 * Shows a full-width, bottom-anchored error dialog filled from ErrorData, with buttons matched by
 * their type string. Views and text are bound in the constructor, but the dialog only appears once
 * setListener stores the listener and the host activity is still alive. A button click may route
 * to its action and send its event tagged with entrancePageId, then dismisses and notifies the
 * listener.
 */
package pay.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.payment.omega.PayOmegaEvent
import router.UrlRouter
import com.didiglobal.pay.valmerex.ValmeRex
import com.didiglobal.pay.valmerex.R
import com.didiglobal.pay.valmerex.net.pojo.response.Button
import com.didiglobal.pay.valmerex.net.pojo.response.ErrorData

internal class ValmeRexErrorDialog(context: Context, private val errorData: ErrorData, private val entrancePageId: Int) : Dialog(context, R.style.CustomDialog) {

    companion object {
        /**
         * Guards against showing a window on an activity that is finishing or already destroyed.
         */
        private fun isClosed(activity: Activity): Boolean {
            return activity.isFinishing || activity.isDestroyed
        }
    }

    private var titleView: TextView? = null
    private var bodyView: TextView? = null
    private var positiveButton: TextView? = null
    private var negativeButton: TextView? = null
    private var closeView: View? = null

    /**
     * Set by setListener just before the dialog is shown; clicks notify it after dismissing.
     */
    private var errorDialogListener: ErrorDialogListener? = null

    init {
        // Content is read from errorData only here, during construction.
        bindViews()
    }

    private fun bindViews() {
        setContentView(R.layout.dialog_pay_secure_error)
        titleView = findViewById(R.id.tv_pay_secure_dialog_title)
        bodyView = findViewById(R.id.tv_pay_secure_dialog_body)
        positiveButton = findViewById(R.id.btn_pay_secure_positive)
        negativeButton = findViewById(R.id.btn_pay_secure_negative)
        positiveButton?.let {
            context.resources
            ValmeRex.getConfig().getThemeColor()
        }
        positiveButton?.let {
            context.resources
            ValmeRex.getConfig().getThemeColor()
        }
        negativeButton?.let {
            context.resources
            ValmeRex.getConfig().getThemeColor()
        }
        negativeButton?.let {
            context.resources
            ValmeRex.getConfig().getThemeColor()
        }
        closeView?.setOnClickListener { view: View -> onCloseClicked(this, view) }
        //刷新数据
        titleView?.text = errorData.title
        // The body stays at its layout visibility unless the text is non-empty.
        if (!TextUtils.isEmpty(errorData.body)) {
            bodyView?.visibility = View.VISIBLE
            bodyView?.text = errorData.body
        }
        // A null button list leaves both buttons in their layout state. With several buttons of
        // one type, the last one sets the text and listener, and types other than positive and
        // negative are ignored.
        errorData.buttons?.let {
            for (button in it) {
                if ("positive" == button.buttonType) {
                    positiveButton?.text = button.text
                    positiveButton?.setOnClickListener { view: View -> onPositiveClicked(button, this, view) }
                } else if ("negative" == button.buttonType) {
                    negativeButton?.text = button.text
                    negativeButton?.visibility = View.VISIBLE
                    negativeButton?.setOnClickListener { view: View -> onNegativeClicked(button, this, view) }
                }
            }
        }
    }

    private fun onCloseClicked(dialog: ValmeRexErrorDialog, view: View) {
        dialog.dismiss()
        errorDialogListener?.onClose(dialog)
    }

    private fun onPositiveClicked(button: Button, dialog: ValmeRexErrorDialog, view: View) {
        // Routing happens before dismissal, with the config's beforeRoute hook run first; an empty
        // action skips both.
        if (!TextUtils.isEmpty(button.action)) {
            ValmeRex.getConfig().beforeRoute()
            UrlRouter.build(button.action).start(dialog.context)
        }
        if (!TextUtils.isEmpty(button.eventId)) {
            PayOmegaEvent(button.eventId)
                .addParam("entrance_page_id", dialog.entrancePageId)
                .send()
        }
        // Dismiss precedes the listener call, so onPositive sees an already dismissed dialog.
        dialog.dismiss()
        errorDialogListener?.onPositive(dialog)
    }

    private fun onNegativeClicked(button: Button, dialog: ValmeRexErrorDialog, view: View) {
        if (!TextUtils.isEmpty(button.action)) {
            ValmeRex.getConfig().beforeRoute()
            UrlRouter.build(button.action).start(dialog.context)
        }
        if (!TextUtils.isEmpty(button.eventId)) {
            PayOmegaEvent(button.eventId)
                .addParam("entrance_page_id", dialog.entrancePageId)
                .send()
        }
        dialog.dismiss()
        errorDialogListener?.onNegative(dialog)
    }

    private fun showSafely() {
        // Only an Activity context can be checked; other contexts go straight to show.
        if (context is Activity) {
            if (isClosed(context as Activity)) {
                return
            }
        }

        try {
            // The tracking event is sent only when show returns without throwing; any exception is
            // printed and the event is skipped.
            super.show()
            if (!TextUtils.isEmpty(errorData.eventId)) {
                PayOmegaEvent(errorData.eventId)
                    .addParam("entrance_page_id", entrancePageId).send()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Exceptions from super.dismiss are swallowed, so click handlers still reach the listener call
     * after it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    fun setListener(listener: ErrorDialogListener) {
        errorDialogListener = listener
        // This is the only path in this class that shows the dialog.
        showSafely()
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height and bottom gravity are reapplied each time the dialog starts.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        window!!.attributes = wlp
    }

    override fun setCancelable(flag: Boolean) {
        // Cancelable also controls dismissal by touching outside, so both follow the same flag.
        super.setCancelable(flag)
        setCanceledOnTouchOutside(flag)
    }
}
