/*
 * PushServiceBase subclass with no members of its own, marked with @qj.a_2.
 */
package com.didi.sdk.push;

@qj.a_2
public class PushServiceDefault extends PushServiceBase {
}
