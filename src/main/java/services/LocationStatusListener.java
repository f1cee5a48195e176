/*
 * Registered for location status changes; the host sends none.
 */
package services;

public interface LocationStatusListener {
}
