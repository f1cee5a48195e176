/*
 * An overridable account auth check whose base version ignores its arguments and always returns
 * false.
 */
package auth.check

import android.content.Context

open class AccountAuthChecker {

    /**
     * 账户认证状态检查，默认实现返回 false
     * @param context         android 上下文
     */
    open fun checkAuth(context: Context, accSessionId: String, auth_channel: String): Boolean {
        return false
    }
}
