/*
 * Implements one 3DS transaction from creation to result. The constructor creates a random
 * transaction id, an ephemeral device key pair and the device data payload, and
 * getAuthenticationRequestParameters merges any stored SCA data into that payload and encrypts it
 * for the directory server. doChallenge then checks the ACS signed content against those device
 * keys, registers a local broadcast receiver and starts the challenge controller with a
 * TransactionState built from the collected values. The receiver maps the final broadcast onto the
 * ChallengeStatusReceiver callbacks, unregisters itself and calls close, which nulls every field.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.emvco.threeds.core.AuthenticationRequestParameters;
import org.emvco.threeds.core.ChallengeParameters;
import org.emvco.threeds.core.ChallengeStatusReceiver;
import org.emvco.threeds.core.CompletionEvent;
import org.emvco.threeds.core.DirectoryServer;
import org.emvco.threeds.core.ErrorMessage;
import org.emvco.threeds.core.ProtocolErrorEvent;
import org.emvco.threeds.core.RuntimeErrorEvent;
import org.emvco.threeds.core.Transaction;
import org.emvco.threeds.core.exceptions.InvalidInputException;
import org.emvco.threeds.core.exceptions.SDKRuntimeException;

public final class TransactionImpl implements Transaction {

    @NonNull
    private static final String TAG = "TransactionImpl";

    @NonNull
    private Context appContext;

    /**
     * A random UUID made per instance; it is written into the session attribute C018, sent in the
     * authentication parameters and reported in every completion and protocol error event.
     */
    @Nullable
    private String transactionId;
    /**
     * Set by initSession and passed to the challenge as the 3DS server transaction id.
     */
    @Nullable
    private String sessionId;
    @Nullable
    private String sdkAppId;

    @Nullable
    private DirectoryServer directoryServer;
    @Nullable
    private UsdkThreeDS2ServiceImpl service;
    /**
     * The ephemeral pair from the constructor. Its encryption key is sent as the SDK public key
     * and compared with the key the ACS signed, and its IV is used for the device data JWE.
     */
    @Nullable
    private BytePair deviceKeys;
    @Nullable
    private AcsSignedContent ephemeralKeys;
    /**
     * Resolved from the version string in the constructor; it selects the 2.1.0 or the later
     * behaviour for URL checks, empty answers and error messages.
     */
    @Nullable
    private MessageVersion messageVersion;

    @Nullable
    private DeviceDataPayload deviceInfo;

    /**
     * Exists only after initSession; without it no SCA data is added to the device data.
     */
    @Nullable
    private ScaSessionStore scaSession;

    /**
     * Throws InvalidInputException on the first failed check, in this order: a missing activity,
     * parameters or receiver; an unparsable requestor app URL, checked only for versions other
     * than 2.1.0 and only when present; an empty server transaction id, reference number, signed
     * content or ACS transaction id; then a timeout under 5. A timeout of 4 fails while 5 passes.
     */
    private void validateChallengeParameters(@Nullable final Activity currentActivity, @Nullable final ChallengeParameters challengeParameters, @Nullable final ChallengeStatusReceiver challengeStatusReceiver, final int timeOut) {
        if (currentActivity == null) {
            throw new InvalidInputException("'currentActivity' parameter can not be null", null);
        }

        if (challengeParameters == null) {
            throw new InvalidInputException("'challengeParameters' parameter can not be null", null);
        }

        if (challengeStatusReceiver == null) {
            throw new InvalidInputException("'challengeStatusReceiver' parameter can not be null", null);
        }

        if (MessageVersion.V2_1_0 != messageVersion) {
            if (!TextUtils.isEmpty(challengeParameters.getThreeDSRequestorAppURL())) {
                try {
                    Uri.parse(challengeParameters.getThreeDSRequestorAppURL());
                } catch (Exception e) {
                    throw new InvalidInputException("'threeDSRequestorAppURL' challenge parameter is in invalid format", e);
                }
            }
        }

        if (TextUtils.isEmpty(challengeParameters.get3DSServerTransactionID())) {
            throw new InvalidInputException("'threeDSServerTransactionID' challenge parameter can not be null", null);
        }

        if (TextUtils.isEmpty(challengeParameters.getAcsRefNumber())) {
            throw new InvalidInputException("'acsRefNumber' challenge parameter can not be null", null);
        }

        if (TextUtils.isEmpty(challengeParameters.getAcsSignedContent())) {
            throw new InvalidInputException("'acsSignedContent' challenge parameter can not be null", null);
        }

        if (TextUtils.isEmpty(challengeParameters.getAcsTransactionID())) {
            throw new InvalidInputException("'acsTransactionID' challenge parameter can not be null", null);
        }

        if (timeOut < 5) {
            throw new InvalidInputException("Timeout interval of less than 5 minutes", null);
        }
    }

    /**
     * Compares two JSON objects as string maps, so key order and whitespace don't matter:
     * {"a":"1","b":"2"} matches {"b":"2","a":"1"}. Unparsable JSON or a null expected value
     * throws, and startChallenge's catch turns that into a runtime error.
     */
    private boolean keysMatch(String expected, String actual) {
        Gson gson = ActivityUtils.getGson();

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        Map<String, String> res = gson.fromJson(expected, type);
        Map<String, String> act = gson.fromJson(actual, type);

        return res.equals(act);
    }

    void startChallenge(final @Nullable Activity currentActivity,
                        final @Nullable ChallengeParameters challengeParameters,
                        final @Nullable ChallengeStatusReceiver challengeStatusReceiver,
                        final int timeOutMinutes,
                        final @Nullable Integer progressBarColor,
                        final @Nullable Integer toolbarTitleColor,
                        final @Nullable Integer statusBarColor) {

        // The closed-transaction guard applies only to 2.2.0: it throws when the message version
        // is 2.2.0 and no transaction id is left.
        if (messageVersion == MessageVersion.V2_2_0 && transactionId == null) {
            throw new SDKRuntimeException(
                    "Transaction has been closed",
                    Error.GENERIC_SDK_ERROR.getCode(),
                    null
            );
        }

        //Ensure the input parameters are not null and valid
        validateChallengeParameters(currentActivity, challengeParameters, challengeStatusReceiver, timeOutMinutes);

        // This is an absolute deadline in epoch milliseconds: a 5-minute challenge started at time
        // T gets T + 300000.
        final long timeout = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(timeOutMinutes);

        try {
            service.getConfigParameters().getParamValue("com.brirara.demo.demo_group", "acs_signed_content_verifying_key");
            // The signed content is verified against the directory server's CA certificate and
            // then parsed. Any failure here is reported as a runtime error instead of being
            // thrown, and the challenge does not start.
            this.ephemeralKeys = AcsSignedContent.parse(currentActivity, new ThreeDsJweCrypto().verifySignature(challengeParameters.getAcsSignedContent(), this.directoryServer.getCaCertificatePem().getBytes()));

            // The ephemeral SDK key the ACS signed must equal this transaction's own public key; a
            // mismatch ends the challenge with a runtime error naming sdkEphemPubKey.
            if (!keysMatch(ephemeralKeys.getSdkEphemPubKey(), new String(this.deviceKeys.getEncryptionKey()))) {
                challengeStatusReceiver.runtimeError(new RuntimeErrorEvent(Error.GENERIC_SDK_ERROR.getCode(), currentActivity.getString(R.string.invlid_payload_parameter, "sdkEphemPubKey")));
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "AcsSignedContent#verifyAndBuild failed", e);
            challengeStatusReceiver.runtimeError(new RuntimeErrorEvent(Error.GENERIC_SDK_ERROR.getCode(), e.getMessage()));
            return;
        }

        //register to the broadcast receiver to be notified once the challenge has finished
        final BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The same receiver also gets checkState broadcasts, which are ignored so that
                // only challengesFinished produces a result and tears the transaction down.
                if ("checkState".equals(intent.getAction())) {
                    return;
                }

                // Enum valueOf matches constant names, so the result extra must hold a name such
                // as AUTHENTICATED, not the lowercase value. A missing or unknown name throws here
                // before any callback or cleanup runs.
                TransactionResult transactionResult = TransactionResult.valueOf(intent.getStringExtra("result"));

                if (transactionResult == TransactionResult.AUTHENTICATED) {
                    challengeStatusReceiver.completed(new CompletionEvent(transactionId, TransactionStatus.AUTHENTICATED.getValue()));

                } else if (transactionResult == TransactionResult.NOT_AUTHENTICATED) {
                    challengeStatusReceiver.completed(new CompletionEvent(transactionId, TransactionStatus.NOT_AUTHENTICATED.getValue()));

                } else if (transactionResult == TransactionResult.CANCELLED) {
                    challengeStatusReceiver.cancelled();

                } else if (transactionResult == TransactionResult.PROTOCOL_ERROR) {
                    final String errorCode = intent.getStringExtra("error_code");
                    final String componentId = intent.getStringExtra("error_component");
                    final String errorDescription = intent.getStringExtra("msg");
                    final String errorDetail = intent.getStringExtra("detail");
                    final String errorMessageType = intent.getStringExtra("error_message_type");

                    final ErrorMessage errorMessage;
                    // Version 2.1.0 builds the short error message keyed by transaction id; later
                    // versions carry the component, message type and version string instead.
                    if (MessageVersion.V2_1_0.equals(messageVersion)) {
                        errorMessage = new ErrorMessage(transactionId, errorCode, errorDescription, errorDetail);
                    } else {
                        errorMessage = new ErrorMessage(errorCode, componentId, errorDescription, errorDetail, errorMessageType, messageVersion.getValue());
                    }

                    challengeStatusReceiver.protocolError(new ProtocolErrorEvent(transactionId, errorMessage));
                } else if (transactionResult == TransactionResult.RUNTIME_ERROR) {
                    final String errorCode = intent.getStringExtra("error_code");
                    final String errorMessage = intent.getStringExtra("msg");
                    challengeStatusReceiver.runtimeError(new RuntimeErrorEvent(errorCode, errorMessage));
                } else if (transactionResult == TransactionResult.TIMEOUT) {
                    challengeStatusReceiver.timedout();
                }

                // Cleanup runs for every handled result: static challenge state is cleared, the
                // receiver is removed from both actions, and close drops all transaction data.
                ChallengeHandler.clearStaticState();
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);

                // The transaction is no longer needed, so its resources are released.
                TransactionImpl.this.close();
            }
        };
        // Both actions share one receiver instance, and it is registered before the controller
        // starts so it is in place when the challenge finishes.
        LocalBroadcastManager.getInstance(currentActivity).registerReceiver(localBroadcastReceiver, new IntentFilter("challengesFinished"));
        LocalBroadcastManager.getInstance(currentActivity).registerReceiver(localBroadcastReceiver, new IntentFilter("checkState"));

        // Packs what the challenge screens need: the parameters, the transaction id, the UI
        // customization, the deadline, the device keys, values from the ACS signed content and the
        // session id.
        final TransactionState transactionState = new TransactionState();
        transactionState.setChallengeParameters(challengeParameters);
        transactionState.setSdkTransactionId(transactionId);
        transactionState.setUiCustomization(this.service.getUiCustomization());
        transactionState.setTimestamp(timeout);
        transactionState.setSdkKeys(deviceKeys);
        transactionState.setSessionId(ephemeralKeys.getAcsEphemPubKey());
        transactionState.setSdkRefNumber(ephemeralKeys.getAcsUrl());
        transactionState.setMessageVersion(messageVersion);
        transactionState.setThreeDsServerTransId(this.getSessionId());

        // The three Integer values from doChallenge are stored only when no UI customization or
        // theme is set.
        if (service.getUiCustomization() == null || service.getUiCustomization().getTheme() == null) {
            transactionState.setMaxRetries(progressBarColor);
            transactionState.setRetryCount(toolbarTitleColor);
            transactionState.setTimeoutValue(statusBarColor);
        }

        service.getConfigParameters().getParamValue("com.brirara.demo.demo_group", "screen_protection_key");
        transactionState.setChallengeCompleted(true);

        //open the challenge view and wait for the user to complete the sca
        new ChallengeActionController(currentActivity, transactionState).finishChallenge();
    }

    /**
     * Must run before getAuthenticationRequestParameters for stored SCA data to be sent, and it
     * also supplies the id the challenge uses as the server transaction id. Calling it again
     * replaces the store.
     */
    void initSession(final String sessionId) {
        this.sessionId = sessionId;
        this.scaSession = new ScaSessionStore(appContext, sessionId);
    }

    String getSessionId() {
        return sessionId;
    }

    void setAppUrl(final String appUrl) {
        this.sdkAppId = appUrl;
    }

    /**
     * Order matters here: the new transaction id is written into the session's C018 attribute
     * before the device data payload is built from that same session.
     */
    TransactionImpl(@NonNull final DirectoryServer directoryServer, @NonNull final UsdkThreeDS2ServiceImpl service, @NonNull final String messageVersion) {
        this.appContext = service.getContext();
        this.transactionId = UUID.randomUUID().toString();
        this.directoryServer = directoryServer;
        this.service = service;
        this.deviceKeys = createDeviceKeys();
        this.messageVersion = StatusUtils.findEnumByValue(MessageVersion.class, messageVersion);

        final Attribute sdkTransId = (Attribute) service.getSdkSession().getAttributes().get("C018");
        sdkTransId.value = new Attribute.Value(transactionId);
        this.deviceInfo = new DeviceDataPayload.Builder(service.getSdkSession()).build();
    }

    /**
     * Key generation errors become an SDKRuntimeException with the device-information encryption
     * failure code, so a failed constructor returns no transaction.
     */
    @NonNull
    private BytePair createDeviceKeys() {
        try {
            return new ThreeDsJweCrypto().generateEphemeralJwkPair();
        } catch (Exception e) {
            throw new SDKRuntimeException(Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getDescription(), Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getCode(), e);
        }
    }


    /**
     * Only the constructor sets the keys, service and directory server, so after this the instance
     * cannot serve another request.
     */
    @Override
    public void close() {
        appContext = null;
        transactionId = null;
        sessionId = null;

        directoryServer = null;
        service = null;
        deviceKeys = null;
        ephemeralKeys = null;
        deviceInfo = null;
        scaSession = null;
    }

    /**
     * Delegates to startChallenge, passing three Integer values that ThreeDsUtils derives from the
     * activity.
     */
    @Override
    public void doChallenge(@Nullable final Activity currentActivity,
                            @Nullable final ChallengeParameters challengeParameters,
                            @Nullable final ChallengeStatusReceiver challengeStatusReceiver,
                            final int timeOutMinutes) {
        startChallenge(currentActivity, challengeParameters, challengeStatusReceiver, timeOutMinutes,
                ActivityUtils.getPrimaryColor(currentActivity),
                ActivityUtils.getActionBarTitleColor(currentActivity),
                ActivityUtils.getStatusBarColor(currentActivity));
    }

    @Override
    public AuthenticationRequestParameters getAuthenticationRequestParameters() {
        String jsonObject;

        if (messageVersion == MessageVersion.V2_2_0 && transactionId == null) {
            throw new SDKRuntimeException(
                    "Transaction has been closed",
                    Error.GENERIC_SDK_ERROR.getCode(),
                    null
            );
        }

        // SCA info is built lazily and created only if at least one of DEVICE_COOKIE,
        // USDK_PROMPT_TEXT or USDK_PROMPT_LOCAL_BIO_AUTH is listed. Methods [USDK_PROMPT_TEXT]
        // yield an object with only the prompt map set, and an empty method list leaves the
        // payload untouched.
        if (scaSession != null) {
            ScaData scaData = scaSession.getScaData();
            if (scaData != null) {
                ScaDeviceInfo scaDeviceInfo = null;
                if (scaData.getMethods().contains( "DEVICE_COOKIE")) {
                    scaDeviceInfo = new ScaDeviceInfo();
                    scaDeviceInfo.setDeviceCookie(scaData.getDeviceCookie());
                }

                if (scaData.getMethods().contains( "USDK_PROMPT_TEXT")) {
                    if (scaDeviceInfo == null) {
                        scaDeviceInfo = new ScaDeviceInfo();
                    }
                    scaDeviceInfo.setUsdkPrompt(scaSession.getPromptInput(), scaSession.getPromptTyping());
                }

                if (scaData.getMethods().contains( "USDK_PROMPT_LOCAL_BIO_AUTH")) {
                    if (scaDeviceInfo == null) {
                        scaDeviceInfo = new ScaDeviceInfo();
                    }
                    scaDeviceInfo.setLocalBioAuth(scaSession.getLocalBioAuth());
                }

                if (scaDeviceInfo != null) {
                    deviceInfo.setScaDeviceInfo(scaDeviceInfo);
                }
            }
        }

        try {
            // The payload's string form is the plaintext for the JWE; formatting failures are
            // rethrown without the original cause.
            jsonObject = deviceInfo.toString();
        } catch (Exception e) {
            throw new SDKRuntimeException(service.getContext().getString(R.string.formatting_device_data_error_msg), Error.GENERIC_SDK_ERROR.getCode(), null);
        }

        try {
            // The payload is encrypted for the directory server's public key with the device key
            // IV. The result carries the transaction id, the JWE, the SDK public key text, the
            // device data, a fixed reference number and the version value.
            final String jwe = new ThreeDsJweCrypto().encryptJweForPublicKey(jsonObject, directoryServer.getId(), directoryServer.getPublicKeyId(), directoryServer.getDsPublicKey().getBytes(), deviceKeys.getIv());
            return new AuthenticationRequestParameters(transactionId, jwe, new String(deviceKeys.getEncryptionKey()), service.getDeviceData(), "3DS_LOA_SDK_MSIG_020200_00790", messageVersion.getValue());
        } catch (Exception e) {
            Log.e(TAG, "Failed to encrypt device info!", e);
            throw new SDKRuntimeException(service.getContext().getString(R.string.encrypting_device_data_error_msg), Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getCode(), null);
        }
    }

    @Override
    public ProgressDialog getProgressView(final Activity currentActivity) {
        if (messageVersion == MessageVersion.V2_2_0 && transactionId == null) {
            throw new SDKRuntimeException(
                    "Transaction has been closed",
                    Error.GENERIC_SDK_ERROR.getCode(),
                    null
            );
        }

        // The dialog uses the directory server's own logo object when present, and otherwise its
        // logo resource id.
        ChallengeProgressDialog progressDialog = ChallengeProgressDialog.create(currentActivity, 0);

        if (directoryServer.getDsLogo() != null) {
            progressDialog.setLogo(directoryServer.getDsLogo());
        } else {
            progressDialog.setLogoResId(directoryServer.getDsLogoResourceId());
        }
        return progressDialog;
    }
}
