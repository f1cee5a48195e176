/*
 * The pay channel fields of a payment: the third-party pay type and the platform pay type, the
 * numbers PayMethodFactory picks a pay method by.
 */
package com.didi.unifiedPay.sdk.model;

import java.io.Serializable;

public class PayParamObject implements Serializable {
    public int thirdPayType;
    public int platformPayType;
}
