/*
 * The font-type codes WalletText accepts (its FONT_* constants).
 */
package com.didi.payment.wallet_ui.text

import androidx.annotation.IntDef

/**
 * Lint accepts an Int marked WalletFontType only when it is one of these eleven constants,
 * FONT_NULL included.
 */
@IntDef(
    WalletText.FONT_NULL, WalletText.FONT_REGULAR, WalletText.FONT_BOLD, WalletText.FONT_ITALIC,
    WalletText.FONT_BOLD_ITALIC, WalletText.FONT_THIN, WalletText.FONT_MEDIUM, WalletText.FONT_THIN_ITALIC,
    WalletText.FONT_MEDIUM_ITALIC, WalletText.FONT_EXTRA_BOLD, WalletText.FONT_EXTRA_BOLD_ITALIC
)
/**
 * With source retention the check runs only at build time, and the annotation is not kept in
 * compiled code.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class WalletFontType
