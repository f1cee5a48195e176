/*
 * Stand-in for the identity-verification SDK's entry point (IncodeWelcome of the Incode Welcome
 * SDK, shipped renamed under com.telrofen.welcome_sdk; no registry serves it). It keeps the
 * settings its callers give and the session they set up. A section whose ID scan shows tutorials
 * opens the SDK's tutorial for it (TutorialFrontActivity, TutorialPassportActivity for a passport,
 * TutorialBackActivity for the back side, where the tutorial publishes a skipped scan); a front
 * section that names no ID type first opens the ID type chooser (IDTypeChooserActivity). The result
 * the tutorial publishes ends the section as the scanned side; its continue button would open the
 * SDK's camera screens, which are not here, so that and every other ID capture section end in
 * onError. A section's listener hears through the SDK's ResultCallbackForwarder, which hands the
 * section's end (completed, error, cancel, success) to the helpers here: they dispose the
 * section's subscriptions and tell the listener.
 */
package com.telrofen.welcome_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.listeners.OnboardingSessionListener;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.ApproveResult;
import com.telrofen.welcome_sdk.results.CaptchaResult;
import com.telrofen.welcome_sdk.results.CurpValidationResult;
import com.telrofen.welcome_sdk.results.CustomWatchlistResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.EmailAddressResult;
import com.telrofen.welcome_sdk.results.FaceMatchResult;
import com.telrofen.welcome_sdk.results.GeolocationResult;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.IdValidationResult;
import com.telrofen.welcome_sdk.results.MachineLearningConsentResult;
import com.telrofen.welcome_sdk.results.NameResult;
import com.telrofen.welcome_sdk.results.PhoneNumberResult;
import com.telrofen.welcome_sdk.results.QRScanResult;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.results.SignatureFormResult;
import com.telrofen.welcome_sdk.results.UserScoreResult;
import com.telrofen.welcome_sdk.results.VideoSelfieResult;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserActivity;
import com.telrofen.welcome_sdk.ui.tutorial.TutorialBackActivity;
import com.telrofen.welcome_sdk.ui.tutorial.TutorialFrontActivity;
import com.telrofen.welcome_sdk.ui.tutorial.TutorialPassportActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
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
    private final ScanSession scanSession = new ScanSession();
    private final ThemeConfiguration themeConfiguration = new ThemeConfiguration();
    private final PublishSubject<IdScanResult> idScanResultSubject = PublishSubject.create();
    private final PublishSubject<IdScanResult> skippedIdScanResultSubject = PublishSubject.create();
    /** The section waiting on the tutorial: its tag, listener and result subscription. */
    private String tutorialFlowTag;
    private WelcomeListener tutorialListener;
    private Disposable tutorialResult;
    /** The waiting section's subscriptions, as its forwarder hands them back when it ends. */
    private CompositeDisposable[] tutorialActions;
    /** Whether the waiting section shows tutorials (after the ID type chooser too). */
    private boolean tutorialShown;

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

    /** The SDK's screens' name for t4(). */
    public static IncodeWelcome getInstance() {
        return t4();
    }

    public SessionProvider getSessionProvider() {
        return new SessionProvider(scanSession);
    }

    public ThemeProvider getThemeProvider() {
        return new ThemeProvider(themeConfiguration);
    }

    /** Where the ID scan screens publish a side's result. */
    public PublishSubject<IdScanResult> getIdScanResultSubject() {
        return idScanResultSubject;
    }

    /** Where the back-side tutorial publishes a skipped scan. */
    public PublishSubject<IdScanResult> getSkippedIdScanResultSubject() {
        return skippedIdScanResultSubject;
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

    /**
     * Runs one onboarding section. An ID scan with tutorials opens its side's tutorial, a front scan
     * naming no ID type the ID type chooser, and waits for the result; without the capture screens
     * every other section ends in onError.
     */
    public void startOnboardingSection(Context context, final FlowConfig flowConfig, final i0_2 caller) {
        final CompositeDisposable[] sectionActions = {new CompositeDisposable()};
        final WelcomeListener listener =
                new ResultCallbackForwarder(this, caller, sectionActions, sectionActions, sectionActions);
        IdScan idScan = null;
        for (Object module : flowConfig.getModules()) {
            if (module instanceof IdScan) {
                idScan = (IdScan) module;
                break;
            }
        }
        final boolean backSide = idScan != null && idScan.getScanStep() == IdScan.ScanStep.BACK;
        final boolean chooseType = idScan != null && !backSide && idScan.getIdType() == null;
        if (session != null && idScan != null && (idScan.isShowIdTutorials() || chooseType)) {
            endTutorialSection();
            tutorialFlowTag = flowConfig.getFlowTag();
            tutorialListener = listener;
            tutorialActions = sectionActions;
            tutorialShown = idScan.isShowIdTutorials();
            PublishSubject<IdScanResult> results = backSide ? skippedIdScanResultSubject : idScanResultSubject;
            tutorialResult = results.subscribe(result -> {
                WelcomeListener sectionListener = tutorialListener;
                String flowTag = tutorialFlowTag;
                endTutorialSection();
                if (backSide) {
                    sectionListener.onIdBackCompleted(result);
                } else {
                    sectionListener.onIdFrontCompleted(result);
                }
                sectionListener.onOnboardingSectionCompleted(flowTag);
            });
            sectionActions[0].add(tutorialResult);
            Class<?> screen = backSide ? TutorialBackActivity.class
                    : chooseType ? IDTypeChooserActivity.class : tutorialFor(idScan.getIdType());
            Intent intent = new Intent(context, screen);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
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

    private static Class<?> tutorialFor(IdScan.IdType type) {
        return type == IdScan.IdType.PASSPORT ? TutorialPassportActivity.class : TutorialFrontActivity.class;
    }

    /**
     * The ID type chooser's choice: the waiting section goes on with that document's tutorial when
     * it shows tutorials, else with its capture.
     */
    public void continueWithIdType(Context context, IdScan.IdType type) {
        if (tutorialListener == null) {
            return;
        }
        if (tutorialShown) {
            context.startActivity(new Intent(context, tutorialFor(type)));
        } else {
            startIdCapture();
        }
    }

    /**
     * The tutorial's continue button: the ID capture screens would open here; they are not in this
     * build, so the waiting section ends in onError.
     */
    public void startIdCapture() {
        WelcomeListener sectionListener = tutorialListener;
        String flowTag = tutorialFlowTag;
        endTutorialSection();
        if (sectionListener != null) {
            sectionListener.onError(new IllegalStateException("ID capture is not available for section " + flowTag));
        }
    }

    private void endTutorialSection() {
        if (tutorialResult != null) {
            tutorialResult.dispose();
        }
        tutorialResult = null;
        tutorialListener = null;
        tutorialFlowTag = null;
        tutorialActions = null;
    }

    /** Disposes a section's subscriptions (the forwarder's action holder). */
    private static void disposeActions(CompositeDisposable[] actions) {
        if (actions != null && actions[0] != null) {
            actions[0].dispose();
        }
    }

    /** A section ended by error or cancel: the SDK stops waiting on it if it is the waiting one. */
    private void endSection(CompositeDisposable[] actions) {
        if (actions != null && actions == tutorialActions) {
            endTutorialSection();
        }
        disposeActions(actions);
    }

    /** The forwarder's section-completed path: the section's subscriptions end, the listener hears. */
    static void access$55600(CompositeDisposable[] successActions, WelcomeListener listener, String nextSection) {
        disposeActions(successActions);
        listener.onOnboardingSectionCompleted(nextSection);
    }

    /** The forwarder's event path. */
    static void access$47600(WelcomeListener listener, Event event, HashMap<String, Object> metadata) {
        listener.onEvent(event, metadata);
    }

    /** The forwarder's error path: the SDK ends the section, then the listener hears the error. */
    static void access$44500(IncodeWelcome owner, CompositeDisposable[] errorActions, WelcomeListener listener, Throwable error) {
        owner.endSection(errorActions);
        listener.onError(error);
    }

    /** The forwarder's cancel path: the SDK ends the section, then the listener hears the cancel. */
    static void access$53400(IncodeWelcome owner, CompositeDisposable[] cancelActions, WelcomeListener listener) {
        owner.endSection(cancelActions);
        listener.onUserCancelled();
    }

    /** The forwarder's flow-success path. */
    static void access$36400(CompositeDisposable[] successActions, WelcomeListener listener) {
        disposeActions(successActions);
        listener.onSuccess();
    }

    /** Clears the session. */
    public void e3() {
        session = null;
        endTutorialSection();
    }

    public static final class SessionProvider {
        private final ScanSession scanSession;

        SessionProvider(ScanSession scanSession) {
            this.scanSession = scanSession;
        }

        public ScanSession getScanSession() {
            return scanSession;
        }
    }

    public static final class ThemeProvider {
        private final ThemeConfiguration themeConfiguration;

        ThemeProvider(ThemeConfiguration themeConfiguration) {
            this.themeConfiguration = themeConfiguration;
        }

        public ThemeConfiguration getThemeConfiguration() {
            return themeConfiguration;
        }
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

    /**
     * What an integrator hears from the SDK: each step's result, the session and section ends,
     * events, errors and cancels. Callers override what they need; the rest do nothing.
     */
    public static class WelcomeListener {
        public void onOnboardingSessionCreated(String token, String interviewId, String region) {
        }

        public void onOnboardingSectionCompleted(String flowTag) {
        }

        public void onEvent(Event event, HashMap<String, Object> metadata) {
        }

        public void onError(Throwable error) {
        }

        public void onUserCancelled() {
        }

        public void onSuccess() {
        }

        public void onIntroCompleted() {
        }

        public void onIdFrontCompleted(IdScanResult result) {
        }

        public void onIdBackCompleted(IdScanResult result) {
        }

        public void onIdProcessed(IdProcessResult result) {
        }

        public void onIdValidationResult(IdValidationResult result) {
        }

        public void onDocumentValidationCompleted(DocumentType documentType, DocumentValidationResult result) {
        }

        public void onSelfieScanCompleted(SelfieScanResult result) {
        }

        public void onFaceMatchCompleted(FaceMatchResult result) {
        }

        public void onVideoRecorded(VideoSelfieResult result) {
        }

        public void onUserAcceptedVideoSelfie() {
        }

        public void onAddNameCompleted(NameResult result) {
        }

        public void onAddEmailCompleted(EmailAddressResult result) {
        }

        public void onAddPhoneCompleted(PhoneNumberResult result) {
        }

        public void onGeolocationFetched(GeolocationResult result) {
        }

        public void onGeolocationUnavailable(Throwable error) {
        }

        public void onCurpValidationCompleted(CurpValidationResult result) {
        }

        public void onGovernmentValidationCompleted(boolean success) {
        }

        public void onCustomWatchlistProcessed(CustomWatchlistResult result) {
        }

        public void onQRScanCompleted(QRScanResult result) {
        }

        public void onSignatureCollected(SignatureFormResult result) {
        }

        public void onCaptchaCollected(CaptchaResult result) {
        }

        public void onApproveCompleted(ApproveResult result) {
        }

        public void onUserConsentCompleted() {
        }

        public void onMachineLearningConsentCompleted(MachineLearningConsentResult result) {
        }

        public void onQueuePositionChanged(int position) {
        }

        public void onEstimatedWaitingTime(int seconds) {
        }

        public void onConferenceEnded() {
        }

        public void onResultsShown(UserScoreResult result) {
        }
    }

    /** Listener of one onboarding section (the SDK's listener under its obfuscated name). */
    public static class i0_2 extends WelcomeListener {
    }
}
