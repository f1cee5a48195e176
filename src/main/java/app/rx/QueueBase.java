package app.rx;

import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * 可融合队列的基础接口，即 RxJava 的 QueueFuseable
 */
public interface QueueBase<T> extends QueueFuseable<T> {
}
