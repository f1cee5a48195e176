// Stand-in for com.google.android.libraries.navigation.internal.abf.do_, an obfuscated update
// message of the Google Navigation SDK's internals (not available): the app only passes it to
// listeners, so it has no members.
package com.google.android.libraries.navigation.internal.abf;

public class do_ {
}
