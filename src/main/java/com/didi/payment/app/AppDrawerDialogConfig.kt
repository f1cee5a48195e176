/*
 * Drawer config of the app: one shared instance with the default layout and buttons of
 * IDialogDrawerConfig, used by every AppDrawerContent.
 */
package com.didi.payment.app

import com.didi.payment.wallet_ui.config.IDialogDrawerConfig

object AppDrawerDialogConfig : IDialogDrawerConfig
