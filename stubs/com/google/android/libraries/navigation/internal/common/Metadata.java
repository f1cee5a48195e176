// Stand-in for com.google.android.libraries.navigation.internal.common.Metadata, a message type of the Google Navigation SDK's internals (not
// available): the incident report messages only hold it as a field, so it has no members.
package com.google.android.libraries.navigation.internal.common;

public class Metadata {
}
