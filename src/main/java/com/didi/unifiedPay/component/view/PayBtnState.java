/*
 * States of the pay button on the unified-pay page: off, ready, paying (progress on the button)
 * and paid.
 */
package com.didi.unifiedPay.component.view;

public enum PayBtnState {
    DISABLE,
    ENABLE,
    LOADING,
    SUCCESS
}
