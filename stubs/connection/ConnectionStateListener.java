/*
 * Stand-in for the push connection library's state listener (renamed package connection; the
 * maker's push SDK, not served by any registry). Written from its caller: told each state code of
 * the long connection.
 */
package connection;

public interface ConnectionStateListener {
    void onConnectionStateChanged(int code);
}
