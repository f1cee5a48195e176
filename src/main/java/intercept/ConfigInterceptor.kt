/*
 * Decides from one Gson-deserialized component config whether a method call, optionally with a
 * specific parameter value, is blocked, and supplies the message to show when it is.
 */
package intercept

import com.google.gson.annotations.SerializedName

class ConfigInterceptor(private var config: InterceptConfig) : Interceptor {

    /**
     * Only the first entry whose name matches is consulted; e.g. with the entry {pay, type, cash},
     * the call (pay, type, cash) gives true, (pay, "", null) gives false, and an unlisted method
     * gives false.
     */
    override fun isIntercept(methodName: String, paramName: String, interceptParamValue: Any?): Boolean {
        if (!config.isIntercept) {
            return false
        }
        // 是否没有方法名/参数名
        val methods: List<InterceptMethod> = config.interceptMethods.orEmpty()
        if (methods.isEmpty()) {
            return true
        }
        methods.forEach {
            if (it.methodName == methodName) {
                // 是否没有参数名
                if (it.paramName.isEmpty() || it.paramValue == null) {
                    return true
                }
                // A JSON number in param_value is read by Gson into Any as a Double, so only an
                // equal Double argument matches it.
                return paramName == it.paramName && (interceptParamValue?.equals(it.paramValue) ?: false)
            }
        }
        return false
    }

    override fun getErrorMessage(): String = config.interceptMessage

    class InterceptConfig {

        /**
         * Setters are private; the values arrive only through Gson deserialization.
         */
        @SerializedName("intercept_methods")
        var interceptMethods: List<InterceptMethod>? = null
            private set

        @SerializedName("is_intercept")
        var isIntercept: Boolean = false
            private set

        @SerializedName("comp_alias")
        var alias: String = ""
            private set

        @SerializedName("intercept_message")
        var interceptMessage: String = ""
            private set

    }

    class InterceptMethod {
        @SerializedName("name")
        var methodName: String = ""
            private set

        @SerializedName("param_name")
        var paramName: String = ""
            private set

        @SerializedName("param_value")
        var paramValue: Any? = null
            private set
    }

}
