/*
 * The utilities (bill payment) entrance of the wallet, supplied through the service registry
 * (CsUtilitiesServiceProvider). No caller reaches it through this type, so it declares no members.
 */
package utilities;

public interface UtilitiesService {
}
