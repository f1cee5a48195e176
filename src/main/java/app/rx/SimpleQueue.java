/*
 * Minimal queue contract in which poll is the only method allowed to throw a checked exception.
 */
package app.rx;

public interface SimpleQueue<T> {

    boolean offer(T value);    //入队

    T poll() throws Exception;     //移除并返回队首元素

    boolean isEmpty();    //是否为空队列

    void clear();    //清除队列全部元素,清空队列
}
