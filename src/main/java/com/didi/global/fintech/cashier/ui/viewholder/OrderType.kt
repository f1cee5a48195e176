/*
 * The two order kinds: with a deduction or without one.
 */
package com.didi.global.fintech.cashier.ui.viewholder

enum class OrderType {
    Deduction,
    NoDeduction
}
