/*
 * The parameters of intercepting a payment with an expired card; the interception flow reads none
 * of their values.
 */
package com.didi.sdk.global;

import java.io.Serializable;

public class DidiGlobalCardExpireInterceptData {

    public static class CardExpireInterceptParam implements Serializable {
    }
}
