/*
 * A single-method callback that delivers a nullable String result through onResult.
 */
package app.flutter2

interface TextCallback {
    fun onResult(result: String?)
}
