/*
 * A link an IM card opens, as the card's JSON gives it: the Android link.
 */
package com.didi.beatles.im.api.entity;

import java.io.Serializable;

public class IMCommonLinkBody implements Serializable {

    public LinkAndroid linkAndroid;

    public static class LinkAndroid implements Serializable {
        public String link;
    }
}
