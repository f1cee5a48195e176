/*
 * Wraps a WelcomeListener for the onboarding flow. Session and section callbacks, events, errors,
 * cancels and successes all end up at that listener, and all but the session callback go through
 * IncodeWelcome static helpers that also get the matching CompositeDisposable array and, for error
 * and cancel, the owning IncodeWelcome. Two static int fields, shared by every instance, are
 * rewritten on each callback as a sum modulo 128 of the other field. The parity of that sum picks a
 * branch, so the order of earlier calls decides which path a later call takes.
 */
package com.telrofen.welcome_sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.data.Event;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

/**
 * One instance keeps a single listener and its three action arrays for its whole life, because no
 * field is assigned outside the constructor.
 */
final class OnboardingFlowForwarder extends IncodeWelcome.WelcomeListener {

    private IncodeWelcome owner;
    private IncodeWelcome.WelcomeListener listener;
    /**
     * The arrays are held by reference and only handed to the IncodeWelcome helpers, never read
     * here.
     */
    private CompositeDisposable[] errorActions;
    private CompositeDisposable[] successActions;
    private CompositeDisposable[] cancelActions;
    // Control-flow counters; some parities deliberately throw.
    private static int stateCounter;
    /**
     * This field starts at 1 and stateCounter starts at 0, so a first onOnboardingSectionCompleted
     * computes 1 + 73 = 74, which is even, and takes the else branch.
     */
    private static int stateToken = 1;

    OnboardingFlowForwarder(IncodeWelcome owner, IncodeWelcome.WelcomeListener listener,
                            CompositeDisposable[] successActions, CompositeDisposable[] errorActions,
                            CompositeDisposable[] cancelActions) {
        this.owner = owner;
        this.listener = listener;
        this.successActions = successActions;
        this.errorActions = errorActions;
        this.cancelActions = cancelActions;
    }

    @Override
    public final void onOnboardingSessionCreated(String a_idLang, String a_showConferenceScreenAdds, String flowType) {
        stateToken = (stateCounter + 121) % 128;
        listener.onOnboardingSessionCreated(a_idLang, a_showConferenceScreenAdds, flowType);
        stateToken = (stateCounter + 35) % 128;
    }

    @Override
    public final void onOnboardingSectionCompleted(String nextSection) {
        int i = stateToken + 73;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            IncodeWelcome.access$55600(successActions, listener, nextSection);
            // The odd-sum branch calls the helper first and then divides by zero, so the helper's
            // effects stand when ArithmeticException propagates.
            int trap = 83 / 0;
        } else {
            IncodeWelcome.access$55600(successActions, listener, nextSection);
        }
    }

    @Override
    public final void onEvent(@NonNull Event event, @Nullable HashMap<String, Object> metadata) {
        // This uses the same +73 offset as onOnboardingSectionCompleted, so while stateToken is
        // unchanged both methods take the same branch.
        int i = stateToken + 73;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            IncodeWelcome.access$47600(listener, event, metadata);
            throw null;
        }
        IncodeWelcome.access$47600(listener, event, metadata);
    }

    @Override
    public final void onError(Throwable t) {
        int i = stateToken + 69;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            IncodeWelcome.access$44500(owner, errorActions, listener, t);
            throw null;
        }
        IncodeWelcome.access$44500(owner, errorActions, listener, t);
    }

    @Override
    public final void onUserCancelled() {
        stateToken = (stateCounter + 77) % 128;
        IncodeWelcome.access$53400(owner, cancelActions, listener);
        int i = stateCounter + 35;
        stateToken = i % 128;
        if (i % 2 == 0) {
            int trap = 33 / 0;
        }
    }

    @Override
    public final void onSuccess() {
        stateCounter = (stateToken + 57) % 128;
        IncodeWelcome.access$36400(successActions, listener);
        int i = stateToken + 99;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
