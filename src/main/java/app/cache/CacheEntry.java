package app.cache;

/**
 * CacheEntry 缓存实体
 */
public class CacheEntry {
    /**
     * Set once when the class is initialized; the int cast keeps only the low 32 bits of the
     * millisecond clock.
     */
    public static final int CREATE_TIME = (int) System.currentTimeMillis();

    public final Object value;
    public final String key;

    public final long ttl; //存活时间
    public final long size; //占用大小

    public String extra1;
    public String extra2;

    /**
     * Unlike ttl and size, the two time fields are mutable and left at 0 by the constructor.
     */
    public long endTime;
    public long startTime;

    public CacheEntry(Object value, String key, long ttl, long size) {
        this.value = value;
        this.key = key;
        this.ttl = ttl;
        this.size = size;
    }
}
