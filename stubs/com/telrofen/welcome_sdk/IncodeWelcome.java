/*
 * Stand-in for the identity-verification SDK's entry point (IncodeWelcome of the Incode Welcome
 * SDK, shipped renamed under com.telrofen.welcome_sdk; no registry serves it). It keeps the
 * settings its callers give and the session they set up; the ID capture sections need the SDK's
 * camera screens and service, which are not here, so each section ends in onError.
 */
package com.telrofen.welcome_sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class IncodeWelcome {
    private static volatile IncodeWelcome instance;

    private final Application application;
    private final String apiUrl;
    private final SdkMode sdkMode;
    private final NetworkConfig networkConfig;
    private final boolean loggingEnabled;
    private CommonConfig commonConfig;
    private SessionConfig session;

    private IncodeWelcome(Builder builder) {
        application = builder.application;
        apiUrl = builder.apiUrl;
        sdkMode = builder.sdkMode;
        networkConfig = builder.networkConfig;
        loggingEnabled = builder.loggingEnabled;
    }

    /** Network settings: the TLS socket factory, its trust manager and the allowed connection specs. */
    public static NetworkConfig k0_2(SSLSocketFactory socketFactory, X509TrustManager trustManager, List<?> connectionSpecs) {
        return new NetworkConfig(socketFactory, trustManager, connectionSpecs);
    }

    /** Starts the init chain for the given application and API address. */
    public static Builder e0_2(Application application, String apiUrl) {
        return new Builder(application, apiUrl);
    }

    /** The initialized SDK; throws when the init chain has not run. */
    public static IncodeWelcome t4() {
        IncodeWelcome sdk = instance;
        if (sdk == null) {
            throw new IllegalStateException("IncodeWelcome is not initialized");
        }
        return sdk;
    }

    public void setCommonConfig(CommonConfig commonConfig) {
        this.commonConfig = commonConfig;
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }

    /** Opens a session from the config; the listener hears of it on the main thread. */
    public void setupOnboardingSession(final SessionConfig config, final OnboardingSessionListener listener) {
        session = config;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onOnboardingSessionCreated(config.getExternalToken(), config.getInterviewId(), null);
            }
        });
    }

    /** Runs one onboarding section; without the capture screens every section ends in onError. */
    public void startOnboardingSection(Context context, final FlowConfig flowConfig, final i0_2 listener) {
        final String message = session == null
                ? "no onboarding session"
                : "ID capture is not available for section " + flowConfig.getFlowTag();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IllegalStateException(message));
            }
        });
    }

    /** Clears the session. */
    public void e3() {
        session = null;
    }

    /** How the results screen fetches the ID results. */
    public enum IDResultsFetchMode {
        ACCURATE
    }

    public static final class NetworkConfig {
        public final SSLSocketFactory socketFactory;
        public final X509TrustManager trustManager;
        public final List<?> connectionSpecs;

        NetworkConfig(SSLSocketFactory socketFactory, X509TrustManager trustManager, List<?> connectionSpecs) {
            this.socketFactory = socketFactory;
            this.trustManager = trustManager;
            this.connectionSpecs = connectionSpecs;
        }
    }

    public static final class Builder {
        private final Application application;
        private final String apiUrl;
        private SdkMode sdkMode = SdkMode.STANDARD;
        private NetworkConfig networkConfig;
        private boolean loggingEnabled;

        Builder(Application application, String apiUrl) {
            this.application = application;
            this.apiUrl = apiUrl;
        }

        public Builder i(SdkMode mode) {
            sdkMode = mode;
            return this;
        }

        public Builder h(NetworkConfig config) {
            networkConfig = config;
            return this;
        }

        /** Logging on or off. */
        public Builder g(boolean enabled) {
            loggingEnabled = enabled;
            return this;
        }

        public Builder d(boolean enabled) {
            return this;
        }

        public Builder e(boolean enabled) {
            return this;
        }

        public Builder c(boolean enabled) {
            return this;
        }

        /** Finishes init: later t4() calls return this SDK. */
        public void b() {
            if (application == null) {
                throw new IllegalArgumentException("application is null");
            }
            instance = new IncodeWelcome(this);
        }
    }

    /** Listener of one onboarding section; callers override what they need. */
    public static class i0_2 {
        public void onError(Throwable error) {
        }

        public void onUserCancelled() {
        }

        public void onOnboardingSectionCompleted(String flowTag) {
        }

        public void onIdFrontCompleted(IdScanResult result) {
        }

        public void onIdBackCompleted(IdScanResult result) {
        }

        public void onIdProcessed(IdProcessResult result) {
        }
    }
}
