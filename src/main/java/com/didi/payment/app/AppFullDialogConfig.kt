/*
 * Full-screen dialog config of the app: one shared instance with the default title row, insert
 * view and buttons of IDialogFullConfig, used by every AppFullContent.
 */
package com.didi.payment.app

import com.didi.payment.wallet_ui.config.IDialogFullConfig

object AppFullDialogConfig : IDialogFullConfig
