/*
 * The business side of a complaint: the session it is about and the product that session belongs
 * to.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMComplainSubmitData implements Serializable {

    public long sid;
    public int productId;

    public IMComplainSubmitData(long sid, int productId) {
        this.sid = sid;
        this.productId = productId;
    }
}
