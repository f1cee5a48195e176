/*
 * Contract for deciding whether a call is blocked, and the message explaining it.
 */
package intercept

interface Interceptor {

    fun isIntercept(interceptMethodName: String, interceptParamName: String = "", interceptParamValue: Any? = null): Boolean

    fun getErrorMessage(): String
}
