/*
 * The ids an appeal submission carries (AppealLauncher copies them from the AppealParam): the
 * token and the face session.
 */
package com.didi.security.difaceglobal.appeal;

import java.io.Serializable;

public class SubmitParam implements Serializable {
    public String token;
    public String faceSessionId;
}
