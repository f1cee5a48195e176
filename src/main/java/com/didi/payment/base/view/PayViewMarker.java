/*
 * Declares an empty final class with no members or behaviour.
 */
package com.didi.payment.base.view;

public final class PayViewMarker {
}
