/*
 * Abstract Android ViewModel base whose subclasses inherit three LiveData channels: loading and
 * network-error flags, and a refresh event wrapped in OnceValue carrying Unit.
 */
package com.didi.global.fintech.cashier.ui.base.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.once.OnceValue
import kotlin.Unit

abstract class CashierBaseVM(application: Application) : AndroidViewModel(application) {
    
    //加载状态
    val isLoadingLD = MutableLiveData<Boolean>()
    //网络错误状态
    val isNetErrorLD = MutableLiveData<Boolean>()

    //刷新网络事件
    val refreshNetLD =  MutableLiveData<OnceValue<Unit>>()

    /** Loads the page's data; pages that load from the server override it. */
    open fun loadData() {}
}
