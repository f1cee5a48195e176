/*
 * Service (found through the router) that gives the host app's version name, or null when unknown.
 */
package bridge

interface IAppVersionProvider {
    fun getAppVersion(): String?
}
