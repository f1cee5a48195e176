/*
 * Screen a CPF dialog is opened from, with its string key.
 */
package com.didi.payment.creditcard.mealvoucher

enum class DialogScene(val scene: String) {
    SCENE_PAY("scene_pay"),
    SCENE_CASHIER("scene_cashier"),
    SCENE_CARD_DETAIL("scene_card_detail")
}
