/*
 * Wraps a factory as an m_2 whose real delegate is built lazily. d creates it once, from the first
 * socket the factory's a accepts, and b and c then forward to it. isSupported is always true and a
 * defers to the factory. Until a delegate exists, b returns null and c does nothing.
 */
package okhttp3.internal.platform.android

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Socket adapter that creates its delegate from the factory on first use and forwards calls to it.
 */
class l(
  private val socketAdapterFactory: a_2
) : m_2 {

  /**
   * Null until d builds it, and never cleared afterwards.
   */
  private var a: m_2? = null

  override fun isSupported(): Boolean {
    return true
  }

  override fun a(sslSocket: SSLSocket): Boolean {
    return socketAdapterFactory.a(sslSocket)
  }

  @Synchronized
  private fun d(socket: SSLSocket) : m_2? {
    // @Synchronized stops two threads from building separate delegates. Once a is set, every later
    // socket reuses it, even one the factory would reject.
    if (a == null && socketAdapterFactory.a(socket)) {
      a = socketAdapterFactory.b(socket)
    }
    return a
  }

  override fun b(sslSocket: SSLSocket): String? =
      d(sslSocket)?.b(sslSocket)

  override fun c(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
      d(sslSocket)?.c(sslSocket, hostname, protocols)
  }

  interface a_2 {
    /** Whether an adapter can be created for the socket. */
    fun a(sslSocket: SSLSocket): Boolean

    /** Creates the adapter for the socket. */
    fun b(sslSocket: SSLSocket): m_2
  }
}
