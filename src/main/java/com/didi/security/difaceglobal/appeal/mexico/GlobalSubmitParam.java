/*
 * The form fields of an appeal submission (AppealMaterialSubmitter sends them with the photos):
 * the token and face session of the failed check, the chosen appeal type and the language.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import java.io.Serializable;

public class GlobalSubmitParam implements Serializable {
    public String token;
    public String sessionId;
    public String appealType;
    public String language;
}
