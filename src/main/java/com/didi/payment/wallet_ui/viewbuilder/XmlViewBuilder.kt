/*
 * Inflates the layout resource into a detached View on each build call. If inflation throws, it
 * logs the error and returns null.
 */
package com.didi.payment.wallet_ui.viewbuilder

import android.content.Context
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes

class XmlViewBuilder(@LayoutRes private val layoutRes: Int) : ViewBuilder {

    override fun build(context: Context?): View? {
        var view: View? = null
        try {
            view = View.inflate(context, layoutRes, null)
        } catch (e: Exception) {
            Log.e("XmlViewBuilder", e.toString())
        }

        return view
    }
}
