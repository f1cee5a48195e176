package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * CacheBucket bucket
 */
public class CacheBucket {
    /**需要被缓存的实体列表*/
    public final List<Object> items = new ArrayList<>();

    /**标注*/
    public String tag;

}
