/*
 * Lists the objects the welcome flow takes from its dependency graph: location and geolocation
 * helpers, recognition, barcode and selfie detection, the progress event subject, the ID capture
 * kit stream, the ScanSession repository and a capture analyzer.
 */
package com.telrofen.welcome_sdk.commons.components;

import androidx.annotation.Nullable;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationPresenter;
import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2;

import com.sdk.core.event.bus.model.ProgressEvent;

import io.reactivex.l;
import io.reactivex.subjects.PublishSubject;

import capture.CaptureAnalyzer;

public interface WelcomeComponent {

  /**
   * Callers must be ready for a null location helper.
   */
  @Nullable
  LocationSource2 getLocationHelper();

  RecogManager getRecogManager();

  BarcodeDetector getBarcodeDetector();

  PublishSubject<ProgressEvent> getEventSubject();

  IncodeSelfieFaceDetector getSelfieFaceDetector();

  l<IdCaptureKitAndroid> getIdCaptureKitObservable();

  GeolocationPresenter getGeolocationTracker();

  ScanSession getWelcomeRepository();

  /**
   * In WelcomeComponentImpl each call returns a newly built analyzer.
   */
  CaptureAnalyzer getCaptureAnalyzer();
}
