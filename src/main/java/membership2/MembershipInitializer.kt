/*
 * Declares the one-time setup hook that MembershipFacade.init loads and runs once.
 */
package membership2

import android.app.Application
import com.didi.membershiplogin.membership_user.ThemeType

interface MembershipInitializer {
    fun init(application: Application, theme: ThemeType, config: MembershipConfig)
}
