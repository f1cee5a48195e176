/*
 * An overridable auth support check whose base version always returns false.
 */
package auth.check

import android.content.Context

open class AuthAvailabilityChecker {

    /**
     * 账户认证服务可用性检查，默认实现返回 false
     * @param context         android 上下文
     */
    open fun isSupported(context: Context): Boolean {
        return false
    }
}
