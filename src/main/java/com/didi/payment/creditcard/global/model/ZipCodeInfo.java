/*
 * Zip-code details carried with a card in CancelCardParam and DeleteCardParam. No caller reads
 * its contents; it only travels with the card, so it is Serializable like its holders.
 */
package com.didi.payment.creditcard.global.model;

import java.io.Serializable;

public class ZipCodeInfo implements Serializable {
}
