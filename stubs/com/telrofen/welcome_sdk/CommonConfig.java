/*
 * Stand-in for the identity-verification SDK's UI settings (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): close button and exit confirmation.
 */
package com.telrofen.welcome_sdk;

/**
 * An immutable holder, made by its Builder, of the two UI flags, both false unless set.
 */
public final class CommonConfig {
    private final boolean showCloseButton;
    private final boolean showExitConfirmation;

    private CommonConfig(Builder builder) {
        showCloseButton = builder.showCloseButton;
        showExitConfirmation = builder.showExitConfirmation;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isShowExitConfirmation() {
        return showExitConfirmation;
    }

    public static final class Builder {
        private boolean showCloseButton;
        private boolean showExitConfirmation;

        public Builder setShowCloseButton(boolean show) {
            showCloseButton = show;
            return this;
        }

        public Builder setShowExitConfirmation(boolean show) {
            showExitConfirmation = show;
            return this;
        }

        public CommonConfig build() {
            return new CommonConfig(this);
        }
    }
}
