/*
 * A deferred action that the receiver runs once, when the moment named by the parameter it is
 * passed in (success, cancel, failure...) comes.
 */
package app.callback

fun interface ActionCallback {
    fun execute()
}
