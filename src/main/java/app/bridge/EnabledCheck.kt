/*
 * Single-method contract reporting whether something is currently enabled.
 */
package app.bridge

interface EnabledCheck {
    fun isEnabled(): Boolean
}
