/*
 * Declares a lookup for a terminal id whose type rules out null.
 */
package app.bridge2

interface TerminalIdProvider {
    fun getTerminalId(): String
}
