/*
 * Stand-in for OkHttp's request under the obfuscated name the network monitor's callbacks use
 * (okhttp3.y_2, the request of a call it watched). The 3DS tracking only passes it on.
 */
package okhttp3;

public class y_2 {
}
