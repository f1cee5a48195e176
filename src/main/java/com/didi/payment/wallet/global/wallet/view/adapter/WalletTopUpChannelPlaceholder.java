/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.payment.wallet.global.wallet.view.adapter;

public final class WalletTopUpChannelPlaceholder {
}
