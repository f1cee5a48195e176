/*
 * What the host tells plugins about sign-in: whether a driver is signed in, and listeners told of
 * each sign-in and sign-out.
 */
package services;

public interface AuthenticationService {
    boolean isAuthenticated();

    void addAuthenticationChangeListener(AuthenticationChangeListener listener);
}
