/*
 * An empty final class with no fields, methods or behavior.
 */
package com.didi.payment.wallet_ui;

public final class WalletUiHolderA {}
