/*
 * Declares a two-outcome callback: success carries no data, while error carries an optional
 * message string.
 */
package callbacks2

interface ResultCallback2 {

    fun success()

    fun error(error: String?)
}
