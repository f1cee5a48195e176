/*
 * Fallback binder for unknown types. It builds a bare View with side margins but no top margin,
 * and it ignores bind data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonElement

class DefaultHolderBinder : HolderBinder() {
    override fun getType(): String = ContentItemHolderFactory.defaultTypeKey

    override fun getItemTopMargin(): Int = 0

    override fun getContentView(parent: ViewGroup, position: Int, inflater: LayoutInflater): View = View(parent.context)

    override fun onBindData(holder: ContentItemHolder, element: JsonElement?, position: Int, adapter: HomeContentAdapter) {

    }

}
