@file:JvmName("AppButtonKt")

package com.didi.payment.app

import router.UrlRouter

// Registered implementation if present, otherwise the interface defaults
var appWalletButtonConfig: AppWalletButtonConfig =
    UrlRouter.find(AppWalletButtonConfig::class.java).get() ?: object : AppWalletButtonConfig {
    }
