/*
 * Forwards each send-button click that DebouncedClickListener lets through to handleClick on to
 * the owning chat fragment's onBtnSendClicked.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.View;

import binding.DebouncedClickListener;

class SendButtonClickListener extends DebouncedClickListener {
    private static int flowState;
    private static int flowCounter = 1;

    /**
     * Set once in the constructor; the view binding creates one listener for each fragment it
     * binds.
     */
    private VideoConferenceChatFragment fragment;

    SendButtonClickListener(VideoConferenceChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View view) {
        flowCounter = (flowState + 55) % 128;
        fragment.onBtnSendClicked();
        flowCounter = (flowState + 103) % 128;
    }
}
