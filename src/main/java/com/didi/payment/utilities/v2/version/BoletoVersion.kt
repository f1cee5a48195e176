/*
 * Enumerates the Boleto versions; None makes BoletoVersionManager fetch the version.
 */
package com.didi.payment.utilities.v2.version

enum class BoletoVersion(value: Int) {
    None(-1),
    V1(1),
    V2(2);
}
