/*
 * Holds one static int identifier, 0x7f0a08c5, read by name from other code.
 */
package com.didiglobal.resource;

public final class R$id {

    private R$id(){}

    public static int invoice_fragment = 0x7f0a08c5;

}
