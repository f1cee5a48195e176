/*
 * Declares the shared objects a component hands out to the SDK: the Application, the recognition
 * manager, the barcode detector, the progress event stream, the local database, the Retrofit
 * client, the shared preferences and the selfie face detector. DaggerAppComponent implements it
 * from its stored providers.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import com.common.core.event.bus.model.ProgressEvent;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

public interface AppComponent {

    Application getApplication();

    RecogManager getRecogManager();

    BarcodeDetector getBarcodeDetector();

    PublishSubject<ProgressEvent> getEventSubject();

    WelcomeDatabase getDatabase();

    Retrofit getRetrofit();

    SharedPreferences getSharedPreferences();

    IncodeSelfieFaceDetector getSelfieFaceDetector();
}
