/*
 * An empty final class with no fields or methods.
 */
package com.didi.global.fintech.cashier.ui.widget.tickerview;

public final class TickerDefaults {
}
