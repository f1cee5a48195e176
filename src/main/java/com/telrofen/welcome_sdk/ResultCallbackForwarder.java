/*
 * Wraps a WelcomeListener and passes every result, status and lifecycle callback on to it with the
 * same arguments. Most callbacks call the listener directly, but onError, onUserCancelled,
 * onSuccess, onOnboardingSectionCompleted and onEvent go through IncodeWelcome static helpers,
 * which also get the CompositeDisposable arrays and, for error and cancel, the owner. Every method
 * rewrites two static int fields as a sum modulo 128 of the other, and many test that sum's parity
 * to choose a branch. So the path a call takes depends on the order of all earlier calls across
 * every instance.
 */
package com.telrofen.welcome_sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.data.Event;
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

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

final class ResultCallbackForwarder extends IncodeWelcome.WelcomeListener {

    private IncodeWelcome owner;
    private IncodeWelcome.WelcomeListener listener;
    /**
     * The arrays are held by reference and only passed to the helpers below; this class never
     * reads or replaces them after construction.
     */
    private CompositeDisposable[] errorActions;
    private CompositeDisposable[] successActions;
    private CompositeDisposable[] cancelActions;
    // Control-flow counters; some parities deliberately throw.
    private static int stateCounter;
    /**
     * With stateCounter at 0 and this field at 1, a first onIdValidationResult computes 0 + 23 =
     * 23, which is odd, and takes the else branch, while a first onAddPhoneCompleted computes 1 +
     * 69 = 70, which is even, and returns normally.
     */
    private static int stateToken = 1;

    ResultCallbackForwarder(IncodeWelcome owner, IncodeWelcome.WelcomeListener listener,
                            CompositeDisposable[] successActions, CompositeDisposable[] errorActions,
                            CompositeDisposable[] cancelActions) {
        this.owner = owner;
        this.listener = listener;
        this.successActions = successActions;
        this.errorActions = errorActions;
        this.cancelActions = cancelActions;
    }

    @Override // com.telrofen.welcome_sdk.IncodeWelcome.WelcomeListener
    public final void onIdValidationResult(IdValidationResult result) {
        // This method reads stateCounter and writes stateToken, and other methods do the reverse;
        // which way each method runs decides which field the next call sees changed.
        int i = stateCounter + 23;
        stateToken = i % 128;
        // The listener is called in either branch; only the even-sum branch then divides by zero,
        // so the listener has already seen the result when ArithmeticException propagates.
        if (i % 2 == 0) {
            listener.onIdValidationResult(result);
            int trap = 92 / 0;
        } else {
            listener.onIdValidationResult(result);
        }
    }

    @Override
    public final void onAddEmailCompleted(EmailAddressResult result) {
        int i = stateCounter + 71;
        stateToken = i % 128;
        // With an even sum the result is forwarded and then throw null raises
        // NullPointerException; with an odd sum it is forwarded once and the method returns.
        if (i % 2 == 0) {
            listener.onAddEmailCompleted(result);
            throw null;
        }
        listener.onAddEmailCompleted(result);
    }

    @Override
    public final void onAddNameCompleted(NameResult result) {
        int i = stateCounter + 51;
        stateToken = i % 128;
        if (i % 2 == 0) {
            listener.onAddNameCompleted(result);
            int trap = 21 / 0;
        } else {
            listener.onAddNameCompleted(result);
        }
    }

    @Override
    public final void onAddPhoneCompleted(PhoneNumberResult result) {
        int i = stateToken + 69;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onAddPhoneCompleted(result);
            throw null;
        }
        listener.onAddPhoneCompleted(result);
        // This runs only on the normal path and derives stateToken from the stateCounter just
        // written: with stateCounter 70 it gives (70 + 61) % 128 = 3.
        stateToken = (stateCounter + 61) % 128;
    }

    @Override
    public final void onApproveCompleted(ApproveResult result) {
        int i = stateToken + 109;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onApproveCompleted(result);
            int trap = 18 / 0;
        } else {
            listener.onApproveCompleted(result);
        }
    }

    @Override
    public final void onCaptchaCollected(CaptchaResult result) {
        // Two parity checks run one after the other, each on the field the previous step wrote.
        // From stateToken 1 the first sum is 94, which is even and passes. The second sum is then
        // 94 + 71 = 165, which is odd and also passes, and it leaves stateToken at 37.
        int i = stateToken + 93;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onCaptchaCollected(result);
            int trap = 63 / 0;
        } else {
            listener.onCaptchaCollected(result);
        }
        int j = stateCounter + 71;
        stateToken = j % 128;
        if (j % 2 == 0) {
            int trap = 65 / 0;
        }
    }

    @Override
    public final void onConferenceEnded() {
        stateCounter = (stateToken + 31) % 128;
        listener.onConferenceEnded();
        int i = stateToken + 95;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onCurpValidationCompleted(CurpValidationResult result) {
        int i = stateCounter + 21;
        stateToken = i % 128;
        if (i % 2 == 0) {
            listener.onCurpValidationCompleted(result);
            throw null;
        }
        listener.onCurpValidationCompleted(result);
        stateToken = (stateCounter + 105) % 128;
    }

    @Override
    public final void onCustomWatchlistProcessed(CustomWatchlistResult result) {
        int i = stateToken + 43;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onCustomWatchlistProcessed(result);
            throw null;
        }
        listener.onCustomWatchlistProcessed(result);
    }

    @Override
    public final void onDocumentValidationCompleted(DocumentType documentType, DocumentValidationResult result) {
        int i = stateToken + 75;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onDocumentValidationCompleted(documentType, result);
            throw null;
        }
        listener.onDocumentValidationCompleted(documentType, result);
    }

    @Override
    public final void onError(Throwable t) {
        int i = stateToken + 57;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            // The error goes through IncodeWelcome.access$44500 together with the owner, the error
            // actions and the listener, so that helper decides how the throwable reaches the
            // listener.
            IncodeWelcome.access$44500(owner, errorActions, listener, t);
            throw null;
        }
        IncodeWelcome.access$44500(owner, errorActions, listener, t);
        stateToken = (stateCounter + 33) % 128;
    }

    @Override
    public final void onEstimatedWaitingTime(int seconds) {
        int i = stateToken + 37;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onEstimatedWaitingTime(seconds);
            int trap = 19 / 0;
        } else {
            listener.onEstimatedWaitingTime(seconds);
        }
    }

    @Override
    public final void onEvent(@NonNull Event event, @Nullable HashMap<String, Object> metadata) {
        stateCounter = (stateToken + 71) % 128;
        // The event is forwarded before the parity test, so the listener receives it even when the
        // method then throws.
        IncodeWelcome.access$47600(listener, event, metadata);
        int i = stateToken + 19;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onFaceMatchCompleted(FaceMatchResult result) {
        // The stateCounter written here is read back below. From stateToken 1 it becomes 66, then
        // 66 + 115 = 181, which is odd, so there is no throw and stateToken ends at 53.
        stateCounter = (stateToken + 65) % 128;
        listener.onFaceMatchCompleted(result);
        int i = stateCounter + 115;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onGeolocationFetched(GeolocationResult result) {
        stateCounter = (stateToken + 117) % 128;
        listener.onGeolocationFetched(result);
        int i = stateCounter + 69;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onGeolocationUnavailable(Throwable t) {
        // There is no parity check here, and none in onIdBackCompleted, onQueuePositionChanged,
        // onUserAcceptedVideoSelfie or onVideoRecorded. These only update the counters around the
        // listener call and return unless the listener throws.
        stateCounter = (stateToken + 115) % 128;
        listener.onGeolocationUnavailable(t);
        stateToken = (stateCounter + 67) % 128;
    }

    @Override
    public final void onGovernmentValidationCompleted(boolean gvSuccess) {
        stateCounter = (stateToken + 111) % 128;
        listener.onGovernmentValidationCompleted(gvSuccess);
        int i = stateToken + 77;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onIdBackCompleted(IdScanResult t) {
        stateToken = (stateCounter + 121) % 128;
        listener.onIdBackCompleted(t);
        stateCounter = (stateToken + 29) % 128;
    }

    @Override
    public final void onIdFrontCompleted(IdScanResult t) {
        stateCounter = (stateToken + 101) % 128;
        listener.onIdFrontCompleted(t);
        int i = stateCounter + 93;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onIdProcessed(IdProcessResult t) {
        stateCounter = (stateToken + 111) % 128;
        listener.onIdProcessed(t);
        int i = stateToken + 71;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onIntroCompleted() {
        stateToken = (stateCounter + 111) % 128;
        listener.onIntroCompleted();
        int i = stateCounter + 53;
        stateToken = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void onMachineLearningConsentCompleted(@NonNull MachineLearningConsentResult result) {
        int i = stateCounter + 37;
        stateToken = i % 128;
        if (i % 2 == 0) {
            listener.onMachineLearningConsentCompleted(result);
            throw null;
        }
        listener.onMachineLearningConsentCompleted(result);
    }

    @Override // com.telrofen.welcome_sdk.IncodeWelcome.WelcomeListener
    public final void onOnboardingSectionCompleted(String nextSection) {
        int i = stateToken + 109;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            // The next section name goes to IncodeWelcome.access$55600 with the success actions
            // and the listener, which is the same helper the onboarding forwarder uses.
            IncodeWelcome.access$55600(successActions, listener, nextSection);
            throw null;
        }
        IncodeWelcome.access$55600(successActions, listener, nextSection);
        int j = stateCounter + 65;
        stateToken = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
    }

    @Override // com.telrofen.welcome_sdk.IncodeWelcome.WelcomeListener
    public final void onOnboardingSessionCreated(String a_idLang, String a_showConferenceScreenAdds, String flowType) {
        int i = stateToken + 67;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            // All three strings, flowType included, reach the listener as received and in the same
            // order.
            listener.onOnboardingSessionCreated(a_idLang, a_showConferenceScreenAdds, flowType);
            throw null;
        }
        listener.onOnboardingSessionCreated(a_idLang, a_showConferenceScreenAdds, flowType);
        stateCounter = (stateToken + 37) % 128;
    }

    @Override
    public final void onQRScanCompleted(QRScanResult result) {
        int i = stateCounter + 35;
        stateToken = i % 128;
        if (i % 2 == 0) {
            listener.onQRScanCompleted(result);
            int trap = 58 / 0;
        } else {
            listener.onQRScanCompleted(result);
        }
    }

    @Override
    public final void onQueuePositionChanged(int position) {
        stateCounter = (stateToken + 55) % 128;
        listener.onQueuePositionChanged(position);
        stateCounter = (stateToken + 65) % 128;
    }

    @Override
    public final void onResultsShown(UserScoreResult result) {
        // Both checks sum stateToken, which this method does not write. The sums t + 71 and t + 57
        // differ by 14 and so have the same parity, which means that once the first check passes
        // the second passes too, unless the listener call changed stateToken.
        int i = stateToken + 71;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onResultsShown(result);
            throw null;
        }
        listener.onResultsShown(result);
        int j = stateToken + 57;
        stateCounter = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onSelfieScanCompleted(SelfieScanResult result) {
        int i = stateCounter + 115;
        stateToken = i % 128;
        if (i % 2 == 0) {
            listener.onSelfieScanCompleted(result);
            throw null;
        }
        listener.onSelfieScanCompleted(result);
        // The second check reads the stateToken set by the first, so the two parity tests are
        // chained. For example, stateCounter 1 gives 116, then 116 + 31 = 147, which is odd and
        // takes the division by zero.
        int j = stateToken + 31;
        stateCounter = j % 128;
        if (j % 2 != 0) {
            int trap = 20 / 0;
        }
    }

    @Override // com.telrofen.welcome_sdk.IncodeWelcome.WelcomeListener
    public final void onSignatureCollected(SignatureFormResult result) {
        int i = stateToken + 123;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onSignatureCollected(result);
            throw null;
        }
        listener.onSignatureCollected(result);
    }

    @Override // com.telrofen.welcome_sdk.IncodeWelcome.WelcomeListener
    public final void onSuccess() {
        stateToken = (stateCounter + 27) % 128;
        // The success path hands IncodeWelcome.access$36400 only the success actions and the
        // listener; the owner is not passed.
        IncodeWelcome.access$36400(successActions, listener);
        stateToken = (stateCounter + 77) % 128;
    }

    @Override
    public final void onUserAcceptedVideoSelfie() {
        stateCounter = (stateToken + 45) % 128;
        listener.onUserAcceptedVideoSelfie();
        stateCounter = (stateToken + 43) % 128;
    }

    @Override // com.telrofen.welcome_sdk.IncodeWelcome.WelcomeListener
    public final void onUserCancelled() {
        int i = stateCounter + 69;
        stateToken = i % 128;
        if (i % 2 == 0) {
            // On the cancel path the owner, the cancel actions and the listener all go to
            // IncodeWelcome.access$53400.
            IncodeWelcome.access$53400(owner, cancelActions, listener);
            throw null;
        }
        IncodeWelcome.access$53400(owner, cancelActions, listener);
    }

    @Override
    public final void onUserConsentCompleted() {
        int i = stateToken + 99;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            listener.onUserConsentCompleted();
            // Integer 0 / 0 raises ArithmeticException, as any int division by zero does, after
            // the listener call has finished.
            int trap = 0 / 0;
        } else {
            listener.onUserConsentCompleted();
        }
    }

    @Override
    public final void onVideoRecorded(@NonNull VideoSelfieResult result) {
        stateToken = (stateCounter + 59) % 128;
        listener.onVideoRecorded(result);
        stateToken = (stateCounter + 89) % 128;
    }
}
