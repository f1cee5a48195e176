/*
 * Skin hook for the background colour of the chat page's message list, white unless a subclass
 * overrides it.
 */
package com.didi.beatles.im.access.style.customRes.chatpageRes

import androidx.annotation.ColorRes
import com.didi.beatles.im.access.style.customRes.IIMSkin
import com.didi.beatles.im.library.R

abstract class IBaseCusMessagePageBgSkin:IIMSkin {
    @ColorRes
    open fun getRecyclerViewBgColorRes() : Int{
        return R.color.white
    }
}
