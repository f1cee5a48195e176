/*
 * Base for the rows of the CVV drawer. create picks the title, content or images subclass from the
 * item type and inflates it, and the caller then adds getView to its container and calls bind with
 * the line data. Subclasses supply the layout and the binding, and can use shared helpers that
 * turn colour and size keywords into text colour and image width.
 */
package com.didi.global.fintech.cashier.threeds.dialog

import utils.ContextUtils
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cashier.cvv2.CvvContentItem
import cashier.cvv2.CvvImagesItem
import cashier.cvv2.CvvTitleItem
import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData

abstract class CvvDrawerItemView(private val context: Context, private val parent: ViewGroup) {

    private var view: View? = null

    companion object {
        fun create(
            context: Context,
            parent: ViewGroup,
            type: CVVDrawerItemType
        ): CvvDrawerItemView {
            val item = when (type) {
                CVVDrawerItemType.Title -> {
                    CvvTitleItem(context, parent)
                }
                CVVDrawerItemType.Content -> {
                    CvvContentItem(context, parent)
                }
                CVVDrawerItemType.Images -> {
                    CvvImagesItem(context, parent)
                }
            }

            // Inflating here makes getView non-null when the factory returns, and because
            // attachToRoot is false, the caller must add the view itself.
            item.inflate()

            return item
        }
    }

    abstract fun bind(lineData: CVVDrawerData.LineData)

    open fun getView(): View? {
        return view
    }

    abstract fun getLayoutId(): Int

    fun getContext(): Context {
        return context
    }

    open fun inflate() {
        setView(LayoutInflater.from(context).inflate(getLayoutId(), parent, false))
    }

    open fun setView(view: View?) {
        this.view = view
    }

    /**
     * Only "grey" gives gray text, while "black" and any other keyword give black.
     */
    open fun TextView.applyTextColor(color: String?) {
        when (color) {
            "grey" -> {
                setTextColor(Color.GRAY)
            }
            "black" -> {
                setTextColor(Color.BLACK)
            }
            else -> {
                setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * "big" fills the parent's width, and any other keyword gives a fixed 70dp. Reassigning the
     * params makes the view lay out again.
     */
    open fun ImageView.applyWidth(size: String?) {
        val layoutParams = layoutParams
        when (size) {
            "big" -> {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {
                layoutParams.width = ContextUtils.dpToPx(context, 70.0f)
            }
        }
        setLayoutParams(layoutParams)
    }
}
