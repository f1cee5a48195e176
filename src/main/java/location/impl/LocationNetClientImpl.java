/*
 * The app's network client for the location SDK, supplied through the service registry.
 */
package location.impl;

import location.net.LocationNetClient;

public class LocationNetClientImpl implements LocationNetClient {
}
