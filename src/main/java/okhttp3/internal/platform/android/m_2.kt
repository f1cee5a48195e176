/*
 * Sets the adapter contract: a tests a socket, c applies hostname and protocols, and b reads the
 * selected protocol back. l implements it by forwarding to a lazily built m_2.
 */
package okhttp3.internal.platform.android

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface m_2 {
  /** Whether this adapter handles the socket. */
  fun a(sslSocket: SSLSocket): Boolean

  /**
   * Applies the hostname and protocols to the socket.
   */
  fun c(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  )

  /**
   * Returns the protocol selected on the socket, or null.
   */
  fun b(sslSocket: SSLSocket): String?

  fun isSupported(): Boolean
}
