/*
 * Stand-in for the privacy SDK's start configuration (com.didiglobal.privacysdk.c_2, the maker's
 * privacy SDK), filled by the host and handed to p_2.v: page opener, user information, texts and
 * switches, delete-account hook, context hook, two flags and the theme of the privacy pages.
 */
package com.didiglobal.privacysdk;

public class c_2 {
    public o_2 a;
    public g_2 b;
    public i c;
    public n_2 d;
    public e_2 e;
    public boolean f;
    public int g;
    public boolean i;
}
