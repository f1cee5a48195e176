/*
 * Callback contract for a navigation view, covering lifecycle hooks, camera and view resets, and
 * status changes whose int values are checked by IntDef.
 */
package com.fenrano.navigation.core;

import androidx.annotation.IntDef;

import com.didi.map.sdk.nav.car.CameraMode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface INaviLifecyle {

  /**
   * Checked by lint only, because SOURCE retention keeps nothing at runtime.
   */
  @IntDef(value = {WEAK, STRONG})
  @Retention(RetentionPolicy.SOURCE)
  @interface GPSStatus {

  }

  @IntDef(value = {OPERATION, IMMERSE, FLP_TUNNEL, FLP_SMART})
  @Retention(RetentionPolicy.SOURCE)
  @interface OperationStatus {

  }

  int WEAK = 1;
  int STRONG = 2;

  /**
   * OPERATION and WEAK both equal 1, so only the annotation tells the two sets apart.
   */
  int OPERATION = 1;
  int IMMERSE = 2;
  int FLP_TUNNEL = 3;
  int FLP_SMART = 4;

  void onVisibleRectChange(int height);

  void onCreate();

  void onStart();

  void onResume();

  void onPause();
  void onStop();
  void onDestroy();

  boolean canShowOptimalDialog();

  void doChangeCameraMode(CameraMode mode);

  void onResetView();
  void onGPSStatusChanged(@GPSStatus int status);
  void onStatusChanged(@OperationStatus int status);
  void onOverView();


}
