/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, a vendor AAR no registry serves):
 * the supplier of the advertising ids handed to the listener.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
