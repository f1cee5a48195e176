/*
 * Joins the QueueBase contract with RxJava's Disposable and adds no members of its own.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface DisposableQueue<T> extends QueueBase<T>, Disposable {
// 可丢弃队列接口
}
