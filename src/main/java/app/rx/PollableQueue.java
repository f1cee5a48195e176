/*
 * Narrows SimpleQueue so that poll declares no checked exception and callers need no try/catch.
 */
package app.rx;

public interface PollableQueue<T> extends SimpleQueue<T> {

    @Override
    T poll();

}
//移除并返回队首元素，不抛出受检异常
