/*
 * Stand-in for OkHttp's response under the obfuscated name the network monitor's callbacks use
 * (okhttp3.a0_2, the response of a call it watched). The 3DS tracking only passes it on.
 */
package okhttp3;

public class a0_2 {
}
