// Stand-in for com.google.android.libraries.navigation.internal.kw.ai_2, the Google Navigation
// SDK's obfuscated metric keys (not available): r is the key the navigation helper records its
// adjusted values under.
package com.google.android.libraries.navigation.internal.kw;

public final class ai_2 {
    public static final ai_2 r = new ai_2("r");

    private final String name;

    private ai_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
