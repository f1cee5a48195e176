// Stand-in for com.google.android.libraries.navigation.internal.bk.bg_2, an obfuscated value type of the Google Navigation SDK's internals (not
// available): the app's navigation event fan-out (internal.tp) only passes it on, so it has no
// members.
package com.google.android.libraries.navigation.internal.bk;

public class bg_2 {
}
