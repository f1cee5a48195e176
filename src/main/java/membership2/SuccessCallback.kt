/*
 * Parameterless callback invoked when an operation succeeds, carrying no result data.
 */
package membership2

interface SuccessCallback {
    fun onSuccess()
}
