/*
 * Where a back request came from when the payment page asks its presenter whether to consume it.
 */
package com.didi.unifiedPay.component.model;

public enum BackKeyType {
    BackKey
}
