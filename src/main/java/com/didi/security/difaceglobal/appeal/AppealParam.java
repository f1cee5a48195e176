/*
 * What a failed liveness run hands on to its failure page and the appeal flow: the token, the
 * business code, the country (picks the appeal theme), the face session the appeal belongs to,
 * and the Face++ biz token and liveness id the failure page reports.
 */
package com.didi.security.difaceglobal.appeal;

import java.io.Serializable;

public class AppealParam implements Serializable {
    public String token;
    public String bizCode;
    public String country;
    public String faceSessionId;
    public String biz_token;
    public String livenessId;
}
