/*
 * Turns IndexItem lists into their index tags and sorts items by tag, so an index bar and its list
 * can agree. Both helpers are static and hold no state.
 */
package com.didi.sdk.global.indexbar.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import indexbar.IndexItem;

@Deprecated
public class IndexListUtils {

    /**
     * 从List中提取索引标签列表
     * @param list
     * @param <T>
     * @return  返回所有元素的索引标签列表
     */
    public static <T extends IndexItem> List<String> toNameList(List<T> list) {
        // 创建一个字符串列表用来接收从List中提取的索引标签
        List<String> names = new ArrayList<>();
        // 遍历所有元素
        for (T t : list) {
            // 将元素的索引标签加入字符串列表
            names.add(t.getIndexTag());
        }
        // The result has one tag per item, in list order, with duplicates kept. An empty list
        // gives an empty list.
        return names;
    }


    /**
     * 按索引标签排序，"#"排在最后
     * @param list
     * @param <T>
     */
    public static <T extends IndexItem> void sortItems(List<T> list) {
        // Collections.sort is stable, so items with equal tags keep their relative order.
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                if (lhs.getIndexTag().equals("#") && rhs.getIndexTag().equals("#")) {
                    return 0;
                }
                if (lhs.getIndexTag().equals("#")) {
                    return 1;
                }
                if (rhs.getIndexTag().equals("#")) {
                    return -1;
                }
                // Otherwise plain String.compareTo decides, which orders by character code:
                // ["#","b","B","A"] sorts to ["A","B","b","#"].
                return lhs.getIndexTag().compareTo(rhs.getIndexTag());
            }
        });
    }
}
