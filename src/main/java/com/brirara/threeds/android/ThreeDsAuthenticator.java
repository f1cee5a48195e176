/*
 * Runs an app-based 3DS authentication for one AuthActivity, driven by asynchronous PixView
 * requests. requestDirectoryServers shows a progress bar and asks for directory servers.
 * processDirectoryServers checks that each returned server is registered in the service, then
 * starts a transaction directly or lets the user pick a server. startTransaction and authenticate
 * send the authentication request, and the status in the response leads to success, a challenge,
 * decoupled handling or failure. The instance fields (transaction, server transaction id, dialog,
 * bar, parsed response) carry state between these steps. setDataProvider must be called before
 * requestDirectoryServers, and every terminal outcome reports to the AuthCallback and finishes the
 * activity.
 */
package com.brirara.threeds.android;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.emvco.threeds.core.AuthCallback;
import org.emvco.threeds.core.AuthenticationRequestParameters;
import org.emvco.threeds.core.ChallengeParameters;
import org.emvco.threeds.core.ChallengeStatusReceiver;
import org.emvco.threeds.core.CompletionEvent;
import org.emvco.threeds.core.ErrorMessage;
import org.emvco.threeds.core.ProtocolErrorEvent;
import org.emvco.threeds.core.RuntimeErrorEvent;
import org.emvco.threeds.core.TransStatus;
import org.emvco.threeds.core.exceptions.InvalidInputException;
import org.emvco.threeds.core.exceptions.SDKNotInitializedException;
import org.emvco.threeds.core.exceptions.SDKRuntimeException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs a 3DS authentication.
 */
class ThreeDsAuthenticator {

    private static final String LOG_TAG = "g";

    /**
     * Sent as the string "10" in sdkMaxTimeout and also passed as the first timeout argument of
     * startChallenge, so both always use the same value.
     */
    private static final int TIMEOUT_SECONDS = 10;

    /**
     * Set to true only when the user picks from several directory servers, and never reset. A
     * reused instance therefore keeps sending dsIdentifier.
     */
    private boolean includeDsIdentifier = false;
    private AuthRequest dataProvider;
    /**
     * Assigned in processDirectoryServers; buildAuthRequest reads it, so no authentication request
     * can be built before the directory server response is parsed.
     */
    private SupportedVersionResponse supportedVersionResponse;

    /**
     * Null until startTransaction runs, and replaced on each startTransaction; closeTransaction
     * checks for null, so error paths before that point skip closing.
     */
    private TransactionImpl transaction;
    private UsdkThreeDS2ServiceImpl service;
    private AuthActivity activity;
    /**
     * Obtained from the transaction in authenticate, so it is null during the directory server
     * phase; hideProgressDialog checks for this.
     */
    private ChallengeProgressDialog progressDialog;

    private String directoryServersJson;
    /**
     * The id reported to every callback. It first holds the first server's id, then the chosen
     * server's id in startTransaction, then the id from the authentication response.
     */
    private String threeDsServerTransId;

    /**
     * Looked up from the activity layout in requestDirectoryServers; hideProgressBar ignores it
     * while it is still null.
     */
    private ProgressBar progressBar;

    /**
     * Copies the ACS fields of the authentication response into the parameters for
     * transaction.startChallenge. The requestor app URL comes from dataProvider.getReferenceId(),
     * not from the response.
     */
    private ChallengeParameters createChallengeParameters(
            final AuthenticationResponse authResponse) {

        ChallengeParameters challengeParameters = new ChallengeParameters();
        challengeParameters.setAcsRefNumber(authResponse.getAcsReferenceNumber());
        challengeParameters.set3DSServerTransactionID(authResponse.getThreeDSServerTransID());
        challengeParameters.setAcsSignedContent(authResponse.getAcsSignedContent());
        challengeParameters.setAcsTransactionID(authResponse.getAcsTransID());
        challengeParameters.setThreeDSRequestorAppURL(dataProvider.getReferenceId());

        return challengeParameters;
    }

    /**
     * Tests the string against enum names in the order Y, D, C, A, I, R, N, U and returns the
     * first exact match. For "A" it tries Y, D and C, then returns TransStatus.A. A lowercase
     * value, an unknown value or null matches nothing and yields null.
     */
    private TransStatus toTransStatus(final String transStatus) {
        TransStatus status = TransStatus.Y;
        if (!status.name().equals(transStatus)) {
            status = TransStatus.D;
            if (!status.name().equals(transStatus)) {
                status = TransStatus.C;
                if (!status.name().equals(transStatus)) {
                    status = TransStatus.A;
                    if (!status.name().equals(transStatus)) {
                        status = TransStatus.I;
                        if (!status.name().equals(transStatus)) {
                            status = TransStatus.R;
                            if (!status.name().equals(transStatus)) {
                                status = TransStatus.N;
                                if (!status.name().equals(transStatus)) {
                                    status = TransStatus.U;
                                    if (!status.name().equals(transStatus)) {
                                        status = null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return status;
    }

    /**
     * Builds {purchaseInfo, authenticationRequestParameters} from the open transaction's
     * parameters. It needs transaction and supportedVersionResponse to be set. It throws
     * JSONException if the ephemeral public key, extraAuthParams or requestor id string is not a
     * JSON object literal.
     */
    private JSONObject buildAuthRequest(final DirectoryServerItem dsItem) throws JSONException {
        AuthenticationRequestParameters authParams = this.transaction.getAuthenticationRequestParameters();
        JSONObject baseObj = new JSONObject();
        JSONObject authData = new JSONObject();

        // Set only after a manual selection among several servers; with a single server the field
        // is left out.
        if (this.includeDsIdentifier) {
            authData.put("dsIdentifier", dsItem.getDsIdentifier());
        }
        authData.put("supportedVersionsThreeDSServerTransID", dsItem.getThreeDSServerTransID());
        authData.put("messageVersion", authParams.getMessageVersion());
        authData.put("messageCategory", (this.dataProvider.isDebugMode() ? MessageCategory.PAYMENT : MessageCategory.NON_PAYMENT).getValue());
        authData.put("deviceChannel", "01");
        authData.put("deviceRenderOptions", new JSONObject("{\n" +
                "\"sdkInterface\":\"03\",\n" +
                "\"sdkUiType\":[\"01\",\"02\",\"03\",\"04\",\"05\"]\n" +
                "}"));
        authData.put("deviceData", authParams.getDeviceData());
        authData.put("sdkTransactionID", authParams.getSDKTransactionID());
        authData.put("sdkAppID", authParams.getSDKAppID());
        authData.put("sdkReferenceNumber", authParams.getSDKReferenceNumber());
        authData.put("sdkEphemeralPublicKey", new JSONObject(authParams.getSDKEphemeralPublicKey()));
        authData.put("sdkMaxTimeout", String.valueOf(TIMEOUT_SECONDS));

        // Added only when the directory server response carried extra parameters; they are parsed
        // as a JSON object, not copied as a string.
        if (this.supportedVersionResponse.getExtraAuthParams() != null) {
            authData.put("extraAuthParams", new JSONObject(this.supportedVersionResponse.getExtraAuthParams()));
        }

        // The requestor id string is parsed as a JSON object, so it must hold an object literal or
        // the JSONException path in authenticate is taken.
        baseObj.put("purchaseInfo", new JSONObject(this.dataProvider.getRequestorId()));
        baseObj.put("authenticationRequestParameters", authData);

        return baseObj;
    }

    /**
     * The id is stored before the transaction is created, so an exception thrown by
     * createTransaction or initSession and passed to handleError reports the selected server's id.
     * The cast requires the service to return a TransactionImpl; any other type throws
     * ClassCastException.
     */
    private void startTransaction(final DirectoryServerItem dsItem,
                                  final AuthCallback callback) {

        this.threeDsServerTransId = dsItem.getThreeDSServerTransID();
        final String cardScheme = dsItem.getDsIdentifier();
        this.transaction = (TransactionImpl) this.service.createTransaction(cardScheme, dsItem.getMessageVersion());
        this.transaction.initSession(this.dataProvider.getAppId());
        // The server transaction id is given to the transaction as its app URL.
        this.transaction.setAppUrl(this.threeDsServerTransId);

        // Runs only after initSession, because authenticate asks the transaction for a progress
        // view and for authentication parameters.
        this.authenticate(dsItem, callback);
    }

    /**
     * Hands the challenge UI to the transaction and maps each final receiver event to exactly one
     * AuthCallback call. Every event then finishes the activity, which the authentication path
     * left open when the status was C.
     */
    private void startChallenge(final ChallengeParameters challengeParameters,
                                final AuthCallback callback) {

        transaction.startChallenge(activity, challengeParameters, new ChallengeStatusReceiver() {
            @Override
            public void cancelled() {
                callback.cancelled(ThreeDsAuthenticator.this.threeDsServerTransId);
                ThreeDsAuthenticator.this.activity.finish();
            }

            @Override
            public void completed(CompletionEvent completionEvent) {
                // Only an exact "Y" counts as authenticated. Every other status, including null
                // from an unrecognised string, goes to notAuthenticated.
                TransStatus transStatus = ThreeDsAuthenticator.this.toTransStatus(completionEvent
                        .getTransactionStatus());

                if (transStatus == TransStatus.Y) {
                    callback.authenticated(ThreeDsAuthenticator.this.threeDsServerTransId,
                            TransStatus.Y);
                } else {
                    callback.notAuthenticated(ThreeDsAuthenticator.this.threeDsServerTransId,
                            transStatus);
                }

                ThreeDsAuthenticator.this.activity.finish();
            }

            @Override
            public void protocolError(ProtocolErrorEvent protocolErrorEvent) {
                ErrorMessage errorMessage = protocolErrorEvent.getErrorMessage();

                // The six fields of the ACS error message are put into one multi-line text. The
                // error is reported with the generic SDK code and no cause.
                String detailMessage = String.format("Error: Protocol error" +
                                "\nCode: %s \nDescription: %s \nDetails: %s" +
                                " \nComponent: %s \nMessageType: %s \nMessageVersion: %s",
                        errorMessage.getErrorCode(), errorMessage.getErrorDescription(),
                        errorMessage.getErrorDetails(), errorMessage.getErrorComponent(),
                        errorMessage.getErrorMessageType(), errorMessage.getMessageVersionNumber());

                callback.error(ThreeDsAuthenticator.this.threeDsServerTransId,
                        new SDKRuntimeException(detailMessage, Error.GENERIC_SDK_ERROR.getCode(), null));

                ThreeDsAuthenticator.this.activity.finish();
            }

            @Override
            public void runtimeError(RuntimeErrorEvent runtimeErrorEvent) {
                // A runtime error is reported with the same generic code as a protocol error; only
                // the message text tells them apart.
                String detailMessage = String.format("Error: Runtime error" +
                                "\nCode: %s \nDetails: %s", runtimeErrorEvent.getErrorCode(),
                        runtimeErrorEvent.getErrorMessage());

                callback.error(ThreeDsAuthenticator.this.threeDsServerTransId,
                        new SDKRuntimeException(detailMessage, Error.GENERIC_SDK_ERROR.getCode(), null));

                ThreeDsAuthenticator.this.activity.finish();
            }

            @Override
            public void timedout() {
                // A timeout is the one challenge failure reported with its own error code instead
                // of the generic one.
                callback.error(ThreeDsAuthenticator.this.threeDsServerTransId,
                        new SDKRuntimeException("Transaction was timed out.",
                                Error.TRANSACTION_TIMED_OUT.getCode(), null));

                ThreeDsAuthenticator.this.activity.finish();
            }
        }, TIMEOUT_SECONDS, this.dataProvider.getTimeoutSeconds(), this.dataProvider.getRetryLimit(), this.dataProvider.getPollInterval());
    }

    /**
     * Replaces the progress bar with the transaction's progress dialog, builds the request and
     * sends it. A JSONException while building is thrown again as SDKRuntimeException to the
     * caller, not sent to the callback here. Both callers sit inside a try that passes it to
     * handleError.
     */
    private void authenticate(final DirectoryServerItem dsItem,
                              final AuthCallback callback) {

        this.hideProgressBar();
        this.progressDialog = (ChallengeProgressDialog) this.transaction
                .getProgressView(this.activity);
        this.progressDialog.showDialog();

        JSONObject authRequest;
        try {
            authRequest = this.buildAuthRequest(dsItem);
        } catch (JSONException e) {
            throw new SDKRuntimeException(
                    this.activity.getString(R.string.msg_unexpected_sdk_error),
                    Error.GENERIC_SDK_ERROR.getCode(),
                    e
            );
        }

        // The call returns at once; all outcomes arrive through this listener. Every branch
        // dismisses the progress dialog before it reports a result.
        PixView.sendRequest(this.dataProvider.getSdkVersion(),
                this.dataProvider.getHeaders(), authRequest, true,
                new PixView.ResponseListener() {
                    @Override
                    public void onSuccess(final String json,
                                    final String details) {
                        try {
                            AuthenticationResponse authenticationResponse = ActivityUtils
                                    .getGson().fromJson(json, AuthenticationResponse.class);
                            // Overwrites the stored id with the one in the response, so callbacks
                            // from here on report the server's id.
                            ThreeDsAuthenticator.this.threeDsServerTransId = authenticationResponse
                                    .getThreeDSServerTransID();
                            TransStatus transStatus = ThreeDsAuthenticator.this.toTransStatus(authenticationResponse.getTransStatus());

                            if (transStatus == TransStatus.Y
                                    || transStatus == TransStatus.A
                                    || transStatus == TransStatus.I) {
                                ThreeDsAuthenticator.this.progressDialog.dismiss();
                                callback.authenticated(ThreeDsAuthenticator.this.threeDsServerTransId,
                                        transStatus);
                                ThreeDsAuthenticator.this.closeTransaction();
                            } else if (transStatus == TransStatus.C) {
                                ThreeDsAuthenticator.this.progressDialog.dismiss();
                                ChallengeParameters challengeParameters = ThreeDsAuthenticator
                                        .this.createChallengeParameters(authenticationResponse);
                                ThreeDsAuthenticator.this.startChallenge(challengeParameters,
                                        callback);
                            } else if (transStatus == TransStatus.D) {
                                ThreeDsAuthenticator.this.progressDialog.dismiss();
                                callback.decoupledAuthBeingPerformed(ThreeDsAuthenticator.this
                                        .threeDsServerTransId, TransStatus.D);
                                ThreeDsAuthenticator.this.closeTransaction();
                            } else {
                                ThreeDsAuthenticator.this.progressDialog.dismiss();
                                callback.notAuthenticated(ThreeDsAuthenticator.this.threeDsServerTransId,
                                        transStatus);
                                ThreeDsAuthenticator.this.closeTransaction();
                            }

                            // Every path except a challenge ends the flow here. For C the
                            // challenge receiver finishes the activity later.
                            if (transStatus != TransStatus.C) {
                                ThreeDsAuthenticator.this.activity.finish();
                            }
                        } catch (Exception e) {
                            // A failure while parsing the response or in a callback goes to
                            // handleError. That closes the transaction, finishes the activity and
                            // reports the stored id.
                            ThreeDsAuthenticator.this.handleError(e, callback);
                        }
                    }

                    @Override
                    public void onError(final Exception exception) {
                        // onError and onFailure do the same thing: close the transaction and
                        // report a null id, because no server response was read.
                        ThreeDsAuthenticator.this.progressDialog.dismiss();
                        ThreeDsAuthenticator.this.transaction.close();
                        callback.error(null, exception);
                        ThreeDsAuthenticator.this.activity.finish();
                    }

                    @Override
                    public void onFailure(final Exception exception) {
                        ThreeDsAuthenticator.this.progressDialog.dismiss();
                        ThreeDsAuthenticator.this.transaction.close();
                        callback.error(null, exception);
                        ThreeDsAuthenticator.this.activity.finish();
                    }
                });
    }


    String getDirectoryServersJson() {
        return this.directoryServersJson;
    }

    public void setDataProvider(final AuthRequest dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Cleans up in the order dialog, transaction, activity before it reports. SDKRuntimeException,
     * InvalidInputException and SDKNotInitializedException are passed on unchanged. Any other
     * exception is wrapped as a generic SDK error, with the resource message and the original as
     * cause.
     */
    void handleError(final Exception exception, final AuthCallback callback) {
        Log.e(LOG_TAG, "Error during authentication: ", exception);
        this.hideProgressDialog();
        this.closeTransaction();
        if (this.activity != null) {
            this.activity.finish();
        }

        if (exception instanceof SDKRuntimeException
                ||
            exception instanceof InvalidInputException
                ||
            exception instanceof SDKNotInitializedException) {

            callback.error(this.getThreeDsServerTransId(), exception);
        } else {
            callback.error(this.getThreeDsServerTransId(),
                    new SDKRuntimeException(this.activity.getString(R.string.msg_unexpected_sdk_error),
                            Error.GENERIC_SDK_ERROR.getCode(), exception));
        }
    }

    /**
     * Stores the raw JSON for getDirectoryServersJson, then parses it. Every server in the list
     * must be registered in service.directoryServers. For example, with two servers where the
     * second is unknown, the error names the second id and no transaction starts. A null server
     * list throws on isEmpty and is reported through handleError.
     */
    void processDirectoryServers(final String directoryServersJson,
                                 final AuthCallback callback) {

        this.directoryServersJson = directoryServersJson;
        try {
            Gson gson = new Gson();
            Type supportedVersionResponseType = new TypeToken<SupportedVersionResponse>() {
            }.getType();
            this.supportedVersionResponse = gson.fromJson(directoryServersJson, supportedVersionResponseType);
            List<DirectoryServerItem> dsList = supportedVersionResponse
                    .getDirectoryServers();
            if (dsList.isEmpty()) {
                callback.error(null, new SDKRuntimeException("There is no Directory Server " +
                        "for the card", Error.GENERIC_SDK_ERROR.getCode(), null));
                this.activity.finish();
                return;
            }

            // Taken before any check or selection, so a later failure can still report an id.
            this.threeDsServerTransId = dsList.get(0).getThreeDSServerTransID();
            for (DirectoryServerItem dsItem : dsList) {
                if (this.service.directoryServers.get(dsItem.getDsIdentifier()) == null) {
                    callback.error(null, new SDKRuntimeException("There is no Directory Server " +
                            "with identifier " + dsItem.getDsIdentifier(),
                            Error.GENERIC_SDK_ERROR.getCode(), null));
                    this.activity.finish();
                    return;
                }
            }

            // With one server no choice is offered and dsIdentifier is left out of the request.
            // With more than one, the dialog decides.
            if (dsList.size() == 1) {
                this.startTransaction(dsList.get(0), callback);
            } else if (dsList.size() > 1) {
                // The bar is hidden before the dialog opens so it does not stay visible behind the
                // selection.
                this.hideProgressBar();
                this.includeDsIdentifier = true;
                this.activity.showDirectoryServerDialog(this.activity, dsList, new DirectoryServerSelectionListener() {
                    @Override
                    public void onCancelled() {
                        callback.cancelled(null);
                        ThreeDsAuthenticator.this.activity.finish();
                    }

                    @Override
                    public void onSelected(final DirectoryServerItem selectedDsItem) {
                        // This listener fires after processDirectoryServers has returned, outside
                        // its try, so it needs its own error handling.
                        try {
                            ThreeDsAuthenticator.this.startTransaction(selectedDsItem, callback);
                        } catch (Exception e) {
                            ThreeDsAuthenticator.this.handleError(e, callback);
                        }
                    }
                });
            }
        } catch (Exception e) {
            this.handleError(e, callback);
        }
    }

    /**
     * Shows the activity's progress bar and sends the app id with the supported protocol versions.
     * A JSONException while building this request goes to the caller, not to the callback.
     */
    void requestDirectoryServers(final AuthCallback callback) throws JSONException {

        this.progressBar = (ProgressBar) this.activity.findViewById(R.id.progress);
        this.progressBar.setVisibility(View.VISIBLE);

        JSONObject dsRequest = new JSONObject();
        dsRequest.put("cardID", this.dataProvider.getAppId());
        dsRequest.put("sdkProtocolVersions",
                new JSONArray(MessageVersion.getSupportedVersions()));

        PixView.sendRequest(this.dataProvider.getLocale(),
                this.dataProvider.getHeaders(), dsRequest, true,
                new PixView.ResponseListener() {
                    @Override
                    public void onSuccess(final String json,
                                    final String details) {
                        // The raw response body goes on unchanged; all parsing and checks happen
                        // in processDirectoryServers.
                        ThreeDsAuthenticator.this.processDirectoryServers(json, callback);
                    }

                    @Override
                    public void onError(final Exception exception) {
                        // No transaction or dialog exists yet, so reporting with a null id and
                        // finishing the activity is all the cleanup there is.
                        callback.error(null, exception);
                        ThreeDsAuthenticator.this.activity.finish();
                    }

                    @Override
                    public void onFailure(final Exception exception) {
                        callback.error(null, exception);
                        ThreeDsAuthenticator.this.activity.finish();
                    }
                });
    }


    String getThreeDsServerTransId() {
        return this.threeDsServerTransId;
    }

    /**
     * Does nothing before authenticate creates the dialog or once it is already dismissed.
     */
    void hideProgressDialog() {

        if ((this.progressDialog != null) && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Hides the bar without removing it; does nothing before requestDirectoryServers has looked it
     * up.
     */
    void hideProgressBar() {

        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing before startTransaction; handleError calls it at any stage.
     */
    void closeTransaction() {

        if (this.transaction != null) {
            this.transaction.close();
        }
    }


    /**
     * The data provider is not set here; setDataProvider must run before requestDirectoryServers
     * reads it.
     */
    ThreeDsAuthenticator(AuthActivity activity,
                         UsdkThreeDS2ServiceImpl service) {

        this.activity = activity;
        this.service = service;
    }


    /**
     * Interface used to support a Directory Server selection dialog.
     */
    interface DirectoryServerSelectionListener {

        /**
         * Triggered when the Directory Server dialog was cancelled.
         */
        void onCancelled();

        /**
         * Triggered when a new Directory Server selection is made.
         *
         * @param directoryServer Directory Server information.
         */
        void onSelected(DirectoryServerItem directoryServer);
    }
}
