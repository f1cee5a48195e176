/*
 * Marks the models that a wallet home (v2) row can carry, so WalletHomeHolderData and the view
 * holders can take any of them.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

interface IData
