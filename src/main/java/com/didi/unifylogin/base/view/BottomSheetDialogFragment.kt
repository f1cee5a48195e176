/*
 * Shows a bottom-anchored, full-width sheet with a title, an optional message and up to three
 * buttons. onCreateView reads the fields once to build the view, so the setters must be called
 * before show.
 */
package com.didi.unifylogin.base.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.didi.unifylogin.R

class BottomSheetDialogFragment : BaseDialogFragment() {
    private var message: String? = null
    /**
     * When true, onCreateView makes the window unfocusable and keeps the screen on, while leaving
     * the window touchable.
     */
    private var keepScreenOn: Boolean = false
    private var positiveText: String? = null
    private var neutralText: String? = null
    private var negativeText: String? = null
    private var positiveListener: View.OnClickListener? = null
    private var neutralListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    private var title: String? = null

    fun setTitle(title: String) {
        this.title = title
    }


    /**
     * These setters store only text and a listener. The view picks them up in onCreateView, so
     * calls made after the sheet is built change nothing on screen.
     */
    fun setPositiveButton(text: String, listener: View.OnClickListener?) {
        this.positiveText = text
        this.positiveListener = listener
    }

    fun setNeutralButton(text: String, listener: View.OnClickListener?) {
        this.neutralText = text
        this.neutralListener = listener
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?) {
        this.negativeText = text
        this.negativeListener = listener
    }

    /**
     * Runs once the dialog exists, so dialog and window are taken as non-null. It dims the screen
     * behind at 0.4 and sizes the window to the full display width and its wrapped content height.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        params.dimAmount = 0.4f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
        val metrics = resources.displayMetrics
        window.setLayout(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Here super is BaseDialogFragment's override, so the dismiss is still posted to the main
     * handler.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Window settings come before inflation because requestWindowFeature must be called before the
     * dialog's content is set. With no dialog, this returns null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var rootView: View? = null
        val dialog = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(com.didi.sdk.base.privatelib.R.drawable.transparent)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            if (keepScreenOn) {
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            dialog.setCancelable(isCancelable)
            dialog.setCanceledOnTouchOutside(isCancelable)

            rootView = inflater.inflate(R.layout.login_unify_dialog_bottom_sheet, container)
            rootView.findViewById<TextView>(R.id.text_title).text = title

            // A null or empty message leaves text_message as the layout defines it.
            if (!TextUtils.isEmpty(message)) {
                val tv = rootView.findViewById<TextView>(R.id.text_message)
                tv.text = message
                tv.visibility = View.VISIBLE
            }

            val button1 = rootView.findViewById<Button>(R.id.button_top_bottom_1)
            val button2 = rootView.findViewById<Button>(R.id.button_top_bottom_2)
            val negativeButton = rootView.findViewById<Button>(R.id.button_top_bottom_3)

            // The first button always takes positiveText, even null, and its visibility is never
            // changed here.
            button1.text = positiveText

            // Each click runs the listener, if one is set, and then dismisses, so a null listener
            // still closes the sheet.
            button1.setOnClickListener {
                positiveListener?.onClick(it)
                dismiss()
            }

            // For example, setNeutralButton with an empty string leaves button2 as the layout
            // defines it, yet its click still dismisses the sheet.
            if (!TextUtils.isEmpty(neutralText)) {
                button2.text = neutralText
                button2.visibility = View.VISIBLE
            }

            button2.setOnClickListener {
                neutralListener?.onClick(it)
                dismiss()
            }

            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.text = negativeText
                negativeButton.visibility = View.VISIBLE
            }

            negativeButton.setOnClickListener {
                negativeListener?.onClick(it)
                dismiss()
            }
        }
        return rootView
    }

    /**
     * Stores the message for onCreateView and sets isCancelable on the fragment right away.
     */
    fun setContent(message: String, cancelable: Boolean) {
        this.message = message
        isCancelable = cancelable
    }

    /**
     * A null or empty tag becomes one fixed default. Two untagged sheets therefore share a tag,
     * and ShowFragmentTask dismisses the first sheet, if it is already added, when adding the
     * second.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragmentTag = if (TextUtils.isEmpty(tag)) "__didi_BottomSheetFragment" else tag
        super.show(manager, fragmentTag)
    }
}
