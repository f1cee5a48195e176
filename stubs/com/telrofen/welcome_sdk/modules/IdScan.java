/*
 * Stand-in for the identity-verification SDK's ID scan module settings (Incode Welcome SDK, renamed
 * under com.telrofen.welcome_sdk): document type (none set: the user picks it), side and
 * tutorials.
 */
package com.telrofen.welcome_sdk.modules;

public final class IdScan {
    public enum IdType {
        ID,
        PASSPORT
    }

    public enum ScanStep {
        FRONT,
        BACK
    }

    private final IdType idType;
    private final ScanStep scanStep;
    private final boolean showIdTutorials;
    private final boolean waitForTutorials;

    private IdScan(Builder builder) {
        idType = builder.idType;
        scanStep = builder.scanStep;
        showIdTutorials = builder.showIdTutorials;
        waitForTutorials = builder.waitForTutorials;
    }

    public IdType getIdType() {
        return idType;
    }

    public ScanStep getScanStep() {
        return scanStep;
    }

    public boolean isShowIdTutorials() {
        return showIdTutorials;
    }

    public boolean isWaitForTutorials() {
        return waitForTutorials;
    }

    public static final class Builder {
        private IdType idType;
        private ScanStep scanStep;
        private boolean showIdTutorials;
        private boolean waitForTutorials;

        public Builder setIdType(IdType type) {
            idType = type;
            return this;
        }

        public Builder setShowIdTutorials(boolean show) {
            showIdTutorials = show;
            return this;
        }

        public Builder setWaitForTutorials(boolean wait) {
            waitForTutorials = wait;
            return this;
        }

        public Builder setScanStep(ScanStep step) {
            scanStep = step;
            return this;
        }

        public IdScan build() {
            return new IdScan(this);
        }
    }
}
