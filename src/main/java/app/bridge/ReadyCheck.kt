/*
 * Single-method contract reporting whether something is ready for use.
 */
package app.bridge

interface ReadyCheck {
    fun isReady(): Boolean
}
