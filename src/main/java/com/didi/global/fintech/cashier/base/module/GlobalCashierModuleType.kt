/*
 * Names the functional modules that the global cashier is divided into.
 */
package com.didi.global.fintech.cashier.base.module

enum class GlobalCashierModuleType {
    Core, Merchant, Model, Network, Pix, ThreeDS, Ui, User, FastPay
}
