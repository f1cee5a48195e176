/*
 * Shared base of the Sofi and Didi balance modules. It holds the card and menu list they display,
 * leaves LazyBizModule's UI subscription and position-based binding empty, and requires each
 * subclass to report its own exposure.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset

import android.content.Context
import android.view.ViewStub
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.payment.base.module.LazyBizModule
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu

abstract class BaseBalanceModule(
    context: Context,
    viewStub: ViewStub,
    lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner
) : LazyBizModule<CardInfo>(context, viewStub, lifecycleOwner, viewModelStoreOwner) {



    protected var cardInfo: CardInfo? = null

    protected var menuList: List<CardMenu>? = null

    override fun subscribeUi() {
    }

    /**
     * Empty; the binder binds through the subclasses' two-argument bindData instead.
     */
    override fun bindData(data: CardInfo, position: Int) {
    }

    abstract fun onExposure()
}
