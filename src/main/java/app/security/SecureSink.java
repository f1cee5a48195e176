/*
 * Abstraction for sending a secret key name paired with an error code.
 */
package app.security;

public interface SecureSink {
    void send(String secretKeyName, String errorCode);
}
