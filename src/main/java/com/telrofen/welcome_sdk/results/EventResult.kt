/*
 * Pairs an Event with an optional map of string-keyed event data.
 */
package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.Event

data class EventResult constructor(val event: Event, val eventData: HashMap<String, Any>?)
