/*
 * Immutable bus event carrying the appeal status that AppealResultAct posts when it exits.
 */
package com.didi.security.difaceglobal.appeal;

public class AppealResultEvent {
    public final int status;

    public AppealResultEvent(int status) {
        this.status = status;
    }
}
