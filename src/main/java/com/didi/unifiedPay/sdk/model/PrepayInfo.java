/*
 * The prepay answer a pay method works on: its result type (0, 2, 3 and 4 are paid through and then
 * polled for the result; 6 asks for the pay password first), the password model the server sends
 * with a password prepay, and the SoFi action whose inner scheme hands the pay to the SoFi app.
 */
package com.didi.unifiedPay.sdk.model;

import java.io.Serializable;

public class PrepayInfo implements Serializable {
    public int resultType;
    /** Present only when the server asks for the pay password; no file reads its fields. */
    public Object mPasswordModel;
    public SofiPayAction sofiPayAction;
}
