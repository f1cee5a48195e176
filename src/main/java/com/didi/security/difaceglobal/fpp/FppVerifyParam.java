/*
 * The verify request of a Face++ liveness run (failure page, from 3): the face session, the token
 * and the extra JSON (user agent).
 */
package com.didi.security.difaceglobal.fpp;

import java.io.Serializable;

public class FppVerifyParam implements Serializable {
    public String sessionId;
    public String token;
    public String extra;
}
