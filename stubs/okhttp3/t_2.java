/*
 * Stand-in for OkHttp's response under the obfuscated name net.jalvovia.ResourceLoader hands back
 * (okhttp3.t_2, the fetched resource). Nothing in the app reads it.
 */
package okhttp3;

public class t_2 {
}
