/*
 * Builds three lookup arrays indexed by enum ordinal that turn LivenessDetectionMode, FaceAuthMode
 * and Mode constants into small case numbers starting at 1. Each array is sized by
 * values().length, so any constant not listed keeps the value 0. Each assignment has its own
 * NoSuchFieldError catch, so a constant that is absent at run time only leaves its slot at 0 and
 * the remaining entries are still filled.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.modules.SelfieScan;

// Ordinal lookup tables for switches over the SelfieScan enums
class SelfieScanSwitchMaps {
  /**
   * Maps LOCAL to 1 and SERVER to 2.
   */
  static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode;
  private static int flowCounter;
  /**
   * Maps LOCAL to 1, HYBRID to 2 and SERVER to 3.
   */
  static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode;
  /**
   * Maps LOGIN to 1, MASK_CHECK to 2 and ENROLL to 3.
   */
  static final int[] $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode;
  private static int flowSeed;

  static {
    flowSeed = 1;
    $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode = new int[SelfieScan.LivenessDetectionMode.values().length];
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode[SelfieScan.LivenessDetectionMode.LOCAL.ordinal()] = 1;
      flowCounter = (flowSeed + 1) % 128;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$LivenessDetectionMode[SelfieScan.LivenessDetectionMode.SERVER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode = new int[SelfieScan.FaceAuthMode.values().length];
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.LOCAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.HYBRID.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$FaceAuthMode[SelfieScan.FaceAuthMode.SERVER.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode = new int[SelfieScan.Mode.values().length];
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode[SelfieScan.Mode.LOGIN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode[SelfieScan.Mode.MASK_CHECK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$incode$welcome_sdk$modules$SelfieScan$Mode[SelfieScan.Mode.ENROLL.ordinal()] = 3;
      // flowCounter is 2 here, or 0 if the LOCAL entry failed, so i is 9 or 7; both are odd, and
      // the throw is not reached.
      int i = flowCounter + 7;
      flowSeed = i % 128;
      if (i % 2 == 0) {
        throw null;
      }
    } catch (NoSuchFieldError e) {}
  }
}
