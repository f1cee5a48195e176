/*
 * Joins QueueBase with a Reactive Streams Subscription and adds no members of its own.
 */
package app.rx;

import org.reactivestreams.Subscription;

public interface SubscriptionQueue<T> extends QueueBase<T>, Subscription {
//可订阅队列接口
}
