/*
 * Stand-in for the privacy SDK's host resources (com.didiglobal.privacysdk.i, the maker's privacy
 * SDK): a gives the texts (string ids) of the privacy pages, b the host's privacy switches.
 */
package com.didiglobal.privacysdk;

public interface i {
    j a();

    l b();
}
