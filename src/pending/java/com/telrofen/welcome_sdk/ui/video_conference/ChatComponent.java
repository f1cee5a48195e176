/*
 * Builds the video-conference activity's presenter from a CallbackHolder and a WelcomeComponent,
 * then writes it into the activity. A caller gets a builder from builder(), sets both inputs and
 * calls build. build rejects a missing input through Preconditions before it creates the
 * component. injectMembers then creates a VideoConferencePresenter from the WelcomeComponent's
 * repository and the ChatView that ChatPresenterProvider takes from the CallbackHolder. It hands
 * that presenter to SessionFieldInjector, which stores it in the activity's presenter field.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class ChatComponent implements ActivityInjector {
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Source of the welcome repository that every presenter built here receives.
     */
    private final WelcomeComponent commonsComponent;
    /**
     * Passed to ChatPresenterProvider, which reads its callback to get the presenter's view.
     */
    private final CallbackHolder chatModule;
    private final ChatComponent self = this;

    public static final class ChatComponentBuilder {
        private static int flowState;
        private static int flowCounter = 1;
        private CallbackHolder module;
        private WelcomeComponent commonsComponent;

        /**
         * Reached from builder(); the byte argument only picks this overload and is not read.
         */
        ChatComponentBuilder(byte marker) {
            this();
        }

        /**
         * Must be called before build, or build fails its requirement check for CallbackHolder.
         */
        public final ChatComponentBuilder setModule(CallbackHolder callbackHolder) {
            flowCounter = (flowState + 71) % 128;
            this.module = c_2.b(callbackHolder);
            flowCounter = (flowState + 1) % 128;
            return this;
        }

        /**
         * Must be called before build, or build fails its requirement check for WelcomeComponent.
         */
        public final ChatComponentBuilder setCommonsComponent(WelcomeComponent welcomeComponent) {
            flowCounter = (flowState + 11) % 128;
            this.commonsComponent = c_2.b(welcomeComponent);
            int step = flowState + 37;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * checkBuilderRequirement fails on whichever required input is still null, testing module
         * before commonsComponent. The new component keeps references to both inputs, so a later
         * change to the builder does not reach it.
         */
        public final ActivityInjector build() {
            Preconditions.checkBuilderRequirement(this.module, CallbackHolder.class);
            Preconditions.checkBuilderRequirement(this.commonsComponent, WelcomeComponent.class);
            ChatComponent chatComponent = new ChatComponent(this.module, this.commonsComponent);
            int step = flowState + 83;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return chatComponent;
        }

        private ChatComponentBuilder() {}
    }

    /**
     * Each call returns a separate builder with both inputs unset.
     */
    public static ChatComponentBuilder builder() {
        ChatComponentBuilder builder = new ChatComponentBuilder((byte) 0);
        flowCounter = (flowState + 59) % 128;
        return builder;
    }

    @Override
    public final void injectMembers(VideoConferenceActivity videoConferenceActivity) {
        flowState = (flowCounter + 57) % 128;
        injectActivity(videoConferenceActivity);
        int step = flowState + 73;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private VideoConferenceActivity injectActivity(VideoConferenceActivity videoConferenceActivity) {
        int step = flowCounter + 89;
        flowState = step % 128;
        if (step % 2 != 0) {
            SessionFieldInjector.injectSession(videoConferenceActivity, createChatSession());
            throw null;
        }
        SessionFieldInjector.injectSession(videoConferenceActivity, createChatSession());
        return videoConferenceActivity;
    }

    /**
     * Constructs a new presenter on every call, so each injection gives the activity its own
     * instance. The repository comes from commonsComponent and the view from chatModule's
     * callback.
     */
    private VideoConferencePresenter createChatSession() {
        VideoConferencePresenter presenter = new VideoConferencePresenter(c_2.d(this.commonsComponent.getWelcomeRepository()), ChatPresenterProvider.providePresenter(this.chatModule));
        int step = flowState + 87;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return presenter;
    }

    /**
     * Private, so build is the only way to create a component, and it has already checked both
     * arguments.
     */
    private ChatComponent(CallbackHolder callbackHolder, WelcomeComponent welcomeComponent) {
        this.commonsComponent = welcomeComponent;
        this.chatModule = callbackHolder;
    }
}
