/*
 * Casts each received value to SettingsInfo and passes it to IncodeWelcome.handleSettingsInfo; a
 * null value passes through the cast unchanged.
 */
package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.data.remote.beans.SettingsInfo;

import functions.ValueConsumer;

public final class ResponseConsumer implements ValueConsumer {

    private final IncodeWelcome.WelcomeCallback welcomeCallback;

    public ResponseConsumer(IncodeWelcome.WelcomeCallback welcomeCallback) {
        this.welcomeCallback = welcomeCallback;
    }

    @Override
    public final void accept(Object obj) {
        IncodeWelcome.handleSettingsInfo(this.welcomeCallback, (SettingsInfo) obj);
    }
}
