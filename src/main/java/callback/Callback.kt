/*
 * A one-result callback (survey dialogs: the survey data fetched, the option or text the user
 * chose); onResult gets the value, or null when there is none.
 */
package callback

fun interface Callback<T> {
    fun onResult(t: T?)
}
