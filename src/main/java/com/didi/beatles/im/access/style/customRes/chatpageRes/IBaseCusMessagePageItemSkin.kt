/*
 * Skin hook for chat message items, with left and right variants for layout, text and audio
 * backgrounds and colours, plus the time colour. Each getter returns a default that a subclass may
 * override.
 */
package com.didi.beatles.im.access.style.customRes.chatpageRes

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.didi.beatles.im.access.style.customRes.IIMSkin
import com.didi.beatles.im.library.R

abstract class IBaseCusMessagePageItemSkin:IIMSkin {
    /**
     * Returns null by default, so no layout resource is given for this side.
     */
    @LayoutRes
    open fun getLeftFrameLayoutIdRes() : Int?{
        return null
    }

    @LayoutRes
    open fun getRightFrameLayoutIdRes(): Int? {
        return null
    }

    /**
     * Returns -1 rather than null because the return type is a non-null Int, unlike the layout
     * getters above.
     */
    @DrawableRes
    open fun getLeftTextBackgroundRes() : Int{
        return -1
    }

    @DrawableRes
    open fun getRightTextBackgroundRes() : Int{
        return -1
    }

    @DrawableRes
    open fun getLeftAudioBackgroundDrawableRes() : Int{
        return -1
    }

    @DrawableRes
    open fun getRightAudioBackgroundDrawableRes() : Int{
        return -1
    }

    /**
     * By default, left text is black and right text is white.
     */
    @ColorRes
    open fun getLeftTextColorRes() : Int{
        return R.color.black
    }

    @ColorRes
    open fun getRightTextColorRes() : Int{
        return R.color.white
    }

    @ColorRes
    open fun getLeftAudioTextColorRes() : Int{
        return R.color.im_color_audio_item_tv_gray
    }

    @ColorRes
    open fun getRightAudioTextColorRes() : Int{
        return R.color.im_color_audio_item_tv_white
    }

    @ColorRes
    open fun getTimeViewColorRes() : Int{
        return R.color.im_color_333
    }
}
