/*
 * Stand-in for the device-biometric SDK's result listener (package renamed to `biometric`): gets
 * the SDK's JSON result, {"code": Int, "message": String, "result": {...}}.
 */
package biometric

import org.json.JSONObject

interface BiometricResultListener {
    fun onResult(result: JSONObject)
}
