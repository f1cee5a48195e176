/*
 * Stand-in for NativeToJavaExecutor of the Google Navigation SDK (com.google.android.apps.gmm.jni.
 * util, not served by any registry): the executor the SDK's native code hands Java work to. Only
 * passed through here.
 */
package com.google.android.apps.gmm.jni.util;

public class NativeToJavaExecutor {
}
