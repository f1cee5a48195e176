/*
 * An empty final class with no fields or methods, holding no state.
 */
package com.didi.unifiedPay.component.widget.loading;

public final class LoadingHolder {
}
