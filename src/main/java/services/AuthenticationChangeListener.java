/*
 * Told each time the sign-in state changes.
 */
package services;

import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

public interface AuthenticationChangeListener {
    void onAuthenticationChanged(AuthenticationChangeEvent event);
}
