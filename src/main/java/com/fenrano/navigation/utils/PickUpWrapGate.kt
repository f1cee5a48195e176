/*
 * Allows pickup wrapping only when the caller has not disabled it and the toggle is on.
 */
package com.fenrano.navigation.utils

internal class PickUpWrapGate {
    companion object {
        fun isPickUpWrapAllowed(pickUpWrapDisabled: Boolean): Boolean {
            if (pickUpWrapDisabled) return false
            return NaviApolloToggles.isPickUpTypeWrapEnable
        }
    }
}
