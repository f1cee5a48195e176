/*
 * Checks on the action name of a CashierAction: a row offers an action (shows its arrow and takes
 * taps) only when the server gave one, that is, the name is neither missing nor blank.
 */
package actions

fun String?.isValidAction(): Boolean = !isNullOrBlank()
