/*
 * The app's configuration for the location SDK, supplied through the service registry.
 */
package location.impl;

import com.didichuxing.bigdata.dp.locsdk.LocationConfig;

public class LocationConfigImpl implements LocationConfig {
}
