/*
 * Receives a membership operation's outcome together with the params that produced it.
 */
package membership2

import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult

interface MembershipResultCallback {
    fun onResult(membershipParams: MembershipParams, membershipResult: MembershipResult)
}
