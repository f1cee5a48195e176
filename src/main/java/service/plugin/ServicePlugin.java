/*
 * A plugin of a business service, supplied by the service registry (CashierPlugin). It declares no
 * members.
 */
package service.plugin;

public interface ServicePlugin {
}
