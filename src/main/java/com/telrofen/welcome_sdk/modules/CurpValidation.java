/*
 * Holds the CURP module's single switch, validationEnabled. It defaults to true in Builder and is
 * fixed once build passes it to the private constructor, which registers Modules.CURP with
 * BaseModule.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

@Keep
public class CurpValidation extends BaseModule {
    final private boolean validationEnabled;
    private static int branchState = 0;
    private static int branchSeed = 1;

    public boolean isValidationEnabled() {
        int i = branchSeed = (branchState + 43) % 128;
        boolean z = this.validationEnabled;
        int i1 = i + 97;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 10 / 0;
        }
        return z;
    }

    private CurpValidation(boolean z) {
        super(Modules.CURP);
        this.validationEnabled = z;
    }

    @Keep
    public static final class Builder {
        private static int branchState = 0;
        private static int branchSeed = 1;
        /**
         * Stays true unless setValidationEnabled(false) is called before build. The builder can be
         * reused, and each build copies the value current at that moment.
         */
        private boolean validationEnabled = true;

        public final CurpValidation build() {
            CurpValidation curpValidation = new CurpValidation(this.validationEnabled);
            branchSeed = (branchState + 85) % 128;
            return curpValidation;
        }

        public final Builder setValidationEnabled(boolean z) {
            int state = branchState;
            int i = state + 45;
            branchSeed = i % 128;
            if (i % 2 == 0) {
                this.validationEnabled = z;
                throw null;
            }
            this.validationEnabled = z;
            state += 65;
            branchSeed = state % 128;
            if (state % 2 == 0) {
                int i1 = 89 / 0;
            }
            return this;
        }
    }
}
