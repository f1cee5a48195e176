/*
 * Stand-in for IAdOperation, ad operations (ads) of the mobile-services abstraction, from the
 * maker's SDK (absent). No file of the repository calls a member of it; the service table
 * ServiceRegistry binds it to its Google implementation, so only the type is needed.
 */
package com.didi.sdk.ms.ad;

public interface IAdOperation {
}
