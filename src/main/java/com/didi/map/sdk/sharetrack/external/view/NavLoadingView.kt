/*
 * A horizontal loading row that inflates its layout into itself and keeps references to the
 * loading image and text. Once attached, its height is fixed at 100dp.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.common.map.util.DisplayUtil
import com.didi.map.sdk.sharetrack.R

/**
 * 导航loading View
 */
class NavLoadingView(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    private var loadingImageView: ImageView? = null
    private var loadingTextView: TextView? = null

    /**
     * The shorter constructors chain down to the three-argument one with a defStyle of -1.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context?) : this(context, null)

    init {
        orientation = HORIZONTAL
        val rootView = inflate(getContext(), R.layout.map_nav_common_loading_layout, this)
        rootView?.let {
            loadingImageView = it.findViewById(R.id.share_track_road_loading_img)
            loadingTextView = it.findViewById(R.id.share_track_road_loading_txt)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 高度固定为100dp
        val params = layoutParams
        // layoutParams is only set once a parent has added the view, which is why the height is
        // changed here. If it is null, the height is left alone.
        params?.apply {
            height = DisplayUtil.dpToPx(context, 100f)
        }
    }
}
