/*
 * Stand-in for the common interface library's permission-text provider (commoninterfacelib
 * permission d_2, obfuscated name; not in the repository): a gives the text that explains a
 * permission, b the label of the button to the settings, c the cancel label.
 */
package com.didi.commoninterfacelib.permission;

public interface d_2 {
    String a(String permission);

    String b();

    String c();
}
