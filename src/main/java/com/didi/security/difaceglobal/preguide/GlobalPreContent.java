/*
 * Texts of the face check's guide as the server sends them: the agreement's title and body,
 * which the agreement page shows.
 */
package com.didi.security.difaceglobal.preguide;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GlobalPreContent implements Serializable {
    public String agreementTitle;
    public String agreementContent;
}
