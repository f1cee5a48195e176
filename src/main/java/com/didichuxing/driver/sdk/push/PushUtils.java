/*
 * Final class with no members, holding no state or behavior.
 */
package com.didichuxing.driver.sdk.push;

public final class PushUtils {

}
