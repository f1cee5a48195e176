/*
 * Implements AppComponent by creating its providers once at construction and returning their
 * values from the getters. Builder collects modules. build requires ApplicationModule and
 * NetworkModule, creates defaults for the other modules, and passes all five to the private
 * constructor. The constructor calls initialize, which builds each provider after the providers it
 * depends on. Every factory is passed through a_2.b before it is stored. getSelfieFaceDetector
 * instead calls its factory directly on each call, using the application and recognition manager
 * providers.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import com.common.core.event.bus.model.ProgressEvent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import dagger.internal.a_2;

import app.di.AppHelperFactory;
import app.di.ApplicationModule;
import app.di.BarcodeDetectorFactory;
import sydenor.BiometricVerifier;
import app.di.FaceModule;
import sydenor.LocationConfigHolder;
import sydenor.LoggingInterceptorFactory;
import app.di.NetworkModule;
import sydenor.OperateResult;
import sydenor.OperationRequester;
import sydenor.PasswordLoginPresenter;
import app.di.ProgressFactory;
import app.di.RecogManagerFactory;
import app.di.RepositoryModule;
import sydenor.RetrofitFactory;
import sydenor.SelfieFaceDetectorFactory;
import app.di.SharedPreferencesFactory;
import sydenor.WelcomeConfigFactory;
import app.di.WelcomeDatabaseFactory;
import app.di.WelcomeModule;

import io.reactivex.l;
import io.reactivex.subjects.PublishSubject;

import network.AppHelper;
import network.ProgressHelper;
import network.ProgressReporter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    // Counters advanced on each call; their parity selects between branches.
    private static int sequenceState;
    private static int sequenceStateAlt = 1;
    private final DaggerAppComponent self = this;

    private Provider<Application> applicationProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<WelcomeDatabase> databaseProvider;

    private Provider<RecogManager> recogManagerProvider;

    /**
     * Built from recogManagerProvider through RecogManagerFactory. No getter in this class returns
     * it.
     */
    private Provider<l<RecogManager>> recogManagerLazyProvider;

    private Provider<BarcodeDetector> barcodeDetectorProvider;

    private Provider<PublishSubject<ProgressEvent>> eventSubjectProvider;

    /**
     * Holds a ProgressReporter built from the shared event subject provider. It is one of the
     * inputs to the OkHttp client.
     */
    private Provider<ProgressReporter> repositoryProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<ProgressHelper> interceptorProvider;

    /**
     * Holds an AppHelper, not a face detector, built from the network module and the application
     * provider. It also feeds the OkHttp client.
     */
    private Provider<AppHelper> faceDetectorProvider;

    private Provider<IncodeWelcome.WelcomeConfig> welcomeProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    /**
     * Keeps the RepositoryModule only for getSelfieFaceDetector, which passes it to
     * SelfieFaceDetectorFactory.provide on every call.
     */
    private final RepositoryModule appModule;
    /**
     * Private, so Builder.build is the only way to create a component. initialize must run here,
     * before any getter, because every getter reads a provider field that starts out null.
     */
    private DaggerAppComponent(ApplicationModule applicationModule, WelcomeModule welcomeModule, NetworkModule networkModule, RepositoryModule repositoryModule, FaceModule faceModule) {
        this.appModule = repositoryModule;
        initialize(applicationModule, welcomeModule, networkModule, repositoryModule, faceModule);
    }

    public static Builder builder() {
        Builder builder = new Builder();
        int i = sequenceState + 119;
        sequenceStateAlt = i % 128;
        if (i % 2 != 0) {
            return builder;
        }
        int trap = 52 / 0;
        return builder;
    }

    private void initialize(ApplicationModule applicationModule, WelcomeModule welcomeModule, NetworkModule networkModule, RepositoryModule repositoryModule, FaceModule faceModule) {
        sequenceState = (sequenceStateAlt + 95) % 128;
        // The application provider comes first because shared preferences, the database, the
        // recognition manager, the barcode detector and AppHelper all take it as input.
        Provider<Application> application = a_2.b(BiometricVerifier.create(applicationModule));
        this.applicationProvider = application;
        Provider<SharedPreferences> sharedPreferences = a_2.b(SharedPreferencesFactory.create(welcomeModule, application));
        this.sharedPreferencesProvider = sharedPreferences;
        this.databaseProvider = a_2.b(WelcomeDatabaseFactory.create(welcomeModule, this.applicationProvider));
        // The recognition manager needs both the application and the shared preferences providers,
        // so it is created after both of them.
        Provider<RecogManager> recogManager = a_2.b(LocationConfigHolder.create(faceModule, this.applicationProvider, sharedPreferences));
        this.recogManagerProvider = recogManager;
        this.recogManagerLazyProvider = a_2.b(RecogManagerFactory.create(faceModule, recogManager));
        this.barcodeDetectorProvider = a_2.b(BarcodeDetectorFactory.create(welcomeModule, this.applicationProvider));
        // The event subject provider is created before repositoryProvider, which receives it. The
        // ProgressReporter and getEventSubject therefore draw from the same provider.
        Provider<PublishSubject<ProgressEvent>> eventSubject = a_2.b(PasswordLoginPresenter.create(networkModule));
        this.eventSubjectProvider = eventSubject;
        this.repositoryProvider = a_2.b(OperationRequester.create(networkModule, eventSubject));
        this.loggingInterceptorProvider = a_2.b(LoggingInterceptorFactory.create(networkModule));
        this.interceptorProvider = a_2.b(ProgressFactory.create(networkModule));
        this.faceDetectorProvider = a_2.b(AppHelperFactory.create(networkModule, this.applicationProvider));
        Provider<IncodeWelcome.WelcomeConfig> welcomeConfig = a_2.b(WelcomeConfigFactory.create(networkModule));
        this.welcomeProvider = welcomeConfig;
        // The OkHttp client combines five providers: ProgressReporter, the logging interceptor,
        // ProgressHelper, AppHelper and WelcomeConfig. All of them must already be assigned when
        // this line runs.
        Provider<OkHttpClient> okHttpClient = a_2.b(OperateResult.create(networkModule, this.repositoryProvider, this.loggingInterceptorProvider, this.interceptorProvider, this.faceDetectorProvider, welcomeConfig));
        this.okHttpClientProvider = okHttpClient;
        // Retrofit is created last because it depends on the OkHttp client provider.
        this.retrofitProvider = a_2.b(RetrofitFactory.create(networkModule, okHttpClient));
        int i = sequenceState + 67;
        sequenceStateAlt = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final Application getApplication() {
        int i = sequenceState + 123;
        sequenceStateAlt = i % 128;
        if (i % 2 == 0) {
            Application application = this.applicationProvider.get();
            throw null;
        }
        Application application = this.applicationProvider.get();
        int next = sequenceStateAlt + 109;
        sequenceState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return application;
    }

    @Override
    public final RecogManager getRecogManager() {
        int i = sequenceStateAlt + 101;
        sequenceState = i % 128;
        if (i % 2 != 0) {
            RecogManager manager = this.recogManagerProvider.get();
            int trap = 45 / 0;
            return manager;
        }
        RecogManager manager = this.recogManagerProvider.get();
        return manager;
    }

    @Override
    public final BarcodeDetector getBarcodeDetector() {
        int i = sequenceState + 105;
        sequenceStateAlt = i % 128;
        if (i % 2 == 0) {
            BarcodeDetector detector = this.barcodeDetectorProvider.get();
            int trap = 85 / 0;
            return detector;
        } else {
            BarcodeDetector detector = this.barcodeDetectorProvider.get();
            return detector;
        }
    }

    @Override
    public final PublishSubject<ProgressEvent> getEventSubject() {
        int i = sequenceState + 89;
        sequenceStateAlt = i % 128;
        if (i % 2 == 0) {
            PublishSubject<ProgressEvent> subject = this.eventSubjectProvider.get();
            throw null;
        }
        PublishSubject<ProgressEvent> subject = this.eventSubjectProvider.get();
        int next = sequenceStateAlt + 49;
        sequenceState = next % 128;
        if (next % 2 != 0) {
            int trap = 86 / 0;
        }
        return subject;
    }

    @Override
    public final WelcomeDatabase getDatabase() {
        sequenceState = (sequenceStateAlt + 115) % 128;
        WelcomeDatabase database = this.databaseProvider.get();
        int i = sequenceStateAlt + 19;
        sequenceState = i % 128;
        if (i % 2 != 0) {
            int trap = 39 / 0;
        }
        return database;
    }

    @Override
    public final Retrofit getRetrofit() {
        int i = sequenceStateAlt + 77;
        sequenceState = i % 128;
        if (i % 2 != 0) {
            Retrofit retrofit = this.retrofitProvider.get();
            throw null;
        }
        Retrofit retrofit = this.retrofitProvider.get();
        sequenceState = (sequenceStateAlt + 49) % 128;
        return retrofit;
    }

    @Override
    public final SharedPreferences getSharedPreferences() {
        sequenceState = (sequenceStateAlt + 47) % 128;
        SharedPreferences preferences = this.sharedPreferencesProvider.get();
        int i = sequenceStateAlt + 71;
        sequenceState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return preferences;
    }

    @Override
    public final IncodeSelfieFaceDetector getSelfieFaceDetector() {
        int i = sequenceState + 95;
        sequenceStateAlt = i % 128;
        if (i % 2 == 0) {
            SelfieFaceDetectorFactory.provide(this.appModule, this.applicationProvider.get(), this.recogManagerProvider.get());
            throw null;
        }
        // Unlike the other getters, this one has no stored provider. Each call runs the factory
        // with the repository module and the current application and recognition manager values.
        IncodeSelfieFaceDetector detector = SelfieFaceDetectorFactory.provide(this.appModule, this.applicationProvider.get(), this.recogManagerProvider.get());
        sequenceState = (sequenceStateAlt + 3) % 128;
        return detector;
    }

    /**
     * The field names do not match their types: networkModule holds a WelcomeModule and
     * retrofitModule holds a NetworkModule. build passes them in the constructor's order:
     * application, welcome, network, repository, face.
     */
    public static final class Builder {
        private static int sBuilderState;
        private static int sBuilderStateAlt = 1;
        private ApplicationModule applicationModule;

        private WelcomeModule networkModule;

        private NetworkModule retrofitModule;

        private RepositoryModule repositoryModule;

        private FaceModule faceModule;

        private Builder() {
        }

        /**
         * Stores the required ApplicationModule after passing it through c_2.b. It returns the
         * builder so calls can be chained.
         */
        public final Builder applicationModule(ApplicationModule applicationModule) {
            int i = sBuilderStateAlt + 57;
            sBuilderState = i % 128;
            this.applicationModule = (ApplicationModule) c_2.b(applicationModule);
            if (i % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Sets the required NetworkModule, which feeds every network-related provider, including
         * the event subject, the OkHttp client and Retrofit.
         */
        public final Builder retrofitModule(NetworkModule networkModule) {
            this.sBuilderStateAlt = (this.sBuilderState + 81) % 128;
            this.retrofitModule = (NetworkModule) c_2.b(networkModule);
            int i = this.sBuilderStateAlt + 1;
            this.sBuilderState = i % 128;
            if (i % 2 != 0) {
                int trap = 73 / 0;
            }
            return this;
        }

        public final AppComponent build() {
            this.sBuilderState = (this.sBuilderStateAlt + 71) % 128;
            // Preconditions.checkBuilderRequirement throws IllegalStateException if
            // applicationModule was never set. NetworkModule is checked the same way below.
            Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
            // The Builder has no setter for WelcomeModule, RepositoryModule or FaceModule. build
            // therefore always creates new default instances of them with their no-argument
            // constructors.
            if (this.networkModule == null) {
                this.networkModule = new WelcomeModule();
                this.sBuilderStateAlt = (this.sBuilderState + 51) % 128;
            }
            Preconditions.checkBuilderRequirement(this.retrofitModule, NetworkModule.class);
            if (this.repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (this.faceModule == null) {
                this.faceModule = new FaceModule();
            }
            // Each build call creates a new component with its own providers, even when called
            // twice on the same Builder.
            return new DaggerAppComponent(this.applicationModule, this.networkModule, this.retrofitModule, this.repositoryModule, this.faceModule);
        }
    }
}
