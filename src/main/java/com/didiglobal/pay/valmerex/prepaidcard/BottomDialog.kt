/*
 * Dialog fragment that shows one message and a confirm button; tapping confirm calls the optional
 * listener and then dismisses the dialog. The message and listener are passed only through the
 * constructor and are bound to the views once they are inflated.
 */
package com.didiglobal.pay.valmerex.prepaidcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.didiglobal.pay.valmerex.R

class BottomDialog(private var message: String?, private var listener: ClickListener?) : DialogFragment() {
    constructor() : this(null, null)

    private lateinit var tvTitle: TextView
    private lateinit var tvConfirm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message")
        }
        // Set in onCreate, before the dialog is built, so it has no title bar and uses the
        // Dialog_FullScreen theme.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views exist only after onCreateView inflates dialog_bottom, so the lateinit fields
        // are bound here and must not be read earlier.
        tvTitle = view.findViewById(R.id.tv_title)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvTitle.text = message
        tvConfirm.setOnClickListener {
            // The callback runs first, and dismiss follows whether or not a listener was given.
            listener?.onClick()
            dismiss()
        }
    }

    interface ClickListener {
        fun onClick()
    }

}
