/*
 * Message payload with a what code, two untyped args, an obj and a data map; obtainFor stamps the
 * handler that will dispatch it and the creation time.
 */
package com.didiglobal.lambo.looper;

import java.util.Map;

public class Message2 {
    public Object obj;
    public Object arg1;
    public Object arg2;
    public int what;
    public Map<String, Object> data;

    /**
     * MessageLooper dispatches through target, so a posted message needs it set, which obtainFor
     * does.
     */
    MessageHandler target;
    public long when;

    public static Message2 obtain(){
        return new Message2();
    }

    public static Message2 obtainFor(MessageHandler messageHandler) {
        Message2 result = Message2.obtain();
        result.target = messageHandler;
        result.when = System.currentTimeMillis();
        return result;
    }
}
