/*
 * Tracker contract: initialize with the Application, then set identity, city, country, channel,
 * token and status, track pages and flush.
 */
package app.bridge

import android.app.Application

interface TrackerApi {
    fun init(app: Application)
    fun setUid(uid: String?)
    fun setPhone(phone: String?)
    fun setUserProps(props: Map<String, Any>)
    fun flush()
    fun setCity(city: String?)
    fun setChannel(channel: String?)
    fun trackPage(page: String)
    fun setStatus(status: Int)
    fun setToken(token: String?)
    fun setCountry(country: String?)
}
