/*
 * Empty final class with no fields or methods, so its instances carry no state.
 */
package com.didichuxing.tracklib.component.phone;

public final class PhoneCallbackToken {
}
