/*
 * Frame that hosts at most one plugin-supplied view. showBarTopView clears the frame and looks up
 * an IMBarTopViewPluginService registered under the item type as a string. It then asks that
 * service for a view, binds the view and adds it. When there is no service or no view, the frame
 * stays empty.
 */
package com.didi.beatles.im.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.didi.beatles.im.library.R
import com.didi.beatles.im.protocol.plugin.bottombar.IIMBottomTopPluginView
import com.didi.beatles.im.protocol.plugin.bottombar.IIMBottomTopViewActionCallback
import com.didi.beatles.im.protocol.plugin.bottombar.IMBarTopViewPluginService
import com.didi.beatles.im.protocol.service.IMSpiServiceProvider

class IMBottomBarTopViewContainer @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : FrameLayout(context, attributeSet) {
    private var callback: IIMBottomTopViewActionCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.im_bottom_bar_topview_container, this)
        initView()
    }

    private fun initView() {

    }

    fun showBarTopView( itemType: Int, title: String?,
                        id: Int,
                        orderId:Long,
                        bizContext: String?,
                        callback: IIMBottomTopViewActionCallback?) {
        this.callback = callback
        // Clearing comes before the lookup, so an unknown type still removes the old view. For
        // example, itemType 3 looks up key "3"; if nothing is registered there, the container ends
        // up empty.
        removeAllViews()
        val barView = IMSpiServiceProvider.getService(IMBarTopViewPluginService::class.java,
                itemType.toString())?.getBarTopView(context)?: return
        (barView as IIMBottomTopPluginView).onBind(itemType, title, callback)
        addView(barView)
    }
}
