/*
 * Empty final class that declares no members, so its instances hold no data.
 */
package com.didichuxing.tracklib.component.phone;

public final class PhoneListenerToken {
}
