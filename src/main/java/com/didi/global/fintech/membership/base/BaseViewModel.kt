/*
 * Base AndroidViewModel that keeps the Application for subclasses, exposes an isLoading flag for
 * them to drive, and shows failure toasts through handleError.
 */
package com.didi.global.fintech.membership.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.getString

/**
 * ViewModel 基类，提供[isLoading]与统一的失败提示[handleError]
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val appContext: Application = application


    val isLoading = MutableLiveData<Boolean>()
    val submitting = MutableLiveData<Boolean>()
    private val lastResponse = MutableLiveData<MBaseResp>()


    /**
     * Loads the view model's first data; ViewModelHolder calls it once when it creates the view
     * model. Does nothing unless overridden.
     */
    open fun loadData() {}

    /**
     * 调用 WalletToast.toastFail。
     * @param msg 提示文案；传 null 或空字符串 → 从 R.string 取默认；传非空字符串 → 显示该文案。
     */
    fun handleError(msg: String? = null) {
        // takeIf turns "" into null, so null and "" both fall back to the resource string: ""
        // shows the default text, while "Timeout" shows Timeout.
        val content = msg?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.Fintech_Payment_Platform_INfs_ytvi)
        WalletToast.toastFail(getApplication<Application>(), content)
    }

}
