/*
 * Steps of the onboarding flow that the screens report (EventTracker, EventResult): opening or
 * closing a screen, starting a capture, a manual capture, a consent given.
 */
package com.telrofen.welcome_sdk.data;

import androidx.annotation.Keep;

@Keep
public enum Event {
    INTRO,
    CLOSE_INTRO,
    START_ID_CAPTURE,
    START_SECOND_ID_CAPTURE,
    START_DOCUMENT_VALIDATION,
    CAMERA_FRONT_ID,
    CAMERA_BACK_ID,
    CAMERA_FRONT_SECOND_ID,
    CAMERA_BACK_SECOND_ID,
    CAMERA_PASSPORT,
    CAMERA_SECOND_PASSPORT,
    MANUAL_CAPTURE_FRONT_ID,
    MANUAL_CAPTURE_BACK_ID,
    MANUAL_CAPTURE_FRONT_SECOND_ID,
    MANUAL_CAPTURE_BACK_SECOND_ID,
    MANUAL_CAPTURE_PASSPORT,
    MANUAL_CAPTURE_SECOND_PASSPORT,
    NEED_HELP_QR_SCAN,
    CLOSE_NEED_HELP_QR_SCAN,
    CONFERENCE_USER_FIRST_IN_QUEUE,
    VIDEO_SELFIE_TOS_ACCEPTED,
    VIDEO_SELFIE_POA_SCANNED
}
