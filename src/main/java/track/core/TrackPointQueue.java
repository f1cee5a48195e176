/*
 * Keeps a thread-safe FIFO cache of timestamped track points. add passes each point through a rate
 * check and a duplicate-timestamp check against lastItem, appends it, and then prunes points older
 * than maxAge; lastItem always records the last accepted point. Readers can copy the cache
 * (snapshot, lastN) or empty it while taking its contents (drainAll).
 */
package track.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.ExpirableItem;
import com.didichuxing.tracklib.util.TrackUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 队列:轨迹点的缓存 注意目前本类没有对size进行保护
 */
public class TrackPointQueue<T extends ExpirableItem> {

    /**
     * 缓存最后一个位置点
     */
    private T lastItem;
    /**
     * 缓存的点过期的时间间隔
     */
    private long maxAge;
    /**
     * 缓存的轨迹点
     */
    private Queue<T> queue = new ConcurrentLinkedQueue<T>();

    /**
     * 添加缓存的轨迹点间隔
     */
    private long minInterval = 0;
    /**
     * 是否接受全部
     */
    private boolean acceptAll;

    /**
     * Passes acceptAll as true, which turns off the duplicate-timestamp check.
     */
    public TrackPointQueue(long maxAge) {
        this(maxAge, true);
    }

    /**
     * 判断是否和上一个点为相同点
     */
    private boolean isDifferentFromLast(@NonNull T itemToAdd) {

        return acceptAll || lastItem == null || itemToAdd.getTimeStamp() != lastItem.getTimeStamp();
    }

    /**
     * 轨迹点添加的频率
     *
     * @return true为点的添加频率低于阈值
     */
    private boolean isNotTooFrequent(@NonNull T item) {
        if (minInterval <= 0 || lastItem == null) {
            return true;
        } else {
            long interval = item.getTimeStamp() - lastItem.getTimeStamp();
            // With minInterval 1000 and a last timestamp of 5000, a point at 5500 is rejected
            // while points at 6000 and 4000 pass. Equal or earlier timestamps are left to
            // isDifferentFromLast.
            return interval <= 0 || interval >= minInterval;
        }
    }

    /**
     * 添加一个轨迹点
     */
    public void add(T itemToAdd) {
        // A rejected point changes neither the queue nor lastItem, so the next point is still
        // measured against the last accepted one.
        if (itemToAdd != null
                && isNotTooFrequent(itemToAdd)
                && isDifferentFromLast(itemToAdd)) {
            // 当前轨迹点不和最后一个位置点一致
            queue.add(itemToAdd);
            //删除过时的点
            TrackUtils.removeExpired(queue, maxAge);
            //列表最终添加的最后一个轨迹点
            lastItem = itemToAdd;
        }
    }

    /**
     * 清除缓存的轨迹点
     */
    public void clear() {
        // lastItem is kept, so filtering after clear still compares against the point accepted
        // before it.
        queue.clear();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * 释放所有的轨迹点
     */
    public List<T> drainAll() {
        List<T> ret = new LinkedList<T>();
        // Because items are polled one at a time, an item added during the drain is either
        // returned here or stays in the queue.
        for (; ; ) {
            T item = queue.poll();
            if (item == null) break;
            ret.add(item);
        }
        return ret;
    }

    /**
     * 获取所有的轨迹点的副本
     */
    public List<T> snapshot() {
        return new ArrayList<T>(queue);
    }

    /**
     * 获取最近n个元素的快照
     */
    public List<T> lastN(int n) {
        int count = 0;
        List<T> ret = new ArrayList<T>(n);
        // With 5 queued items and n = 2, startAt is 3, so items 4 and 5 are returned. An n larger
        // than the size returns everything.
        final int startAt = Math.max(0, queue.size() - n);
        for (T v : queue) {
            count++;
            if (count > startAt) {
                ret.add(v);
            }
        }
        return ret;
    }

    @Nullable
    public T getLast() {
        return lastItem;
    }

    /**
     * 设置过期时间值
     */
    public void setMaxAge(final long maxAgeInMillis) {
        this.maxAge = maxAgeInMillis;
    }

    /**
     * 添加到队列的轨迹点的间隔
     */
    public void setMinInterval(long minIntervalInMillis) {
        this.minInterval = minIntervalInMillis;
    }

    /**
     * 队列的长度
     */
    public int size() {
        return queue.size();
    }

    /**
     * 轨迹点list
     */
    public TrackPointQueue(long maxAge, boolean acceptAll) {
        this.maxAge = maxAge;
        this.acceptAll = acceptAll;
    }
}
