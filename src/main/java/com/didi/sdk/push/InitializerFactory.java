/*
 * Final class that declares no members or constructors.
 */
package com.didi.sdk.push;

public final class InitializerFactory {
}
