/*
 * A provider interface whose getParams returns an optional JSON object of parameters.
 */
package app.service

import org.json.JSONObject

interface ParamsProvider: BaseProvider {
    fun getParams(): JSONObject?
}
