/*
 * The chat page presenter's session as the page's bar listeners ask for it (getSession()).
 */
package com.didi.beatles.im.chatpagekit.view

import com.didi.beatles.im.chatpagekit.prsenter.IMChatPagePresenter
import com.didi.beatles.im.module.entity.IMSession

internal fun IMChatPagePresenter.getSession(): IMSession? = session
