/*
 * One row of a prompt page: a tag and its message. The account pages fill it from their own rows
 * under other names: the title is the tag, the detail the message; the icon is kept with the row.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;

public class PromptContent implements Serializable {
    private String tag;
    private String msg;
    private String icon;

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

    public PromptContent setTitle(String title) {
        return setTag(title);
    }

    public PromptContent setDetail(String detail) {
        return setMsg(detail);
    }

    public PromptContent setIcon(String icon) {
        this.icon = icon;
        return this;
    }
}
