/*
 * Stand-in for the login SDK service type that LoginTracker looks up through the router
 * (support.AuthRequest); the tracker calls none of its members.
 */
package support;

public interface AuthRequest {
}
