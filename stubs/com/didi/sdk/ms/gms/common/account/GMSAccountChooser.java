/*
 * Stand-in for GMSAccountChooser, the Google (GMS) account chooser of the maker's mobile-services
 * SDK (absent). ServiceRegistry binds it to IAccountChooser; nothing in the repository calls a
 * member of it, so it adds none.
 */
package com.didi.sdk.ms.gms.common.account;

import com.didi.sdk.ms.common.account.IAccountChooser;

public class GMSAccountChooser implements IAccountChooser {
}
