/*
 * What the chat page's bar listeners reach of the page: its presenter, message list and the bars
 * around the input (second bottom bar, gag prompt, notify bar, the tab strip and its container).
 */
package com.didi.beatles.im.chatpagekit.view

import android.view.View
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.views.bottombar.BottomBarView

interface IMChatPageLayout {
    fun getPresenter(): IMChatPagePresenter
    fun getMessageAdapter(): MessageAdapter?
    fun getSecondBottomBar(): BottomBarView?
    fun getGagPromptBar(): View?
    fun getNotifyBar(): View?
    fun getBottomBarTopTab(): View?
    fun getBottomBarTopContainer(): View?
}
