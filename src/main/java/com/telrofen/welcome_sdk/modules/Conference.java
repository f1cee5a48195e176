/*
 * Configures the conference module, whose one setting is whether the microphone starts disabled,
 * and checks where it sits in a module list. Builder collects the flag (default false), and build
 * passes it through the package-private constructor to the private one, which registers
 * Modules.CONFERENCE with BaseModule. verifyConfiguration chooses which checks to run from whether
 * ID and QR_SCAN are in the list.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class Conference extends BaseModule {
    final private boolean disableMicOnCallStart;
    private static int branchState = 0;
    private static int branchSeed = 1;

    /**
     * The byte argument is unused; only the flag is forwarded to the private constructor.
     */
    Conference(boolean z, byte b2) {
        this(z);
    }

    public final boolean isDisableMicOnCallStart() {
        int state = branchState;
        int i = state + 55;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        boolean z = this.disableMicOnCallStart;
        state += 119;
        branchSeed = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return z;
    }

    @Override
    public void verifyConfiguration(List<Modules> list) throws ModuleConfigurationException {
        branchState = (branchSeed + 117) % 128;
        boolean hasQrScan = list.contains(Modules.QR_SCAN);
        boolean hasId = list.contains(Modules.ID);
        // z ends up true only when the list holds both QR_SCAN and ID.
        boolean z = false;
        if (hasQrScan) {
            branchState = (branchSeed + 81) % 128;
            z = hasId;
        }
        // SELFIE is checked in every case, before the branch below.
        verifyIfAfter(list, Modules.SELFIE);
        // Example: for [ID, SELFIE, FACE_MATCH, CONFERENCE], hasId is true and hasQrScan false, so
        // SELFIE and then FACE_MATCH are checked. With neither present, ID and QR_SCAN go to
        // verifyIfAfterEither.
        if (!z) {
            if (hasId) {
                int i4 = branchState + 57;
                branchSeed = i4 % 128;
                if (!(i4 % 2 == 0)) {
                    verifyIfAfter(list, Modules.FACE_MATCH);
                } else {
                    verifyIfAfter(list, Modules.FACE_MATCH);
                    throw null;
                }
            } else if (hasQrScan) {
                verifyIfAfter(list, Modules.INE_VALIDATION);
            } else {
                verifyIfAfterEither(list, Modules.ID, Modules.QR_SCAN);
            }
        } else {
            // Both ID and QR_SCAN are present, so FACE_MATCH and INE_VALIDATION go to
            // verifyIfAfterEither.
            verifyIfAfterEither(list, Modules.FACE_MATCH, Modules.INE_VALIDATION);
        }
    }

    private Conference(boolean z) {
        super(Modules.CONFERENCE);
        this.disableMicOnCallStart = z;
    }

    @Keep
    public static final class Builder {
        private static int branchState = 0;
        private static int branchSeed = 1;
        private boolean disableMicOnCallStart = false;

        public final Conference build() {
            Conference conference = new Conference(this.disableMicOnCallStart, (byte) 0);
            branchSeed = (branchState + 33) % 128;
            return conference;
        }

        public final Builder setDisableMicOnCallStart(boolean z) {
            int i = branchSeed + 5;
            branchState = i % 128;
            if (i % 2 != 0) {
                this.disableMicOnCallStart = z;
                throw null;
            }
            this.disableMicOnCallStart = z;
            return this;
        }
    }
}
