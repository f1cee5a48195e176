/*
 * An RxJava Flowable subscriber that also offers a boolean test for each element.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;

public interface FilterPredicate<T> extends FlowableSubscriber<T> {
    boolean test(T t);
}
