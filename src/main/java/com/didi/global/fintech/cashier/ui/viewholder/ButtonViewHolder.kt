/*
 * The merchant "return" button of a result page, as the presenters bind it: the same four fields
 * (show, message, type, returnUrl) that MerchantButtonData holds, so the two names are one type.
 */
package com.didi.global.fintech.cashier.ui.viewholder

typealias ButtonViewHolder = MerchantButtonData
