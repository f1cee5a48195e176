/*
 * Single static logging entry point taking a tag and a message.
 */
package com.didi.sdk.dpush;

public class DPushLog {

    public static void log(String tag, String msg) {
    }
}
