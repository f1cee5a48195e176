/*
 * A component bound to the host client.
 */
package services;

public interface ClientBoundService {
}
