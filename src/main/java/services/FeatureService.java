/*
 * Feature switches offered to plugins.
 */
package services;

public interface FeatureService {
}
