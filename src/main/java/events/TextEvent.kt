/*
 * EventBus event carrying the text of a driver push (the "text" field) and its type; posted
 * sticky, so the latest one reaches subscribers that register later.
 */
package events

data class TextEvent(val text: String, val type: Int)
