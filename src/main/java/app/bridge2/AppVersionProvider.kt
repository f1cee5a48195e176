/*
 * Declares one lookup for the app version, which may be null.
 */
package app.bridge2

interface AppVersionProvider {
    fun getAppVersion(): String?
}
