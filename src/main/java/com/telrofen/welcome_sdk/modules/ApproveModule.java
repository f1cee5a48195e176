/*
 * Declares the APPROVE step and uses base-class ordering helpers to check its place in the module
 * list. Which helpers run depends on whether ID and QR_SCAN are present and on faceMatchEnabled.
 * skipIdCapture and approvalGranted are only stored for the getters and play no part in
 * verification.
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public final class ApproveModule extends BaseModule {

    private boolean skipIdCapture;

    private boolean faceMatchEnabled;

    private boolean approvalGranted;

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {

        // This ends up true only when the list contains both QR_SCAN and ID; their positions are
        // never compared.
        boolean qrScanBeforeIne = false;

        if (modules.contains(Modules.QR_SCAN)) {
            boolean ineValidationBeforeQrScan = modules.contains(Modules.ID);
            qrScanBeforeIne = ineValidationBeforeQrScan;
        }

        verifyIfAfter(modules, Modules.SELFIE);

        if (qrScanBeforeIne) {
            if (!faceMatchEnabled) {
                verifyIfAfterEither(modules, Modules.FACE_MATCH, Modules.INE_VALIDATION);
            } else {
                verifyIfAfter(modules, Modules.INE_VALIDATION);
            }

        } else {
            // Example: [ID, SELFIE, APPROVE] with face match off reaches the FACE_MATCH check
            // below. With face match on, no check runs in this branch.
            final boolean ineValidationBeforeQrScan = modules.contains(Modules.ID);
            if (!ineValidationBeforeQrScan) {
                final boolean qrScanBeforeIneValidation = modules.contains(Modules.QR_SCAN);
                if (qrScanBeforeIneValidation) {
                    verifyIfAfter(modules, Modules.INE_VALIDATION);
                } else {
                    verifyIfAfterEither(modules, Modules.ID, Modules.QR_SCAN);
                }
            } else if (!faceMatchEnabled) {
                verifyIfAfter(modules, Modules.FACE_MATCH);
            }
        }

        // Runs after whichever branch was taken, through the base helper verifyNotTogether,
        // whenever face match is on.
        if (faceMatchEnabled) {
            verifyNotTogether(modules, Modules.FACE_MATCH);
        }
    }

    public boolean isApprovalGranted() {
        return approvalGranted;
    }

    public ApproveModule(final boolean skipIdCapture, final boolean faceMatchEnabled, final boolean approvalGranted) {
        super(Modules.APPROVE);
        this.skipIdCapture = skipIdCapture;
        this.faceMatchEnabled = faceMatchEnabled;
        this.approvalGranted = approvalGranted;
    }

    public boolean isSkipIdCapture() {
        return skipIdCapture;
    }

    public boolean isFaceMatchEnabled() {
        return faceMatchEnabled;
    }


    /**
     * Leaves all three flags false.
     */
    public ApproveModule() {
        super(Modules.APPROVE);
    }


}
