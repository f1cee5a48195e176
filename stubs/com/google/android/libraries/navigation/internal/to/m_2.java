// Stand-in for com.google.android.libraries.navigation.internal.to.m_2, an obfuscated interface of the Google Navigation SDK's internals
// (not available): the navigation-event sink that internal.tp.y_2 implements, fanning each call out to its listeners.
// It takes the same calls as the listeners it fans out to (aa_2), so it is one.
package com.google.android.libraries.navigation.internal.to;

public interface m_2 extends aa_2 {
}
