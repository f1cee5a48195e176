/*
 * Enumerates the onboarding modules the SDK knows and converts between those constants and
 * human-readable flow or configuration names. mapFlowOrConfigurationNameToModule turns a name
 * string into a constant, and mapModuleToFlowOrConfigurationName does the reverse. The two
 * switches repeat the same string literals, so a name added to one must be added to the other with
 * identical spelling for a round trip to work. Only some constants have a name; every other
 * constant, and every unrecognised string, maps to null. Neither method keeps state, so they may
 * be called in any order.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

/**
 * The androidx Keep annotation tells code shrinkers not to remove or rename this enum, so lookups
 * by constant name such as valueOf keep working in shrunk builds.
 */
@Keep
public enum Modules {
    /**
     * Declaration order fixes each constant's ordinal(), so inserting or reordering entries
     * changes ordinals wherever they are stored or compared; appending at the end leaves existing
     * ordinals unchanged.
     */
    PHONE,
    EMAIL,
    NAME_CAPTURE,
    INTRO,
    ID,
    PROCESS_ID,
    QR_SCAN,
    PASSPORT_SCAN,
    ADDRESS,
    SELFIE,
    FACE_MATCH,
    INE_VALIDATION,
    SIGNATURE,
    USER_CONSENT,
    CONFERENCE,
    RESULTS,
    APPROVE,
    OTP,
    ACCEPT_VIDEO_SELFIE,
    VIDEO_ONBOARDING,
    GEOLOCATION,
    IP_ADDRESS,
    INE_OCR_VALIDATION,
    SIGN_NOM151,
    TUTORIAL_ID,
    TUTORIAL_SELFIE,
    ID_OCR,
    EDITABLE_OCR,
    SECOND_ID,
    THIRD_ID,
    MEDICAL_CARD,
    OTHER_DOCUMENT_1,
    OTHER_DOCUMENT_2,
    OTHER_DOCUMENT_3,
    BACK_ID,
    TUTORIAL_BACK_ID,
    DEVICE_FINGERPRINT,
    SHOW_PREVIEW,
    SCORE,
    DOCUMENT_SCAN ,
    CURP,
    VIDEO_SELFIE_MIN_VIDEO_LENGTH_REQUIRED,
    VIDEO_SELFIE_SHOW_TUTORIALS,
    VIDEO_SELFIE_LIVENESS_ENABLED,
    VIDEO_SELFIE_ID_SCAN_ENABLED,
    VIDEO_SELFIE_DOCUMENT_SCAN_ENABLED,
    VIDEO_SELFIE_VOICE_CONSENT_ENABLED,
    LENSES_CHECK,
    FACE_MASK_CHECK,
    USE_AS_SELFIE,
    CUSTOM_WATCHLIST,
    ML_CONSENT,
    ML_CONSENT_US_FORMAT,
    ML_CONSENT_GDPR_FORMAT,
    ASSISTED_ONBOARDING;

    /**
     * Matches the argument against fixed labels with String.equals, so the match is exact and
     * case-sensitive: "Face capture" yields SELFIE, while "face capture" or "Face capture " with a
     * trailing space yields null. Unknown names are not rejected with an exception, so callers
     * must check for null.
     */
    public static Modules mapFlowOrConfigurationNameToModule(String flowOrConfigurationName){
        // Declared final without an initialiser, so the compiler requires every branch, default
        // included, to assign it exactly once; a case that forgets its assignment, or its break
        // and so falls through into a second assignment, fails to compile.
        final Modules modulePassed;
        // A switch on a null String throws NullPointerException, so a null argument never reaches
        // the default branch.
        switch (flowOrConfigurationName) {
            case ("Video Conference"):
                modulePassed = CONFERENCE;
                break;
            case ("Device fingerprint"):
                modulePassed = DEVICE_FINGERPRINT;
                break;
            case ("ID capture"):
                modulePassed = ID;
                break;
            case ("Proof of address capture"):
                modulePassed = ADDRESS;
                break;
            case ("Face capture"):
                modulePassed = SELFIE;
                break;
            // This label maps to OTHER_DOCUMENT_1, but the reverse method has no case for
            // OTHER_DOCUMENT_1, so converting that constant back gives null rather than "Document
            // capture".
            case ("Document capture"):
                modulePassed = OTHER_DOCUMENT_1;
                break;
            case ("Medical Card"):
                modulePassed = MEDICAL_CARD;
                break;
            case ("Use as Selfie"):
                modulePassed = USE_AS_SELFIE;
                break;
            case ("Face capture tutorial"):
                modulePassed = TUTORIAL_SELFIE;
                break;
            case ("ID capture tutorial"):
                modulePassed = TUTORIAL_ID;
                break;
            case ("Digital signature"):
                modulePassed = SIGNATURE;
                break;
            case ("Geolocation"):
                modulePassed = GEOLOCATION;
                break;
            case ("Phone number input"):
                modulePassed = PHONE;
                break;
            case ("Email input"):
                modulePassed = EMAIL;
                break;
            case ("INE Data verification"):
                modulePassed = INE_VALIDATION;
                break;
            case ("Video Selfie"):
                modulePassed = VIDEO_ONBOARDING;
                break;
            case("Name Capture"):
                modulePassed = NAME_CAPTURE;
                break;
            case("Show preview"):
                modulePassed = SHOW_PREVIEW;
                break;
            case("Face match"):
                modulePassed = FACE_MATCH;
                break;
            case("Checkbox signature"):
                modulePassed = USER_CONSENT;
                break;
            case("One time password"):
                modulePassed = OTP;
                break;
            case("Second ID"):
                modulePassed = SECOND_ID;
                break;
            case("CURP validation"):
                modulePassed = CURP;
                break;
            case("Incode Watchlist"):
                modulePassed = CUSTOM_WATCHLIST;
                break;
            case("Assisted Onboarding"):
                modulePassed = ASSISTED_ONBOARDING;
                break;
            case "GDPR consent format (EU)":
                modulePassed = ML_CONSENT_GDPR_FORMAT;
                break;
            case "US consent format":
                modulePassed = ML_CONSENT_US_FORMAT;
                break;
            case "Machine learning consent":
                modulePassed = ML_CONSENT;
                break;
            // Reached for any label not listed above, including the empty string, and hands the
            // caller null as the no-module result.
            default:
                modulePassed = null;
                break;
        }

        return modulePassed;
    }

    /**
     * Returns the label for a constant, using the same literals as the forward method. For each of
     * the 27 constants with a case here,
     * mapFlowOrConfigurationNameToModule(mapModuleToFlowOrConfigurationName(m)) returns m. For
     * example, SELFIE gives "Face capture", which maps back to SELFIE.
     */
    public static String mapModuleToFlowOrConfigurationName(Modules module) {
        final String flowOrConfigurationName;
        // A switch on a null enum reference throws NullPointerException, so only non-null
        // constants reach the cases.
        switch (module) {
            case CONFERENCE:
                flowOrConfigurationName = "Video Conference";
                break;
            case DEVICE_FINGERPRINT:
                flowOrConfigurationName = "Device fingerprint";
                break;
            case ID:
                flowOrConfigurationName = "ID capture";
                break;
            case ADDRESS:
                flowOrConfigurationName = "Proof of address capture";
                break;
            case SELFIE:
                flowOrConfigurationName = "Face capture";
                break;
            case MEDICAL_CARD:
                flowOrConfigurationName = "Medical Card";
                break;
            case USE_AS_SELFIE:
                flowOrConfigurationName = "Use as Selfie";
                break;
            case TUTORIAL_ID:
                flowOrConfigurationName = "ID capture tutorial";
                break;
            case TUTORIAL_SELFIE:
                flowOrConfigurationName = "Face capture tutorial";
                break;
            case SIGNATURE:
                flowOrConfigurationName = "Digital signature";
                break;
            case GEOLOCATION:
                flowOrConfigurationName = "Geolocation";
                break;
            case PHONE:
                flowOrConfigurationName = "Phone number input";
                break;
            case EMAIL:
                flowOrConfigurationName = "Email input";
                break;
            case INE_VALIDATION:
                flowOrConfigurationName = "INE Data verification";
                break;
            case VIDEO_ONBOARDING:
                flowOrConfigurationName = "Video Selfie";
                break;
            case NAME_CAPTURE:
                flowOrConfigurationName = "Name Capture";
                break;
            case SHOW_PREVIEW:
                flowOrConfigurationName = "Show preview";
                break;
            case FACE_MATCH:
                flowOrConfigurationName = "Face match";
                break;
            case USER_CONSENT:
                flowOrConfigurationName = "Checkbox signature";
                break;
            case OTP:
                flowOrConfigurationName = "One time password";
                break;
            case SECOND_ID:
                flowOrConfigurationName = "Second ID";
                break;
            case CURP:
                flowOrConfigurationName = "CURP validation";
                break;
            case CUSTOM_WATCHLIST:
                flowOrConfigurationName = "Incode Watchlist";
                break;
            case ASSISTED_ONBOARDING:
                flowOrConfigurationName = "Assisted Onboarding";
                break;
            case ML_CONSENT_GDPR_FORMAT:
                flowOrConfigurationName = "GDPR consent format (EU)";
                break;
            case ML_CONSENT_US_FORMAT:
                flowOrConfigurationName = "US consent format";
                break;
            case ML_CONSENT:
                flowOrConfigurationName = "Machine learning consent";
                break;
            // Covers every constant without a label, such as QR_SCAN, BACK_ID, OTHER_DOCUMENT_1 or
            // the VIDEO_SELFIE_ entries, all of which yield null.
            default:
                flowOrConfigurationName = null;
                break;
        }

        return flowOrConfigurationName;
    }
}
