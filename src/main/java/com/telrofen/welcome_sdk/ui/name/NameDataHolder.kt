/*
 * Keeps the NameScreen passed in at construction and hands it out through a getter that first
 * updates a shared companion counter.
 */
package com.telrofen.welcome_sdk.ui.name

class NameDataHolder(repository: NameScreen) {

    companion object {
        private var stateCounter = 1
        private var counterKey = 0
    }

    val repository: NameScreen = repository
        get() {
            val next = counterKey + 95
            stateCounter = next.rem(128)
            if (next.rem(2) == 0) {
                throw NullPointerException()
            }
            return field
        }
}
