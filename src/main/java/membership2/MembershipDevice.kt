/*
 * The membership module's device-management service (MembershipDeviceService, which submits device
 * operations such as trusting or removing a device), supplied through the service registry. No
 * caller reaches it through this type, so it declares no members.
 */
package membership2

interface MembershipDevice
