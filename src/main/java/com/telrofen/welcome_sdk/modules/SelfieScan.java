/*
 * Holds the immutable settings for the selfie module, built through the nested Builder, whose
 * build() passes every field to a private constructor, so instances only come from there. The
 * constructor resolves the face auth strategy. An explicit FaceAuthMode wins; otherwise one is
 * derived from the face recognition and liveness modes, and a customer UUID then forces server
 * face recognition. Builder.from copies a finished configuration into a fresh builder so it can be
 * changed and rebuilt. verifyConfiguration lets the flow check where this module sits among the
 * other configured modules.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.CameraFacing;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public class SelfieScan extends BaseModule {

    public static final float NO_RESULT = -1f;
    public static final float RECOGNITION_FAIL_RESULT = 0.0f;
    private final boolean showTutorials;
    private final boolean waitForTutorials;
    private final Mode mode;
    private final int cameraFacing;
    /**
     * Not final because the constructor may replace the passed value with SERVER after the auth
     * mode has been resolved; the deprecated getter returns that overridden value.
     */
    private FaceRecognitionMode faceRecognitionMode;
    private final LivenessDetectionMode livenessDetectionMode;
    private final float brightnessThreshold;
    private final boolean lensesCheckEnabled;
    private final boolean maskCheckEnabled;
    private final String configurationId;
    @Deprecated
    private final String customerToken;
    private final String customerUUID;
    private final boolean logAuthenticationEnabled;
    /**
     * Never null once constructed, because a null argument is replaced by a mode derived in the
     * constructor.
     */
    private final FaceAuthMode faceAuthMode;
    private boolean allowFaceAuthModeFallback;

    /**
     * Private, so only Builder.build creates instances; every argument is stored as given apart
     * from the two adjustments below.
     */
    private SelfieScan(boolean showTutorials,
                       boolean waitForTutorials,
                       Mode mode,
                       int cameraFacing,
                       FaceRecognitionMode faceRecognitionMode,
                       LivenessDetectionMode livenessDetectionMode,
                       float brightnessThreshold,
                       boolean lensesCheckEnabled,
                       String configurationId,
                       String customerToken,
                       String customerUUID,
                       boolean maskCheckEnabled,
                       boolean logAuthenticationEnabled,
                       @Nullable FaceAuthMode faceAuthMode,
                       boolean allowFaceAuthModeFallback) {
        super(Modules.SELFIE);
        this.showTutorials = showTutorials;
        this.waitForTutorials = waitForTutorials;
        this.mode = mode;
        this.cameraFacing = cameraFacing;
        this.faceRecognitionMode = faceRecognitionMode;
        this.livenessDetectionMode = livenessDetectionMode;
        this.brightnessThreshold = brightnessThreshold;
        this.lensesCheckEnabled = lensesCheckEnabled;
        this.configurationId = configurationId;
        this.customerToken = customerToken;
        this.customerUUID = customerUUID;
        this.maskCheckEnabled = maskCheckEnabled;
        this.logAuthenticationEnabled = logAuthenticationEnabled;
        this.allowFaceAuthModeFallback = allowFaceAuthModeFallback;

        // With no explicit mode, recognition LOCAL plus liveness LOCAL gives LOCAL, and
        // recognition SERVER plus liveness LOCAL gives HYBRID. Any SERVER liveness gives SERVER,
        // so the builder defaults (SERVER, SERVER) resolve to SERVER. FR_ONLY is never derived and
        // only appears when set explicitly.
        if (faceAuthMode == null) {
            if (faceRecognitionMode == FaceRecognitionMode.LOCAL && livenessDetectionMode == LivenessDetectionMode.LOCAL) {
                this.faceAuthMode = FaceAuthMode.LOCAL;
            } else if (faceRecognitionMode == FaceRecognitionMode.SERVER && livenessDetectionMode == LivenessDetectionMode.LOCAL) {
                this.faceAuthMode = FaceAuthMode.HYBRID;
            } else {
                this.faceAuthMode = FaceAuthMode.SERVER;
            }
        } else {
            // The faceAuthMode should override any previous settings
            this.faceAuthMode = faceAuthMode;
        }
        // Runs after faceAuthMode was resolved from the original recognition mode, so a derived
        // LOCAL or HYBRID is kept even though getFaceRecognitionMode will then report SERVER.
        if (customerUUID != null) {
            // if customerUUID is provided, enforce server mode
            this.faceRecognitionMode = FaceRecognitionMode.SERVER;
        }
    }

    public boolean isShowTutorials() {
        return showTutorials;
    }

    public boolean isWaitForTutorials() {
        return waitForTutorials;
    }

    public Mode getMode() {
        return mode;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    @Deprecated
    public FaceRecognitionMode getFaceRecognitionMode() {
        return faceRecognitionMode;
    }

    public LivenessDetectionMode getLivenessDetectionMode() {
        return livenessDetectionMode;
    }

    public boolean isAllowFaceAuthModeFallback() {
        return allowFaceAuthModeFallback;
    }

    public boolean isLensesCheckEnabled() {
        return lensesCheckEnabled;
    }

    public float getBrightnessThreshold() {
        return brightnessThreshold;
    }

    public boolean isMaskCheckEnabled() {
        return maskCheckEnabled;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    @Deprecated
    public String getCustomerToken() {
        return customerToken;
    }

    public String getCustomerUUID() {
        return customerUUID;
    }

    public FaceAuthMode getFaceAuthMode() {
        return faceAuthMode;
    }

    public boolean isLogAuthenticationEnabled() {
        return logAuthenticationEnabled;
    }

    /**
     * Runs three placement checks inherited from BaseModule against the configured module list, in
     * this order; the first one that throws ModuleConfigurationException stops the rest and
     * propagates to the caller.
     */
    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
        verifyNotAfter(modules, Modules.FACE_MATCH);
        verifyNotAfter(modules, Modules.INE_VALIDATION);
    }

    /**
     * Mutable and reusable across builds. Defaults are tutorials shown, front camera, ENROLL mode,
     * server recognition and liveness, and no auth mode, so the constructor derives one.
     */
    @Keep
    public static final class Builder {
        private boolean showTutorials = true;
        private boolean waitForTutorials = false;
        private Mode mode = Mode.getDefault();
        private int cameraFacing = CameraFacing.FRONT.getCameraFacing();
        private FaceRecognitionMode faceRecognitionMode = FaceRecognitionMode.getDefault();
        private LivenessDetectionMode livenessDetectionMode = LivenessDetectionMode.getDefault();
        /**
         * Null means the constructor derives the auth mode from the recognition and liveness
         * modes.
         */
        private FaceAuthMode faceAuthMode = null;
        private boolean allowFaceAuthModeFallback = false;
        /**
         * No range is checked here or in the constructor; whatever float is set is passed through
         * unchanged.
         */
        private float brightnessThreshold = 50.0f;
        private boolean lensesCheckEnabled = true;
        private String configurationId = null;
        @Deprecated
        private String customerToken;
        private String customerUUID;
        /**
         * Defaults to false through Java field initialisation, unlike the lenses check, which
         * defaults to true.
         */
        private boolean maskCheckEnabled;
        private boolean logAuthenticationEnabled = true;

        public final Builder setShowTutorials(boolean showTutorials) {
            this.showTutorials = showTutorials;
            return this;
        }

        public final Builder setWaitForTutorials(boolean waitForTutorials) {
            this.waitForTutorials = waitForTutorials;
            return this;
        }

        public final Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Stores the int from getCameraFacing rather than the enum itself; a null argument throws
         * NullPointerException on that call.
         */
        public final Builder setCameraFacing(CameraFacing cameraFacing) {
            this.cameraFacing = cameraFacing.getCameraFacing();
            return this;
        }

        /**
         * Only switches the camera to BACK; a later setCameraFacing call overrides it, so call
         * order decides which camera is used.
         */
        public final Builder setAssistedOnboardingEnabled() {
            this.setCameraFacing(CameraFacing.BACK);
            return this;
        }

        /**
         * Defines the preferred strategy for performing face recognition
         *
         * @param faceRecognitionMode Preferred strategy for performing Face Recognition
         */
        @Deprecated
        public final Builder setFaceRecognitionMode(FaceRecognitionMode faceRecognitionMode) {
            this.faceRecognitionMode = faceRecognitionMode;
            return this;
        }

        public final Builder setLivenessDetectionMode(LivenessDetectionMode livenessDetectionMode) {
            this.livenessDetectionMode = livenessDetectionMode;
            return this;
        }

        /**
         * A non-null value makes the constructor ignore the recognition and liveness modes when
         * choosing the auth mode.
         */
        public final Builder setFaceAuthMode(FaceAuthMode faceAuthMode) {
            this.faceAuthMode = faceAuthMode;
            return this;
        }

        /**
         * Sets if the selfie scan should run the lenses check
         *
         * @param enabled true to enable the lenses check, false - disable
         */
        public final Builder setLensesCheckEnabled(boolean enabled) {
            this.lensesCheckEnabled = enabled;
            return this;
        }

        /**
         * Sets brightness threshold.
         *
         * @param brightnessThreshold new brightness threshold
         */
        public final Builder setBrightnessThreshold(float brightnessThreshold) {
            this.brightnessThreshold = brightnessThreshold;
            return this;
        }

        private Builder setConfigurationId(String configurationId) {
            this.configurationId = configurationId;
            return this;
        }

        /**
         * Sets if the selfie scan should check if the user is wearing a mask.
         *
         * @param maskCheckEnabled whether the mask check should be performed
         */
        public final Builder setMaskCheckEnabled(boolean maskCheckEnabled) {
            this.maskCheckEnabled = maskCheckEnabled;
            return this;
        }

        @Deprecated
        public final Builder setCustomerToken(String customerToken) {
            this.customerToken = customerToken;
            return this;
        }

        public final Builder setCustomerUUID(String customerUUID) {
            this.customerUUID = customerUUID;
            return this;
        }

        public final Builder setLogAuthenticationEnabled(boolean logAuthenticationEnabled) {
            this.logAuthenticationEnabled = logAuthenticationEnabled;
            return this;
        }

        public final Builder setAllowFaceAuthModeFallback(boolean allowFaceAuthModeFallback) {
            this.allowFaceAuthModeFallback = allowFaceAuthModeFallback;
            return this;
        }

        /**
         * Ignores the builder it is called on and returns a new one filled from config's fields.
         * Because config.faceAuthMode is already resolved and non-null, a rebuild keeps that mode
         * instead of re-deriving it after later recognition or liveness changes. Likewise, the
         * copied recognition mode and showTutorials already carry the customer UUID and QR
         * overrides.
         */
        public final Builder from(SelfieScan config) {
            Builder builder = new Builder();
            builder.showTutorials = config.showTutorials;
            builder.waitForTutorials = config.waitForTutorials;
            builder.mode = config.mode;
            builder.cameraFacing = config.cameraFacing;
            builder.faceRecognitionMode = config.faceRecognitionMode;
            builder.livenessDetectionMode = config.livenessDetectionMode;
            builder.faceAuthMode = config.faceAuthMode;
            builder.allowFaceAuthModeFallback = config.allowFaceAuthModeFallback;
            builder.brightnessThreshold = config.brightnessThreshold;
            builder.lensesCheckEnabled = config.lensesCheckEnabled;
            builder.configurationId = config.configurationId;
            builder.customerToken = config.customerToken;
            builder.customerUUID = config.customerUUID;
            builder.maskCheckEnabled = config.maskCheckEnabled;
            builder.logAuthenticationEnabled = config.logAuthenticationEnabled;

            return builder;
        }

        /**
         * QR_FACE_LOGIN forces tutorials off by writing the builder field itself, so showTutorials
         * stays false if this builder later builds with another mode unless it is set again.
         */
        public final SelfieScan build() {
            if (mode == Mode.QR_FACE_LOGIN) {
                this.showTutorials = false;
            }

            // Arguments must follow the constructor's parameter order exactly. The adjacent
            // booleans and the three Strings (configurationId, customerToken, customerUUID) would
            // still compile if swapped and would silently land in the wrong fields.
            return new SelfieScan(
                    showTutorials,
                    waitForTutorials,
                    mode,
                    cameraFacing,
                    faceRecognitionMode,
                    livenessDetectionMode,
                    brightnessThreshold,
                    lensesCheckEnabled,
                    configurationId,
                    customerToken,
                    customerUUID,
                    maskCheckEnabled,
                    logAuthenticationEnabled,
                    faceAuthMode,
                    allowFaceAuthModeFallback);
        }
    }

    @Keep
    public enum FaceAuthMode {
        SERVER,
        LOCAL,
        HYBRID,
        FR_ONLY;
    }

    @Keep
    @Deprecated
    public enum FaceRecognitionMode {
        SERVER,
        LOCAL;

        public static FaceRecognitionMode getDefault() {
            return FaceRecognitionMode.SERVER;
        }
    }

    @Keep
    public enum Mode {
        ENROLL,
        LOGIN,
        MASK_CHECK,
        QR_FACE_LOGIN;

        public static Mode getDefault() {
            return ENROLL;
        }
    }

    @Keep
    public enum LivenessDetectionMode {
        SERVER,
        LOCAL;

        public static LivenessDetectionMode getDefault() {
            return LivenessDetectionMode.SERVER;
        }
    }
}
