/*
 * Stand-in for GMSTokenOperation, the Google (GMS) push-token operations of the maker's mobile-
 * services SDK (absent). ServiceRegistry binds it to ITokenOperation; nothing in the repository
 * calls a member of it, so it adds none.
 */
package com.didi.sdk.ms.gms.push;

import com.didi.sdk.ms.push.ITokenOperation;

public class GMSTokenOperation implements ITokenOperation {
}
