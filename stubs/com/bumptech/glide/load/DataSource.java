// Stand-in for Glide's com.bumptech.glide.load.DataSource (Glide is not served here).
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
