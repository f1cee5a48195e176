/*
 * Navigation bar config of the fintech look: the default bar layout and title styling of
 * IWalletNavigationConfig, shared by every FintechNavigationBar.
 */
package com.didi.payment.fintech

import com.didi.payment.wallet_ui.config.IWalletNavigationConfig

object FintechNavigationBarConfig : IWalletNavigationConfig
