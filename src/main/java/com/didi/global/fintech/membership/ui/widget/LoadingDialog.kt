/*
 * Shows a fixed-size spinner dialog that the user cannot dismiss, whose image plays a frame
 * animation from the moment the content is created.
 */
package com.didi.global.fintech.membership.ui.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.utils.dpToPx

class LoadingDialog(private val activity: Activity) :
    Dialog(
        activity, R.style.membership_center_dialog
    ) {
    /**
     * requestWindowFeature has to run before any content is set, so it happens here rather than in
     * onCreate; the back key and outside taps cannot close the dialog, so callers must call
     * dismiss.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Any exception thrown while dismissing is swallowed, so callers can dismiss unconditionally;
     * show below does the same.
     */
    override fun dismiss() {
        try{
            super.dismiss()
        }catch (e: Exception){
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.membership_loading_view)
        val loadingImg = findViewById<ImageView>(R.id.membership_sdk_loading_view_iv_loading)
        loadingImg.setImageResource(R.drawable.membership_loading_anim)
        // The drawable set on the line above must be an AnimationDrawable for this cast to
        // succeed.
        val anim = loadingImg.drawable as AnimationDrawable
        anim.start()
    }

    override fun onStart() {
        super.onStart()

        // The size is applied in onStart, once the window exists, giving a square of 115 by 115
        // dp.
        window?.setLayout(activity.dpToPx(115), activity.dpToPx(115))
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
        }
    }
}
