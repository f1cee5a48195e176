/*
 * Base of the cashier's centred dialogs (loading, alert, retry, tutorial): the subclass names its
 * layout, binds its views in initView and fills them in initData, both run once the layout is
 * inflated. The theme comes from getTheme, and show/dismiss go through the main-thread queue of
 * GlobalCashierBaseDialogFragment.
 */
package com.didi.global.fintech.cashier.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class GlobalCashierBaseAlertDialog : GlobalCashierBaseDialogFragment() {

    @LayoutRes
    abstract fun layout(): Int

    abstract fun initView(view: View)

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }
}
