/*
 * Stand-in for RxJava's CompositeDisposable under the obfuscated name a_2 that the identity SDK's
 * copy of RxJava gives it (the served class is final, so this one holds one): c adds a
 * subscription, d disposes all of them, and one added after that is disposed at once.
 */
package io.reactivex.disposables;

public class a_2 implements Disposable {
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public boolean c(Disposable disposable) {
        return subscriptions.add(disposable);
    }

    public void d() {
        subscriptions.dispose();
    }

    @Override
    public void dispose() {
        d();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }
}
