/*
 * Holds the ChatView passed at construction and returns it through a package-private getter; the
 * reference is final and never replaced.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

public class CallbackHolder {

    private final ChatView callback;
    private static int stateA;
    private static int stateB = 1;

    public CallbackHolder(ChatView chatView) {
        callback = chatView;
    }

    ChatView getCallback() {
        ChatView callback = this.callback;
        stateA = ((stateB + 75) % 128);
        if (((stateB + 75) % 2) != 0) {
            int i = 66 / 0;
        }
        return callback;
    }
}
