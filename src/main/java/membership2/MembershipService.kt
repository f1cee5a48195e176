/*
 * Declares the membership account operations reached through
 * MembershipFacade.getMembershipService: reading the current token and user id, login, account
 * binding, registration, identity verification and membership changes. Most operations are
 * asynchronous and report through an optional MembershipResult callback, and a null callback is
 * accepted. memberLogin defaults isFinishCurPage and isHandleSameLogin to true and from and token
 * to empty strings, so callers can pass only the context and callback.
 */
package membership2

import android.content.Context
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult

interface MembershipService {
    fun getToken(): String?
    fun getUserId(): String?
    fun memberLogin(
        activity: Context,
        isFinishCurPage: Boolean = true,
        isHandleSameLogin: Boolean = true,
        from: String = "",
        token: String = "",
        configBuilder: String? = null,
        pageId: String? = null,
        callback: ((MembershipResult) -> Unit)?
    )
    fun bindAccount(context: Context, configBuilder: String?, url: String?, params: String, tag: String, callback: ((MembershipResult) -> Unit)?)
    fun queryMembership(context: Context, params: MembershipParams, callback: ((MembershipResult) -> Unit)?)
    fun registerMember(context: Context, from: String, histories: String, pageId: String, callback: ((MembershipResult) -> Unit)?)
    /**
     * Takes no callback, so callers get no result back from this call.
     */
    fun sendVerifyCode(context: Context?, userId: String, from: String, userName: String)
    fun verifyIdentity(context: Context, params: MembershipParams, callback: ((MembershipResult) -> Unit)?)
    fun upgradeMembership(context: Context, params: MembershipParams, callback: ((MembershipResult) -> Unit)?)
    fun cancelMembership(context: Context, params: MembershipParams, callback: ((MembershipResult) -> Unit)?)
}
