/*
 * One style of the chat's top-show area: the view it renders and how it fills it from the data.
 */
package com.didi.beatles.im.views.buttonView

import android.view.View
import com.didi.beatles.im.api.entity.IMTopShowData

interface ShowHandler {
    fun getView(): View?

    fun bindData(data: IMTopShowData)
}
