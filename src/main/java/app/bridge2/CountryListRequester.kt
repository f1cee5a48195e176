/*
 * Declares a request whose country list comes back as maps through a Callback.
 */
package app.bridge2

import app.callback.Callback

interface CountryListRequester {
    fun requestCountryList(callback: Callback<List<Map<String, Any>>>)
}
