/*
 * Wires the welcome flow's services into one object graph, built from five module objects and an
 * AppComponent that supplies the application, shared preferences, database and Retrofit instance.
 * Builder.build() requires the network module and the AppComponent and default-constructs the
 * other four modules. The constructor then runs initialize(), which creates every provider once,
 * in dependency order. Most getters read from those providers. The recognition manager, barcode
 * detector, event subject and selfie detector come straight from the AppComponent, and
 * getCaptureAnalyzer() builds a new analyzer on each call.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.ProfileMapperProvider;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.WelcomeApi;
import com.telrofen.welcome_sdk.data.secure.EncryptHelperFactory;
import com.telrofen.welcome_sdk.data.secure.FieldEncryptor;
import com.telrofen.welcome_sdk.data.secure.FieldEncryptorFactory;
import com.telrofen.welcome_sdk.data.secure.SecureModule;
import com.telrofen.welcome_sdk.data.secure.SecureStorage;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationPresenter;
import com.telrofen.welcome_sdk.ui.geolocation.LocationSource2;

import sydenor.ApiModule;
import sydenor.ConferenceQueueApiFactory;
import sydenor.DownloadSetApiFactory;
import app.di.GeolocationFactory;
import app.di.GeolocationModule;
import app.di.IdCaptureKitFactory;
import app.di.IdCaptureKitModule;
import app.di.IdCaptureKitObservableFactory;
import app.di.LocalDataSourceFactory;
import app.di.LocationProviderFactory;
import sydenor.OmniApiFactory;
import app.di.RemoteDataSourceFactory;
import app.di.WelcomeDataModule;

import api.ConferenceQueueApi;
import incode.api.DownloadSetApi;
import api.OmniApi;

import io.reactivex.l;
import io.reactivex.subjects.PublishSubject;

import capture.CaptureAnalyzer;

import retrofit2.Retrofit;

import com.sdk.core.event.bus.model.ProgressEvent;

/**
 * The constructor is private, so newBuilder() is the only way to create an instance.
 */
public final class WelcomeComponentImpl implements WelcomeComponent {
  /**
   * Each provider field is assigned only inside initialize() and is read afterwards by the getters
   * and by other providers.
   */
  private yz.a_2<LocalDataSource> localRepositoryProvider;

  private yz.a_2<OmniApi> helperProvider;

  private yz.a_2<ConferenceQueueApi> tertiaryProvider;

  private yz.a_2<DownloadSetApi> secondaryProvider;

  private yz.a_2<WelcomeApi> remoteDataSourceProvider;

  private yz.a_2<ScanSession> repositoryProvider;

  private yz.a_2<IdCaptureKitAndroid> idCaptureKitProvider;

  private yz.a_2<l<IdCaptureKitAndroid>> idCaptureObservableProvider;

  private yz.a_2<LocationSource2> locationHelperProvider;

  private yz.a_2<GeolocationPresenter> geolocationProvider;

  private yz.a_2<SecureStorage> secureStorageProvider;

  private yz.a_2<FieldEncryptor> fieldEncryptorProvider;

  private yz.a_2<Application> applicationProvider;

  private yz.a_2<SharedPreferences> sharedPreferencesProvider;

  private yz.a_2<WelcomeDatabase> databaseProvider;

  private yz.a_2<Retrofit> retrofitProvider;

  /**
   * The AppComponent is kept so the getters can ask it for shared objects directly, not only
   * through the bridge providers.
   */
  private final AppComponent appModule;

  private final WelcomeComponentImpl self = this;

  /**
   * The arguments arrive from Builder.build(), which has already replaced absent optional modules
   * with defaults.
   */
  private WelcomeComponentImpl(WelcomeDataModule networkModuleParam,
      ApiModule dataModuleParam,
      IdCaptureKitModule serviceModuleParam,
      GeolocationModule keyModuleParam, SecureModule secureModuleParam,
      com.telrofen.welcome_sdk.commons.components.AppComponent appModuleParam) {
    this.appModule = appModuleParam;
    initialize(networkModuleParam, dataModuleParam, serviceModuleParam, keyModuleParam, secureModuleParam, appModuleParam);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WelcomeDataModule networkModuleParam,
      final ApiModule dataModuleParam,
      final IdCaptureKitModule serviceModuleParam,
      final GeolocationModule keyModuleParam, final SecureModule secureModuleParam,
      final com.telrofen.welcome_sdk.commons.components.AppComponent appModuleParam) {
    // The four bridge providers wrap the AppComponent so its objects can be passed into the
    // factories below as providers.
    this.applicationProvider = new ApplicationProvider(appModuleParam);
    this.sharedPreferencesProvider = new SharedPreferencesProvider(appModuleParam);
    this.databaseProvider = new WelcomeDatabaseProvider(appModuleParam);
    // The local data source takes the three bridge providers, so they must already be assigned;
    // the fields start out null and would be passed as null if this line moved up.
    this.localRepositoryProvider = dagger.internal.a_2.b(LocalDataSourceFactory.create(networkModuleParam, applicationProvider, sharedPreferencesProvider, databaseProvider));
    // All three API factories below share this single Retrofit source.
    this.retrofitProvider = new RetrofitProvider(appModuleParam);
    this.helperProvider = dagger.internal.a_2.b(OmniApiFactory.create(dataModuleParam, retrofitProvider));
    this.tertiaryProvider = dagger.internal.a_2.b(ConferenceQueueApiFactory.create(dataModuleParam, retrofitProvider));
    this.secondaryProvider = dagger.internal.a_2.b(DownloadSetApiFactory.create(dataModuleParam, retrofitProvider));
    // The remote data source combines the three API providers, so it has to come after the lines
    // that assign them.
    this.remoteDataSourceProvider = dagger.internal.a_2.b(RemoteDataSourceFactory.create(networkModuleParam, helperProvider, tertiaryProvider, secondaryProvider));
    // The ScanSession repository joins the local and remote sources, so it is created after both.
    this.repositoryProvider = dagger.internal.a_2.b(ProfileMapperProvider.create(localRepositoryProvider, remoteDataSourceProvider));
    this.idCaptureKitProvider = dagger.internal.a_2.b(IdCaptureKitFactory.create(serviceModuleParam, applicationProvider, sharedPreferencesProvider));
    // The observable form of the capture kit is built on top of idCaptureKitProvider, which needs
    // the application and shared preferences.
    this.idCaptureObservableProvider = dagger.internal.a_2.b(IdCaptureKitObservableFactory.create(serviceModuleParam, idCaptureKitProvider));
    this.locationHelperProvider = dagger.internal.a_2.b(LocationProviderFactory.create(keyModuleParam, applicationProvider));
    // The geolocation presenter depends on the location provider created on the line above.
    this.geolocationProvider = dagger.internal.a_2.b(GeolocationFactory.create(keyModuleParam, applicationProvider, locationHelperProvider));
    this.secureStorageProvider = dagger.internal.a_2.b(EncryptHelperFactory.create(secureModuleParam));
    // The field encryptor needs the secure storage provider, so the two lines must stay in this
    // order.
    this.fieldEncryptorProvider = dagger.internal.a_2.b(FieldEncryptorFactory.create(secureModuleParam, applicationProvider, secureStorageProvider));
  }

  @Override
  public final LocationSource2 getLocationHelper() {
    return locationHelperProvider.get();
  }

  @Override
  public final RecogManager getRecogManager() {
    // These four getters bypass the stored providers and ask the AppComponent on every call.
    return dagger.internal.c_2.d(appModule.getRecogManager());
  }

  @Override
  public final BarcodeDetector getBarcodeDetector() {
    return dagger.internal.c_2.d(appModule.getBarcodeDetector());
  }

  @Override
  public final PublishSubject<ProgressEvent> getEventSubject() {
    return dagger.internal.c_2.d(appModule.getEventSubject());
  }

  @Override
  public final IncodeSelfieFaceDetector getSelfieFaceDetector() {
    return dagger.internal.c_2.d(appModule.getSelfieFaceDetector());
  }

  @Override
  public final l<IdCaptureKitAndroid> getIdCaptureKitObservable() {
    return idCaptureObservableProvider.get();
  }

  @Override
  public final GeolocationPresenter getGeolocationTracker() {
    return geolocationProvider.get();
  }

  @Override
  public final ScanSession getWelcomeRepository() {
    return repositoryProvider.get();
  }

  @Override
  public final CaptureAnalyzer getCaptureAnalyzer() {
    // A new CaptureAnalyzer is built on every call, using the application from the AppComponent
    // and the repository from the same provider that getWelcomeRepository() uses.
    return new CaptureAnalyzer(dagger.internal.c_2.d(appModule.getApplication()), repositoryProvider.get());
  }

  static final class ApplicationProvider implements yz.a_2 {
    private final AppComponent appModule;

    ApplicationProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public final Object get() {
      // Nothing is stored here, so every get() goes back to the AppComponent.
      return dagger.internal.c_2.d(appModule.getApplication());
    }
  }

  static final class SharedPreferencesProvider implements yz.a_2 {
    private final AppComponent appModule;

    SharedPreferencesProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public final Object get() {
      return dagger.internal.c_2.d(appModule.getSharedPreferences());
    }
  }

  static final class WelcomeDatabaseProvider implements yz.a_2 {
    private final AppComponent appModule;

    WelcomeDatabaseProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public final Object get() {
      return dagger.internal.c_2.d(appModule.getDatabase());
    }
  }

  static final class RetrofitProvider implements yz.a_2 {
    private final AppComponent appModule;

    RetrofitProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public final Object get() {
      return dagger.internal.c_2.d(appModule.getRetrofit());
    }
  }

  /**
   * Only the AppComponent and the network module have setters. The ApiModule, IdCaptureKitModule,
   * GeolocationModule and SecureModule fields are never set here, so build() always
   * default-constructs them.
   */
  public static final class Builder {
    private WelcomeDataModule networkModule;

    private ApiModule dataModule;

    private IdCaptureKitModule serviceModule;

    private GeolocationModule keyModule;

    private SecureModule secureModule;

    private com.telrofen.welcome_sdk.commons.components.AppComponent appModule;

    private Builder() {
    }

    public final Builder setAppModule(AppComponent appModule) {
      this.appModule = dagger.internal.c_2.b(appModule);
      return this;
    }

    public final Builder setNetworkModule(WelcomeDataModule networkModule) {
      this.networkModule = dagger.internal.c_2.b(networkModule);
      return this;
    }

    public final WelcomeComponent build() {
      // The network module has no default, so it must be supplied through setNetworkModule()
      // before build().
      dagger.internal.c_2.a(networkModule, WelcomeDataModule.class);
      if (dataModule == null) {
        this.dataModule = new ApiModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new IdCaptureKitModule();
      }
      if (keyModule == null) {
        this.keyModule = new GeolocationModule();
      }
      if (secureModule == null) {
        this.secureModule = new SecureModule();
      }
      // The AppComponent is required in the same way and has to be passed to setAppModule() first.
      dagger.internal.c_2.a(appModule, AppComponent.class);
      return new WelcomeComponentImpl(networkModule, dataModule, serviceModule, keyModule, secureModule, appModule);
    }
  }
}
