/*
 * One row of a prompt page: a tag and its message.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;

public class PromptContent implements Serializable {
    private String tag;
    private String msg;

    public String getTag() {
        return tag;
    }

    public PromptContent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public PromptContent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
