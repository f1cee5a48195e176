/*
 * The network client the app hands to the location SDK through the service registry
 * (LocationNetClientImpl). No file of the app calls a member of it, so it declares none.
 */
package location.net;

public interface LocationNetClient {
}
