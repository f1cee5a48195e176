/*
 * Stand-in for GMSAdOperation, the Google (GMS) ad operations of the maker's mobile-services SDK
 * (absent). ServiceRegistry binds it to IAdOperation; nothing in the repository calls a member of
 * it, so it adds none.
 */
package com.didi.sdk.ms.gms.ad;

import com.didi.sdk.ms.ad.IAdOperation;

public class GMSAdOperation implements IAdOperation {
}
