/*
 * Shows a server's pix-key message as a wallet success toast (the same toast analysisResult shows
 * for a finished request).
 */
package com.didi.payment.wallet.global.pix

import com.didi.payment.wallet_ui.WalletToast

fun CharSequence.toast() = WalletToast.toastSuccess(this)
