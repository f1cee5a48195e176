/*
 * The request body of a phone top-up order (CsOrderView.createOrder). No file fills or reads its
 * fields, so it is written without them.
 */
package com.didi.consume.phone.model;

import java.io.Serializable;

public class CsCreateOrderBody implements Serializable {
}
