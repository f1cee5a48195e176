/*
 * System dialog config of the app: one shared instance with the default layout and buttons of
 * IDialogSystemConfig, used by every AppSystemContent.
 */
package com.didi.payment.app

import com.didi.payment.wallet_ui.config.IDialogSystemConfig

object AppDialogSystemConfig : IDialogSystemConfig
