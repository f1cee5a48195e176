/*
 * Exposes a single static accessor, getDefault, whose declared return type is Service.
 */
package services;

public class ServiceLocator {
    public static Service getDefault() {
        return null;
    }
}
