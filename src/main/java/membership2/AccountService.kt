/*
 * The membership account actions a web page can ask for through the facade: an appeal for the
 * account of a phone number (country calling code and number), run as membership's appeal flow,
 * its result handed back to the caller.
 */
package membership2

import android.content.Context
import com.didi.global.fintech.membership.Membership
import com.didi.membershiplogin.membership_user.MembershipResult

class AccountService {
    fun appealAccount(
        context: Context,
        phone: String?,
        countryCallingCode: String?,
        bizLine: String,
        source: String,
        callback: ((MembershipResult) -> Unit)?
    ) {
        Membership.startAppeal(context, phone, countryCallingCode, bizLine, source, callback)
    }
}
