/*
 * Declares an empty final class with no members.
 */
package com.didi.sdk.push.tencent.control;

public final class PushConnHelper {
}
