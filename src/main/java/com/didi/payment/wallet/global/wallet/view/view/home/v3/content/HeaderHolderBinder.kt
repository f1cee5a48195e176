/*
 * Header-type binder built on HomeHead, with zero top margin and no bind step, so the row never
 * changes after creation and only reserves the header's height.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeHead
import com.google.gson.JsonElement

/**
 * 占位 item，隐藏内容但保留高度
 */
class HeaderHolderBinder : HolderBinder() {
    override fun getType(): String = ContentItemHolderFactory.headerTypeKey

    override fun getItemTopMargin(): Int = 0

    override fun getContentView(parent: ViewGroup, position: Int, inflater: LayoutInflater): View {
        return HomeHead(parent.context).apply {
            hiddeAllAndKeepHeight()
        }
    }

    override fun onBindData(holder: ContentItemHolder, element: JsonElement?, position: Int, adapter: HomeContentAdapter) {
    }
}
