/*
 * One chat message a complaint is about, by its id.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMComplainMsgInfo implements Serializable {

    public String id;

    public IMComplainMsgInfo(String id) {
        this.id = id;
    }
}
