/*
 * Small view binders for server-driven content: a text, rich text or image is shown when present,
 * and the view takes the given visibility (gone by default) when there is nothing to show.
 */
package com.didi.payment.commonsdk.utils

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.base.widget.setHighLightText

object NViewUtils {

    @JvmStatic
    @JvmOverloads
    fun setText(view: TextView?, text: CharSequence?, emptyVisibility: Int = View.GONE) {
        view ?: return
        if (TextUtils.isEmpty(text)) {
            view.visibility = emptyVisibility
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setRichText(view: TextView?, richInfo: PayRichInfo?, emptyVisibility: Int = View.GONE) {
        view ?: return
        if (richInfo == null || TextUtils.isEmpty(richInfo.content)) {
            view.visibility = emptyVisibility
        } else {
            view.visibility = View.VISIBLE
            richInfo.bindTextView(view)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setImage(view: ImageView?, url: String?, emptyVisibility: Int = View.GONE) {
        view ?: return
        if (TextUtils.isEmpty(url)) {
            view.visibility = emptyVisibility
        } else {
            view.visibility = View.VISIBLE
            GlideUtils.with2load2into(view.context, url, view)
        }
    }

    /**
     * Parts of the text wrapped in {} take highlightColor, the rest normalColor.
     */
    @JvmStatic
    fun setText2HighLight(view: TextView?, text: String?, normalColor: Int, highlightColor: Int) {
        view ?: return
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            setHighLightText(view, text, normalColor, highlightColor)
        }
    }
}
