/*
 * The service ServiceLocator.getDefault hands out.
 */
package services;

public interface Service {
}
