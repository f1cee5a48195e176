/*
 * Driver module contract the service table binds DriverNoOpModule to; no caller asks anything
 * of it.
 */
package app.bridge;

public interface DriverModule {
}
