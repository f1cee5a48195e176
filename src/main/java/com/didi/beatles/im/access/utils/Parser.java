/*
 * Reads an operation card's message content (JSON): its type and template numbers (-1 when the
 * content is not a JSON object or lacks them) and the template-1 card itself.
 */
package com.didi.beatles.im.access.utils;

import com.didi.beatles.im.access.msg.OperationMsgT1;
import com.didi.beatles.im.utils.IMJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class Parser {

    private Parser() {
    }

    public static int parseType(String content) {
        return intField(content, "type");
    }

    public static int parseTemplate(String content) {
        return intField(content, "template");
    }

    public static OperationMsgT1 parseOperationMsgT1(String content) {
        return IMJsonUtil.parseObject(content, OperationMsgT1.class);
    }

    private static int intField(String content, String name) {
        if (content == null) {
            return -1;
        }
        try {
            return new JSONObject(content).optInt(name, -1);
        } catch (JSONException e) {
            return -1;
        }
    }
}
