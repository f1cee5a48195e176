// Stand-in for Glide's com.bumptech.glide.load.engine.DiskCacheStrategy (Glide is not served
// here). The stand-in keeps no disk cache; the strategy is only carried with the request.
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy("ALL");
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy("NONE");
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy("DATA");
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy("RESOURCE");
    /** Glide 3's name for keeping the fetched data (Glide 4's DATA). */
    public static final DiskCacheStrategy SOURCE = new DiskCacheStrategy("SOURCE");
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy("AUTOMATIC");

    private final String name;

    private DiskCacheStrategy(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
