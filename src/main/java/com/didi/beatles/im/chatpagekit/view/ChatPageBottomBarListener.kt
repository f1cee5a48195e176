/*
 * Handles the bottom bar's complain and dismiss events for a chat page layout. On complain, it
 * reports the selected messages to EventTracker along with the session, user and product ids, then
 * asks the presenter to load complaint types. On dismiss, it hides the second bottom bar, shows
 * the main bar again, clears the adapter's selection and resets the elevation of the overlay bars.
 */
package com.didi.beatles.im.chatpagekit.view

import android.view.View
import com.didi.beatles.im.IMAppContextHolder
import com.didi.beatles.im.views.bottombar.BottomBarView
import com.didi.beatles.im.views.bottombar.IMBaseBottomBar
import tracker.EventTracker

/**
 * BottomBar 回调处理
 */
class ChatPageBottomBarListener(
    private val layout: IMChatPageLayout,
    private val bar: IMBaseBottomBar?
) : BottomBarView.BottomBarListener {

    override fun onComplain() {
        val adapter = layout.getMessageAdapter()
        if (adapter != null) {
            val messageList = adapter.selectedMessages
            // Tracking is skipped when there is no adapter or no selection list, but complaint
            // types are loaded either way.
            if (messageList != null) {
                EventTracker.event("pub_ddim_multiple_choice_ck")
                    .param("sid", layout.getPresenter().getSession()?.sessionId)
                    .param("uid", IMAppContextHolder.getUid())
                    .param("product", layout.getPresenter().getSession()?.productId)
                    .param("msgs", EventTracker.toJson(messageList))
                    .send()
            }
        }
        layout.getPresenter().loadComplainTypes()
    }

    override fun onDismiss() {
        layout.getSecondBottomBar()?.hide()
        bar?.rootView()?.visibility = View.VISIBLE
        layout.getMessageAdapter()?.clearSelection()

        // Each bar gets elevation 1 again and is skipped if absent.
        layout.getGagPromptBar()?.elevation = 1f
        layout.getNotifyBar()?.elevation = 1f
        layout.getBottomBarTopTab()?.elevation = 1f
        layout.getBottomBarTopContainer()?.elevation = 1f
    }
}
