/*
 * Produces the NameScreen used to build a NameInteractor, reading it from
 * NameDataHolder.getRepository() and passing it through Preconditions.e. The static
 * providePresenter is what NameComponent calls; createPresenter and the Provider get() call it
 * with the holder given to the constructor.
 */
package com.telrofen.welcome_sdk.ui.name;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class NamePresenterFactory implements Provider {
    // Counters stepped on every call; some parity branches throw.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private final NameDataHolder presenter;

    public NamePresenterFactory(NameDataHolder presenter) {
        this.presenter = presenter;
    }

    /**
     * Parity of flowState + 49 is fixed before getRepository() but tested only after, so the
     * holder is always queried before either check on this path.
     */
    public static NameScreen providePresenter(NameDataHolder holder) {
        int next = flowState + 49;
        flowCounter = next % 128;
        int parity = next % 2;
        NameScreen screen = c_2.e(holder.getRepository());
        if(parity != 0) {
            throw null;
        }

        int after = flowState + 59;
        flowCounter = after % 128;
        if(after % 2 != 0) {
            int fault = 82 / 0;
        }

        return screen;
    }

    public final NameScreen createPresenter() {
        flowState = (flowCounter + 5) % 128;
        NameScreen screen = providePresenter(this.presenter);
        flowState = (flowCounter + 17) % 128;
        return screen;
    }

    @Override
    public final Object get() {
        flowState = (flowCounter + 55) % 128;
        NameScreen screen = this.createPresenter();
        int next = flowState + 25;
        flowCounter = next % 128;
        if(next % 2 != 0) {
            throw null;
        }

        return screen;
    }
}
