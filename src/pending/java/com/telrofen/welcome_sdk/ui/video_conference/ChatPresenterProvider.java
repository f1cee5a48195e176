/*
 * Supplies the ChatView that a presenter reports to, taken from a CallbackHolder's callback.
 * ChatComponent calls the static providePresenter directly with its own holder. An instance wraps
 * one holder so the same lookup can be reached through the javax.inject Provider interface, where
 * get delegates to createPresenter and then to providePresenter.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class ChatPresenterProvider implements Provider {
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * The holder whose callback createPresenter and get return.
     */
    private final CallbackHolder module;

    public ChatPresenterProvider(CallbackHolder callbackHolder) {
        this.module = callbackHolder;
    }

    /**
     * Reads getCallback at each call rather than caching it, so the result follows the callback
     * the holder carries at that moment.
     */
    public static ChatView providePresenter(CallbackHolder callbackHolder) {
        int step = flowCounter + 51;
        flowState = step % 128;
        int parity = step % 2;
        ChatView chatView = c_2.e(callbackHolder.getCallback());
        if (parity != 0) {
            throw null;
        }
        return chatView;
    }

    /**
     * Same lookup as providePresenter, bound to this instance's holder.
     */
    public final ChatView createPresenter() {
        flowCounter = (flowState + 103) % 128;
        ChatView chatView = providePresenter(this.module);
        flowState = (flowCounter + 95) % 128;
        return chatView;
    }

    @Override
    public final Object get() {
        int step = flowCounter + 31;
        flowState = step % 128;
        if (step % 2 != 0) {
            createPresenter();
            throw null;
        }
        return createPresenter();
    }
}
