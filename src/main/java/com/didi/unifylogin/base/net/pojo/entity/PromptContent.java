/*
 * One row of a prompt page: a tag and its message. The account pages fill it from their own rows
 * under other names: the title is the tag, the detail or content the message; the icon and a
 * description are kept with the row.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;

public class PromptContent implements Serializable {
    private String tag;
    private String msg;
    private String icon;
    private String description;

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

    public PromptContent setContent(String content) {
        return setMsg(content);
    }

    public PromptContent setDescription(String description) {
        this.description = description;
        return this;
    }

    public PromptContent setIcon(String icon) {
        this.icon = icon;
        return this;
    }
}
