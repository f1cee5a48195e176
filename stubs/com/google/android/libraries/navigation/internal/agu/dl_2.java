// Stand-in for com.google.android.libraries.navigation.internal.agu.dl_2, the obfuscated raw message info of the
// Google Navigation SDK's protobuf-lite runtime (not available): a message's default instance, its
// encoded field layout and the objects that layout refers to.
package com.google.android.libraries.navigation.internal.agu;

public class dl_2 {
    private final Object defaultInstance;
    private final String info;
    private final Object[] objects;

    public dl_2(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    public Object getDefaultInstance() {
        return defaultInstance;
    }

    public String getInfo() {
        return info;
    }

    public Object[] getObjects() {
        return objects;
    }
}
