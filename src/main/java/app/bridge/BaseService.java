/*
 * Base service contract the service table binds DriverBaseServiceAdapter to; no caller asks
 * anything of it.
 */
package app.bridge;

public interface BaseService {
}
