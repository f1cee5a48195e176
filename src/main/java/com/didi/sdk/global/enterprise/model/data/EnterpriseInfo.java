/*
 * The enterprise (company) payment information of the payment SDK, as an EnterpriseInfoHolder keeps
 * one. Its only user stores and returns it whole and reads no field, so none is declared.
 */
package com.didi.sdk.global.enterprise.model.data;

public class EnterpriseInfo {
}
