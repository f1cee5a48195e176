/*
 * The answer to an appeal submission: the appeal's state (2: under review, 3: failed) and its
 * text.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import java.io.Serializable;

public class SubmitResult implements Serializable {
    public int status;
    public String desc;
}
