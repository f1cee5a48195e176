/*
 * A functional module of the cashier (fast pay, Pix, ...), found by its GlobalCashierModuleType
 * through ModuleRegistry. Hosts read a module's settings synchronously: syncCall gets the request
 * buildSyncParam makes and answers {"response": value}; a module that keeps no settings of its own
 * answers the default the caller gave.
 */
package module

import org.json.JSONObject

abstract class CashierModuleBase {

    abstract fun version(): String

    open fun syncCall(param: JSONObject): JSONObject? {
        return JSONObject().put("response", param.optString("def_value"))
    }

    companion object {
        @JvmStatic
        fun buildSyncParam(paramName: String, defValue: String?): JSONObject {
            return JSONObject().put("param_name", paramName).put("def_value", defValue ?: "")
        }
    }
}
