/*
 * Stand-in for GMSType, the Google (GMS) mobile-services type of the maker's mobile-services SDK
 * (absent). ServiceRegistry binds it to IMSType; nothing in the repository calls a member of it,
 * so it adds none.
 */
package com.didi.sdk.ms.gms.common;

import com.didi.sdk.ms.common.type.IMSType;

public class GMSType implements IMSType {
}
