/*
 * Implements LocationService by building an android.location.Location on demand from a
 * LocationDataProvider, tagged with the city id from a CityInfoProvider. Both providers are looked
 * up once per instance through ServiceLocator. getLocation borrows the Application from the OSGi
 * service registry for the duration of the call, because every sensor getter needs its application
 * context.
 */
package services;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.didichuxing.swarm.launcher.f_2;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import serviceannotation.ServiceAlias;
import api.LocationListener;
import api.LocationObserver;
import api.LocationService;

import provider.CityInfoProvider;
import provider.LocationDataProvider;
import provider.ServiceLocator;

@ServiceAlias
public class LocationProviderImpl implements LocationService {


    final LocationDataProvider sensor = ServiceLocator.get(LocationDataProvider.class);
    final CityInfoProvider cityInfo = ServiceLocator.get(CityInfoProvider.class);
    @Override
    public void addLocationListener(LocationListener listener) {

    }

    @Override
    public void addLocationObserver(LocationObserver observer) {

    }

    @Override
    public Location getLocation() {
        // The Application is fetched as an OSGi service; the matching ungetService at the end must
        // stay after the last use of app.
        BundleContext bundleContext =  f_2.d().c().getBundleContext();
        ServiceReference<Application> contextServiceReference =  bundleContext.getServiceReference(Application.class);
        Application app = bundleContext.getService(contextServiceReference);

        Location location = null;
        // Without a sensor, the method returns null instead of a Location, and the Application
        // service is still released.
        if(sensor != null){
            Bundle bundle = new Bundle();
            // The city id travels in the Location's extras under the key city_id, since Location
            // has no field for it.
            bundle.putString("city_id", cityInfo.getCityId());
            location = new Location("");
            location.setLatitude(sensor.getLatitude(app.getApplicationContext()));
            location.setLongitude(sensor.getLongitude(app.getApplicationContext()));
            location.setAccuracy(sensor.getAccuracy(app.getApplicationContext()));
            location.setBearing(sensor.getBearing(app.getApplicationContext()));
            location.setExtras(bundle);
            location.setSpeed(sensor.getSpeed(app.getApplicationContext()));
            location.setTime(sensor.getTime(app.getApplicationContext()));
        }
        bundleContext.ungetService(contextServiceReference);
        return location;
    }
}
