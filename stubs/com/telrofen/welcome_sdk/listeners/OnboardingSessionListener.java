/*
 * Stand-in for the identity-verification SDK's session listener (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk).
 */
package com.telrofen.welcome_sdk.listeners;

public interface OnboardingSessionListener {
    void onOnboardingSessionCreated(String token, String interviewId, String region);

    void onError(Throwable e);

    void onUserCancelled();
}
