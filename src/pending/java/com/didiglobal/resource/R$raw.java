/*
 * Holds one static int identifier, 0x7f120072, read by name from other code.
 */
package com.didiglobal.resource;

public final class R$raw {

    private R$raw(){

    }

    public static int pay_successed = 0x7f120072;

}
