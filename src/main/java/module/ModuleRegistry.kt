/*
 * The cashier modules by type. Each module is made once, on its first request; a type with no
 * module gives null.
 */
package module

import android.content.Context
import com.didi.global.fintech.cashier.base.module.GlobalCashierModuleType
import com.didi.global.fintech.cashier.fastpay.GlobalCashierFastPayModule

object ModuleRegistry {

    private val factories: Map<GlobalCashierModuleType, () -> CashierModuleBase> = mapOf(
        GlobalCashierModuleType.FastPay to { GlobalCashierFastPayModule() }
    )

    private val modules = HashMap<GlobalCashierModuleType, CashierModuleBase>()

    @JvmStatic
    @Synchronized
    fun getModule(context: Context, type: GlobalCashierModuleType): CashierModuleBase? {
        modules[type]?.let { return it }
        val module = factories[type]?.invoke() ?: return null
        modules[type] = module
        return module
    }
}
