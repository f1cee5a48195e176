/*
 * Stand-in for the push connection library's response-code callback (renamed package pushconn;
 * the maker's push SDK, not served by any registry). Written from its caller: the controller
 * hands it each response code of the long connection (0 online; kick-off codes otherwise).
 */
package pushconn;

public interface PushConnStateCallback {
    void onPushConnRspCode(int code);
}
