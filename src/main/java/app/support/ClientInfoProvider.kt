/*
 * Supplies the host client's integer identifier through getClientId.
 */
package app.support

/**
 * 客户端信息能力.
 */
interface ClientInfoProvider {
    fun getClientId(): Int
}
