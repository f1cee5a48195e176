/*
 * The host client that plugins are bound to.
 */
package services;

public interface ClientService {
}
