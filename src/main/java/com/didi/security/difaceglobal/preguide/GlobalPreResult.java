/*
 * The pre-guide answer: the agreement content the guide page shows (none when the server sends
 * no agreement).
 */
package com.didi.security.difaceglobal.preguide;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GlobalPreResult implements Serializable {
    public GlobalPreContent guideContent;
}
