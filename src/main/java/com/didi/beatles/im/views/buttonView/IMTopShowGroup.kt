/*
 * Container that renders top-show data through a style handler. setData picks a handler by
 * data.style, puts the handler's view into the root and then binds the data to it. The handler
 * receives mListener, so it can ask for hiding, which clears this group's children.
 */
package com.didi.beatles.im.views.buttonView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.didi.beatles.im.api.entity.IMTopShowData
import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.IMLogger
import topshow.StyleOneHandler

class IMTopShowGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Because inflate attaches to this group with attachToRoot true, it returns the group itself,
     * so mRootView is this view and not the inflated child.
     */
    var mRootView: LinearLayout? =
        LayoutInflater.from(context).inflate(R.layout.im_top_show_layout, this, true) as? LinearLayout
    private var handler: ShowHandler? = null
    var mListener: HideListener? = object :HideListener {
        override fun onHide() {
            IMLogger.info("IMTopShowGroup", "[hideGroup]")
            // Since mRootView is this group, this also removes the handler's view.
            removeAllViews()
        }
    }

    fun setData(data: IMTopShowData) {
        IMLogger.debug("IMTopShowGroup [setData] $data")

        // Only style 1 creates a handler. For any other style, a handler from an earlier call is
        // reused, or it stays null and nothing is shown.
        when (data.style) {
            1 -> {
                handler = mRootView?.let { StyleOneHandler(context, it, mListener) }
            }
        }

        // Old content is replaced only when the handler returns a view. A null view leaves the
        // previous children in place, but bindData still runs.
        val view = handler?.getView()
        if(null != view) {
            mRootView?.removeAllViews()
            mRootView?.addView(view)
        }
        handler?.bindData(data)
    }

    interface HideListener {
        fun onHide()
    }

    companion object


}
