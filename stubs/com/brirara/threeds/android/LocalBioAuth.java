/*
 * Stand-in for the renamed 3-D Secure SDK's result of a local biometric check, sent in the device
 * data's SCA part (not in the repository): whether the check passed, and when.
 */
package com.brirara.threeds.android;

final class LocalBioAuth {
    boolean authenticated;
    long timestamp;
}
