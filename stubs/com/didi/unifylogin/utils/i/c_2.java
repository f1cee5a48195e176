/*
 * Stand-in for the sign-in SDK's country entry (com.didi.unifylogin.utils.i, obfuscated c_2; the
 * SDK is not served by any registry): the element type of the phone page's country list
 * (LoginPhoneView.getCountryList). No file reads its members, so it is a type without members.
 */
package com.didi.unifylogin.utils.i;

public class c_2 {
}
