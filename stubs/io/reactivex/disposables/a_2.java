/*
 * Stand-in for RxJava's Disposable under the obfuscated name a_2 that the identity SDK's copy of
 * RxJava gives it: d disposes the subscription.
 */
package io.reactivex.disposables;

public interface a_2 {
    void d();
}
