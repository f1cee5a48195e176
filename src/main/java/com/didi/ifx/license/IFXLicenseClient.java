/*
 * Holds license state for a set of models, keyed by integer model id, and answers JNI-facing
 * queries about them: whether an id is known, whether its model is registered, its verification
 * token, and inference-time reports. The constructor is private, fills in defaults and builds the
 * HTTP client. getIFXLicenseClientInJni returns the static instance only after the static
 * initialized flag has been set, which the constructor does.
 */
package com.didi.ifx.license;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class IFXLicenseClient {
  private static final String TAG       = "IFXLicenseClient";
  private final MediaType     jsonMediaType = MediaType.parse("application/json; charset=utf-8");

  private static volatile IFXLicenseClient instance;
  private static volatile boolean initialized;
  private Context     context;
  private AccountUtils registry;
  private boolean      licensed;
  private int          capacity;
  private String       deviceId;
  private Gson         gson;
  private String       registerUrl;
  private OkHttpClient   httpClient;
  private volatile int                     groups;
  private          long                    interval;
  private volatile boolean                 paused;                // flag for pause
  private volatile HashMap<Integer, IFXModel> models;                // MID ==> Model, including verification, reporting functions

  private volatile boolean started;
  private volatile boolean enabled;
  private volatile boolean registering;

  private IFXLicenseClient(Context Context) {
    this.context = Context;
    this.capacity = 100;
    this.models = new HashMap<>();
    this.groups = 0;
    this.deviceId = BiometricVerifier.getDeviceId(this.context);
    this.gson = new GsonBuilder().create();
    this.registerUrl = "https://license-server.example/v1/license/register";
    this.interval = 2;
    this.paused = false;
    this.started = false;
    this.enabled = true;
    this.licensed = false;
    this.registering = false;
    // initialized is static, so constructing any instance sets it for every later caller of
    // getIFXLicenseClientInJni.
    this.initialized = true;
    this.initHttpClient();
    this.registry = new AccountUtils();

  }

  @Keep
  public static IFXLicenseClient getIFXLicenseClientInJni() {
    // Callers get null until a constructor has run.
    if (IFXLicenseClient.initialized) {
      return IFXLicenseClient.instance;
    } else {
      return null;
    }
  }

  /* getters*/
  @Keep
  public int getIFXModelsNum() {
    // Returning -1 separates a missing map from an empty one, which gives 0.
    if (this.models == null)
      return -1;
    return this.models.size();
  }

  @Keep
  public int getGroups() {
    return this.groups;
  }

  @Keep
  public boolean isInitialized() {
    return this.initialized;
  }

  /* detect if all models are registered */
  @Keep
  public boolean allRegistered() {
    // An empty map counts as not registered, so a true result needs at least one model, and every
    // model must be registered.
    if (this.models.isEmpty()) {
      return false;
    }

    for (IFXModel model : this.models.values()) {
      if (!model.registered) {
        return false;
      }
    }

    return true;
  }

  @Keep
  public boolean midIsValid(int mid) {
    // Negative ids are rejected before any lookup.
    if ((mid < 0) || (this.models == null)){
      return false;
    }

    return this.models.containsKey(mid);
  }

  @Keep
  public boolean modelIsRegistered(int mid) {
    if ((mid < 0) || (this.models == null))
      return false;
    if (!this.models.containsKey(mid))
      return false;
    IFXModel model = this.models.get(mid);
    // A key that is present but mapped to null also yields false.
    if (model == null) {
      return false;
    } else {
      return model.registered;
    }
  }

  @Keep
  public long getModelVerifyToken(int mid){
    IFXModel model = this.models.get(mid);
    if (model == null) {
      Log.i(TAG, "Model[" + mid + "] Get model according to mid fail");
      // An unknown id yields a token of 0 rather than an exception.
      return 0;
    } else {
      return model.generateToken();
    }
  }

  @Keep
  public void omegaReportInference(int mid, long inferenceTime){
    IFXModel model = this.models.get(mid);
    // An unknown id is only logged, and nothing is reported.
    if (model == null) {
      Log.i(TAG, "Model[" + mid + "] Get model according to mid fail");
    } else {
      model.reportInferenceTimeByOMG(inferenceTime);
    }
  }

  private void initHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Each of the three builder settings is given 60 seconds.
    this.httpClient = builder.connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build();
  }
}
