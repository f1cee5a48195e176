/*
 * Extra info the IM server sends with a helper (service) message: the activity it belongs to.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMMessageDownExtend implements Serializable {
    public long activity_id;
}
