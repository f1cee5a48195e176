/*
 * The membership user service that MembershipFacade requires from the service registry next to
 * MembershipService. No caller reaches it through this type, so it declares no members.
 */
package membership2

interface LocationConfigHolder
