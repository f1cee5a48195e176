/*
 * Service (found through the router) that gives the terminal id the wallet sends with its requests.
 */
package bridge

interface ITerminalIdProvider {
    fun getTerminalId(): String
}
