/*
 * The app's logger for the location SDK, supplied through the service registry.
 */
package location.impl;

import location.log.LocationLogger;

public class LocationLoggerImpl implements LocationLogger {
}
