/*
 * A plugin component the host provides.
 */
package services;

public interface SwarmComponent {
}
