/*
 * Also an empty final class that declares no members at all.
 */
package com.didi.payment.wallet_ui;

public final class WalletUiHolderB {}
