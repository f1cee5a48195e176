/*
 * Renders one style of the operation bar shown above the trip, inflating its own layout and
 * filling it from an IMTopOperationBody. layoutView must run before bindData, because bindData
 * writes only into the views that layoutView caches in fields. Each bind sends an exposure event,
 * and the button sends a click event before opening the configured link.
 */
package com.didi.beatles.im.views.top

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.style.custom.IMTopOperationCusView
import com.didi.beatles.im.api.entity.IMTopOperationBody
import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.LinkJumper
import com.didi.beatles.im.utils.imageloader.ImageLoader
import tracking.EventTracker

/**
 * 行程上方操作栏样式1
 */
class IMTopOperationStyle1 : IMTopOperationCusView() {

    /**
     * All view fields stay null until layoutView runs, so a bind before it changes nothing on
     * screen but still sends the exposure event.
     */
    private var rootView: View? = null
    private var tipTextView: TextView? = null
    private var highlightTextView: TextView? = null
    private var commentTextView: TextView? = null
    private var iconView: ImageView? = null
    private var buttonView: TextView? = null

    override fun showGuideView(text: String?) {
        // This style shows no guide
    }

    override fun layoutView(root: ViewGroup): View? {
        // attachToRoot is false: root only supplies layout params, and the caller adds the
        // returned view.
        rootView = LayoutInflater.from(root.context).inflate(
            R.layout.bts_im_follow_layout_style1,
            root,
            false
        )
        tipTextView = rootView?.findViewById(R.id.top_tv)
        highlightTextView = rootView?.findViewById(R.id.top_highlight_tv)
        commentTextView = rootView?.findViewById(R.id.bottom_common_tv)
        iconView = rootView?.findViewById(R.id.im_top_icon)
        buttonView = rootView?.findViewById(R.id.im_top_btn)
        return rootView
    }

    override fun bindData(model: IMTopOperationBody) {
        // Sent on every bind, so rebinding the same model counts as another exposure.
        EventTracker.event("beat_p_im_trip_detail_sw").send()
        tipTextView?.text = model.tipText
        highlightTextView?.text = model.highlight
        // GONE rather than INVISIBLE, so an empty comment takes no space in the bar.
        if (!TextUtils.isEmpty(model.comment)) {
            commentTextView?.visibility = View.VISIBLE
            commentTextView?.text = model.comment
        } else {
            commentTextView?.visibility = View.GONE
        }
        ImageLoader.instance().display(model.icon, iconView)
        buttonView?.text = model.btnText
        // Each bind replaces the listener, so a click always opens the latest model's btnLink.
        buttonView?.setOnClickListener {
            EventTracker.event("beat_p_im_trip_detail_ck").send()
            LinkJumper.open(IMContextInfoHelper.getContext(), model.btnLink)
        }
    }
}
