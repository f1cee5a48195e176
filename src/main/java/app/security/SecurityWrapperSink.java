/*
 * Implements SecureSink by passing both arguments unchanged to the static SecurityWrapper.send.
 */
package app.security;

import com.didi.security.wireless.adapter.SecurityWrapper;

public class SecurityWrapperSink implements SecureSink {
    @Override
    public void send(String secretKeyName, String errorCode) {
        SecurityWrapper.send(secretKeyName, errorCode);
    }
}
