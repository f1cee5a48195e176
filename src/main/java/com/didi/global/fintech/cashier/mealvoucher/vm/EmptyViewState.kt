/*
 * Outcome of a channel-list load: NONE has items, EMPTY has none, and RETRY means the load failed.
 */
package com.didi.global.fintech.cashier.mealvoucher.vm

enum class EmptyViewState {
    NONE,
    EMPTY,
    RETRY,
}
