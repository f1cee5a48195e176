/*
 * Registers an ITerminalIdProvider service with DRouter. Each call asks WalletCommonParamsUtil for
 * the terminal id using the application context, never a context from the caller.
 */
package com.didi.payment.base.provider

import bridge.ITerminalIdProvider
import com.didi.drouter.annotation.Service
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.WalletCommonParamsUtil

@Service(function = [ITerminalIdProvider::class])
class TerminalIdProvider : ITerminalIdProvider {
    override fun getTerminalId(): String {
        return WalletCommonParamsUtil.getTerminalId(ApplicationContextProvider.getContext())
    }
}
