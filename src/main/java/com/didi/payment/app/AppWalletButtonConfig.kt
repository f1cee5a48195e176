/*
 * Button style of the host app: a wallet button config that a host registers with the router
 * (ZaldaNixButtonConfig in the driver app); with none registered the IWalletButtonConfig defaults
 * apply.
 */
package com.didi.payment.app

import com.didi.payment.wallet_ui.config.IWalletButtonConfig

interface AppWalletButtonConfig : IWalletButtonConfig
