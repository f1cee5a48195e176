/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, a vendor AAR no registry serves):
 * the listener told when the ids are available.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
