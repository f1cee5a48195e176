/*
 * Whether enterprise (company-paid) payment is offered: the remote-config toggle
 * "global_enterprise_payment" decides, off when no config says otherwise.
 */
package enterprise

import com.didichuxing.apollo.sdk.ApolloClient

object EnterpriseSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = ApolloClient.getToggle("global_enterprise_payment", false).allow()
}
