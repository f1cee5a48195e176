/*
 * Answer to the OCR verification of a card the server asked to see (errno 0: verified).
 */
package com.didi.payment.creditcard.global.model.bean;

public class OCRVerifyInfo extends BaseResult {
}
