/*
 * Data service contract the service table binds DriverDataServiceAdapter to; no caller asks
 * anything of it.
 */
package app.bridge;

public interface DataService {
}
