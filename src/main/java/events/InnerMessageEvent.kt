/*
 * EventBus event carrying the inner message of a driver push (the "inner_message" field).
 */
package events

data class InnerMessageEvent(val message: String)
