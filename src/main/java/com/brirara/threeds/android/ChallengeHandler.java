/*
 * Runs the 3DS challenge loop. Each user action (submit input, out-of-band confirmation, resend,
 * cancel, finish) builds a ChallengeRequest from the shared TransactionState. It may attach
 * behavioural-timing or WebAuthn extensions, then sends the request through BitmapLoader.submit
 * with a callback. ChallengeCallback parses the reply into the shared message field, validates it,
 * waits out the minimum progress time, and then either checks timeout and sequence and shows the
 * next fragment, or broadcasts a local "challengesFinished" intent with the result or error.
 * Failures also send an ErrorMessage. When the host is not a ChallengeActivity, a valid C_RES
 * launches the registered result activity instead.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.brirara.ActivityRegistry;
import com.brirara.PixView;
import com.brirara.StringCompressor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.emvco.threeds.core.MessageExtension;

class ChallengeHandler
{
    /**
     * Casts the last parsed reply, so it is only valid once message holds a ChallengeResponse; an
     * error message there would throw ClassCastException.
     */
    ChallengeResponse getProtocolMessage()
    {
        return (ChallengeResponse) message;
    }

    ChallengeInfoFragment.ChallengeInfoListener getDialogListener()
    {
        return dialogListener;
    }

    long getStartTime()
    {
        return startTime;
    }

    TransactionState getTransaction()
    {
        return transaction;
    }

    /**
     * Uses the hostActivity progress dialog rather than the ChallengeActivity progress, so it
     * works for any host. It drops the static image caches before sending a plain request, so the
     * next response starts without them. The reply goes to ChallengeCallback.
     */
    void finishChallenge()
    {
        showProgressDialog();
        clearStaticState();
        ChallengeRequest request = ChallengeRequest.create(transaction);

        BitmapLoader.submit(request, completionListener);
    }

    /**
     * Sends a resend request carrying the whitelisting checkbox from currentView, so a screen must
     * already have been shown by handleChallengeResult.
     */
    void submitPresentation()
    {
        challengeActivity.showProgress();

        ChallengeRequest request = ChallengeRequest.create(transaction);
        request.setResendChallenge("Y");
        request.setWhitelistingDataEntry(currentView.getWhitelistingChecked());

        ScaDataManager scaDataManager = getScaDataManager();

        ScaData scaData = scaDataManager.getStoredData();
        if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS"))
        {
            addTimingsData(scaData, request);
        }

        BitmapLoader.submit(request, completionListener);
    }

    /**
     * LocalBroadcastManager.sendBroadcast returns true only if some receiver matched "checkState".
     * That tells whether the listener for this transaction still exists after the process was
     * recreated.
     */
    boolean restoreState()
    {
        boolean result = LocalBroadcastManager.getInstance(challengeActivity)
                .sendBroadcast(new Intent("checkState"));
        if (result)
        {
            try
            {
                // The acs URL field holds the raw body of the last valid C_RES (handleSubmit
                // stores it), so this parses that stored response again rather than contacting the
                // server.
                message = ResponseMessage.parseResponse(transaction.getAcsUrl(),
                        "application/jose; charset=UTF-8", transaction);

                // Copies cached images only when at least one set is missing from the transaction;
                // fillMissingFields never overwrites a set that is present.
                if (transaction.getIconImages() == null ||
                        transaction.getLogoImages() == null)
                {
                    fillMissingFields((ChallengeResponse) message);
                }

                return true;
            }
            catch (Exception ex)
            {
                // A failed re-parse ends the transaction with a runtime-error broadcast and a
                // GENERIC_SDK_ERROR message to the server, and returns false.
                Log.e(TAG, "Unable to restore challenge: ", ex);

                Error error = Error.GENERIC_SDK_ERROR;
                broadcastRuntimeError(error.getCode(), error.getDescription());
                ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
                BitmapLoader.sendError(errorMessage);

                return false;
            }
        }
        else
        {
            // With no receiver the result could not be delivered, so the server is told of a
            // transient failure and the user gets a dialog showing the server transaction ID.
            Error error = Error.TRANSIENT_SYSTEM_FAILURE;
            ErrorMessage2 errorMessage = ErrorMessage2.create(
                    transaction, error,
                    challengeActivity.getString(R.string.msg_app_lost_state));
            BitmapLoader.sendError(errorMessage);

            Log.e(TAG, "Transaction state has been lost so there is not ability to continue transaction.");
            challengeActivity.showLostStateDialog(
                    getTransaction().getChallengeParameters().get3DSServerTransactionID());
            return false;
        }
    }

    void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    /**
     * The transaction timestamp is used as an absolute deadline in milliseconds; for example, a
     * deadline of 1000 with the clock at 1500 times out at once and nothing is sent.
     */
    void submitUserInput(ChallengeInfoFragment.ChallengeInfoBuilder infoBuilder)
    {
        if (transaction.getTimestamp() < System.currentTimeMillis())
        {
            timeoutHandler.handleTimeout();
            return;
        }

        challengeActivity.showProgress();

        ChallengeRequest request = ChallengeRequest.create(transaction);
        request.setWhitelistingDataEntry(infoBuilder.getChecked());

        ScaDataManager scaDataManager = getScaDataManager();

        ScaData scaData = scaDataManager.getStoredData();

        // The field filled depends on the UI type of the last response, so message must already
        // hold a ChallengeResponse. OOB from 2.3.0 on sends the builder's secondary and primary
        // texts in native fields. Before 2.3.0 it only sets the boolean continue flag, and 2.2.0
        // also carries the texts as message extensions. Other types send the title as the entered
        // value, in the HTML field for HTML screens.
        UIType uiType = ((ChallengeResponse) message).getUiType();
        if (uiType == UIType.OOB)
        {
            if (transaction.getMessageVersion().compareTo(MessageVersion.V2_3_0) >= 0)
            {
                request.setOobContinue(infoBuilder.getSecondaryText());
                request.setOobAppStatus(infoBuilder.getPrimaryText());
            }
            else
            {
                request.setOobContinue(true);
                if (transaction.getMessageVersion() == MessageVersion.V2_2_0)
                {
                    request.messageExtensionHandler.setOobContinue(infoBuilder.getSecondaryText());
                    request.messageExtensionHandler.setOobAppStatus(infoBuilder.getPrimaryText());
                }
            }
        }
        else
        {
            String returnValue = infoBuilder.getTitle();
            if (uiType == UIType.HTML)
            {
                request.setChallengeHTMLDataEntry(returnValue);
            }
            else
            {
                request.setChallengeDataEntry(returnValue);
            }
        }

        if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS"))
        {
            addTimingsData(scaData, request);
        }

        // addWebAuthnData reads the scaDataManager field directly; it is non-null here because
        // getScaDataManager was called above.
        if (scaData != null && scaData.getMethods().contains("WEBAUTHN"))
        {
            addWebAuthnData(request);
        }

        BitmapLoader.submit(request, completionListener);
    }

    /**
     * Submits an out-of-band screen without entered data by setting the no-entry flag to "Y"; the
     * reply goes to ChallengeCallback like any submission.
     */
    void submitOob(Boolean whitelistingChecked)
    {
        challengeActivity.showProgress();

        ChallengeRequest request = ChallengeRequest.create(transaction);

        request.setChallengeNoEntry("Y");
        request.setWhitelistingDataEntry(whitelistingChecked);

        ScaDataManager scaDataManager = getScaDataManager();

        ScaData scaData = scaDataManager.getStoredData();
        if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS"))
        {
            addTimingsData(scaData, request);
        }

        BitmapLoader.submit(request, completionListener);
    }

    /**
     * Request building sits inside the try, so a failure reports a runtime error and returns
     * without sending anything. A built request goes to CancelCallback, which ends the transaction
     * as cancelled.
     */
    void cancelChallenge()
    {
        ChallengeRequest request;
        try
        {
            challengeActivity.showProgress();

            request = ChallengeRequest.create(transaction);
            request.setChallengeCancel(ChallengeCancelEnumeration.CANCEL_BY_CARDHOLDER.getValue());

            ScaDataManager scaDataManager = getScaDataManager();

            ScaData scaData = scaDataManager.getStoredData();
            if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS"))
            {
                addTimingsData(scaData, request);
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG, "Error when user cancelled challenging: ", ex);

            Error error = Error.GENERIC_SDK_ERROR;
            broadcastRuntimeError(error.getCode(), error.getDescription());
            ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
            BitmapLoader.sendError(errorMessage);
            return;
        }

        CancelCallback callback = new CancelCallback(this);
        BitmapLoader.submit(request, callback);
    }

    /**
     * Sends the RUNTIME_ERROR outcome through the host's local broadcast manager. It then finishes
     * the ChallengeActivity when there is one; other hosts stay open.
     */
    protected void broadcastRuntimeError(String errorCode, String errorMessage)
    {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionResult.RUNTIME_ERROR.toString());
        intent.putExtra("error_code", errorCode);
        intent.putExtra("msg", errorMessage);

        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent);

        if (challengeActivity != null)
        {
            challengeActivity.finish();
        }
    }

    void onTimeout()
    {
        timeoutHandler.handleTimeout();
    }

    /**
     * Re-parses the stored last C_RES body and continues as for a fresh reply, including the
     * deadline and sequence checks. Any failure, including a SequenceException, is reported as
     * GENERIC_SDK_ERROR.
     */
    void continueChallenge()
    {
        try
        {
            message = ResponseMessage.parseResponse(transaction.getAcsUrl(),
                    "application/jose; charset=UTF-8", transaction);
            checkTimeoutAndProceed((ChallengeResponse) message);
        }
        catch (Exception ex)
        {
            Log.e(TAG, "Unable to continue challenge: ", ex);

            Error error = Error.GENERIC_SDK_ERROR;
            broadcastRuntimeError(error.getCode(), error.getDescription());
            ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
            BitmapLoader.sendError(errorMessage);
        }
    }

    /**
     * These caches are static, so clearing them affects every handler instance; ChallengeCallback
     * checks them to decide whether to wait for image loading.
     */
    static void clearStaticState()
    {
        ChallengeResponse.issuerImageCache = null;
        ChallengeResponse.psImageCache = null;
    }

    /**
     * challengeActivity stays null unless the host is a ChallengeActivity, and many paths branch
     * on that null. Only in that case is a UiCustomizer built from the transaction's UI
     * customization.
     */
    ChallengeHandler(Activity hostActivity, TransactionState transaction)
    {
        this.hostActivity = hostActivity;
        this.transaction = transaction;
        this.completionListener = new ChallengeCallback();
        this.timeoutHandler = new TimeoutHandler();

        if (hostActivity instanceof ChallengeActivity)
        {
            this.challengeActivity = (ChallengeActivity) hostActivity;
            this.transaction.setSdkInfo(new UiCustomizer(challengeActivity, transaction
                    .getUiCustomization()));
        }
    }

    /**
     * The transaction's error count must equal the ACS counter of each reply and then advances by
     * one. For example, a count of 0 accepts a reply with counter 0 and becomes 1, and a later
     * reply still carrying 0 throws SequenceException.
     */
    private void validateSequence(ChallengeResponse challengeResponse)
            throws SequenceException
    {
        if (transaction.getErrorCount() != challengeResponse.getAcsCounter())
        {
            throw new SequenceException();
        }
        else
        {
            transaction.setErrorCount(transaction.getErrorCount() + 1);
        }
    }

    protected Activity hostActivity;

    protected TransactionState transaction;

    protected ChallengeInfoFragment currentView;

    protected ProgressDialog progressDialog;

    protected ResponseMessage message;

    protected ChallengeActivity challengeActivity;

    protected long startTime;

    protected ChallengeInfoFragment.ChallengeInfoListener dialogListener;

    protected BitmapLoader.Callback completionListener;

    protected TimeoutHandler timeoutHandler;

    /**
     * Created once per handler and keyed by the 3DS server transaction ID, so all submissions in
     * one challenge share stored SCA data.
     */
    private ScaDataManager getScaDataManager()
    {
        if (scaDataManager == null)
        {
            scaDataManager = new ScaDataManager(
                    challengeActivity, transaction.getThreeDsServerTransId());
        }
        return scaDataManager;
    }

    protected ScaDataManager scaDataManager;

    /**
     * Dialog creation is posted to the UI thread, so progressDialog may still be null when this
     * returns on another thread.
     */
    private void showProgressDialog()
    {
        hostActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                progressDialog = ChallengeProgressDialog.create(hostActivity, 0);
                progressDialog.show();
            }
        });
    }

    /**
     * Blocks the calling thread for the rest of ChallengeActivity.timeoutGraceMillis, the progress
     * bar's minimum time, counted from startTime. For example, with startTime 10000 and the clock
     * at 10300, it sleeps 1000 minus 300 ms, so progress never flashes too briefly.
     */
    final void waitForMinimumDelay()
    {
        try
        {
            Thread.sleep(getStartTime() + ChallengeActivity.timeoutGraceMillis
                    - System.currentTimeMillis());
        }
        catch (Exception ex)
        {
            // a delay that has already passed or an interruption just skips the wait
        }
    }

    /**
     * Joins with ", " and no trailing separator; {"a","b"} gives "a, b" and an empty collection
     * gives "".
     */
    @NonNull
    private String joinStrings(Collection<String> strings)
    {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext())
        {
            builder.append(iterator.next());
            if (iterator.hasNext())
            {
                builder.append(", ");
            }
        }
        return builder.toString();
    }

    private void addTimingsData(ScaData scaData, ChallengeRequest request)
    {
        // Serialized through the ChallengeActivity UI controller, so this needs a
        // ChallengeActivity host. The JSON is then compressed before being wrapped in the
        // behavioural-biometrics extension.
        String timingsData = PixView.getTimingsData();
        String json = challengeActivity.getUiController().serialize(timingsData);

        new StringBuilder().append("Timings data before compression: ").append(json);

        json = StringCompressor.compress(json);
        new StringBuilder().append("Timings data after compression: ").append(json);

        ExtensionData extensionData = ActivityUtils.createBehavioralBioExtension(json);
        // The list is created only when absent, so extensions already on the request are kept and
        // this one is appended.
        if (request.messageExtensions == null)
        {
            request.messageExtensions = new ArrayList<>();
        }
        request.messageExtensions.add(extensionData);
    }

    /**
     * Adds the strong-customer-auth extension only when both the credential ID and the
     * authenticator data are stored; otherwise the request goes out unchanged.
     */
    private void addWebAuthnData(ChallengeRequest request)
    {
        String credentialId = scaDataManager.getCredentialId();
        String authenticatorData = scaDataManager.getAuthenticatorData();
        if (credentialId != null && authenticatorData != null)
        {
            ExtensionData extensionData = ActivityUtils
                    .createStrongCustomerAuthExtension(credentialId, authenticatorData);
            if (request.messageExtensions == null)
            {
                request.messageExtensions = new ArrayList<>();
            }
            request.messageExtensions.add(extensionData);
        }
    }

    /**
     * Used when a reply validated but is not a C_RES, so it is an ACS error message; its own code,
     * component, description, detail and type are forwarded.
     */
    private void sendErrorResult(ErrorMessage3 errorMessage)
    {
        broadcastProtocolError(
                errorMessage.getErrorCode(),
                errorMessage.componentType,
                errorMessage.getErrorDescription(),
                errorMessage.getErrorDetail(),
                errorMessage.messageType
        );
    }

    /**
     * Reports the PROTOCOL_ERROR outcome; the message-type extra is added only when the type is
     * known. The ChallengeActivity is finished afterwards when one exists.
     */
    private void broadcastProtocolError(String errorCode,
                                        ErrorComponent component,
                                        String errorDescription,
                                        String errorDetail,
                                        MessageType messageType)
    {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionResult.PROTOCOL_ERROR.toString());
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_component", component.getHumanReadableValue());
        intent.putExtra("msg", errorDescription);
        intent.putExtra("detail", errorDetail);

        if (messageType != null)
        {
            intent.putExtra("error_message_type", messageType.getValue());
        }

        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent);

        if (challengeActivity != null)
        {
            challengeActivity.finish();
        }
    }

    private void reportRuntimeError(String errorCode, String errorMessage)
    {
        broadcastRuntimeError(errorCode, errorMessage);
    }

    /**
     * Fills only images still null on the transaction from the response caches, so previously
     * stored sets are never replaced.
     */
    private void fillMissingFields(ChallengeResponse source)
    {
        if (transaction.getIconImages() == null &&
                source.getIssuerImageCache() != null)
        {
            transaction.setIconImages(source.getIssuerImageCache());
        }
        if (transaction.getLogoImages() == null &&
                source.getPsImageCache() != null)
        {
            transaction.setLogoImages(source.getPsImageCache());
        }
    }

    /**
     * SCA data is stored first so later submissions in this challenge can attach its extensions.
     * Not completed shows the next screen. Completed reports AUTHENTICATED only when the
     * transaction status is AUTHENTICATED; any other status, including null, gives
     * NOT_AUTHENTICATED.
     */
    private void handleChallengeResult(ChallengeResponse challengeResponse)
    {
        storeScaData(challengeResponse);
        if (challengeResponse.getCompletionIndicator() ==
                ChallengeCompletionIndicator.NOT_COMPLETED)
        {
            if (transaction.getIconImages() == null ||
                    transaction.getLogoImages() == null)
            {
                fillMissingFields(challengeResponse);
            }
            currentView = createUiScreen(challengeResponse);
            challengeActivity.showFragment(currentView);
        }
        else
        {
            Intent intent = new Intent("challengesFinished");
            TransactionResult result = (challengeResponse.getTransStatusEnum() ==
                    TransactionStatus.AUTHENTICATED)
                    ? TransactionResult.AUTHENTICATED
                    : TransactionResult.NOT_AUTHENTICATED;
            intent.putExtra("result", result.toString());
            LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent);

            if (challengeActivity != null)
            {
                challengeActivity.finish();
            }
        }
    }

    /**
     * Requires both a non-empty server transaction ID and a non-empty extension JSON; otherwise
     * nothing happens. Gson parse errors propagate to the caller. Data already stored is skipped,
     * so repeated replies do not store duplicates.
     */
    final void storeScaData(ChallengeResponse challengeResponse)
    {
        if (!TextUtils.isEmpty(transaction.getThreeDsServerTransId()) &&
                !TextUtils.isEmpty(challengeResponse.messageExtension))
        {
            List<MessageExtension> messageExtensions = ActivityUtils.getGson().fromJson
                    (challengeResponse.messageExtension,
                            new TypeToken<List<MessageExtension>>()
                            {
                            }.getType());

            ScaData scaData = getScaDataManager().fromExtensions(messageExtensions);
            if (scaData != null)
            {
                if (!getScaDataManager().isStored(scaData))
                {
                    getScaDataManager().store(scaData);
                }
            }
        }
    }

    /**
     * The deadline is checked before the sequence, so an expired transaction is reported as a
     * timeout even if its counter is also wrong; a SequenceException propagates to the caller.
     */
    private void checkTimeoutAndProceed(ChallengeResponse challengeResponse)
            throws SequenceException
    {
        if (transaction.getTimestamp() < System.currentTimeMillis())
        {
            timeoutHandler.handleTimeout();
        }
        else
        {
            validateSequence(challengeResponse);
            handleChallengeResult(challengeResponse);
        }
    }

    /**
     * The response only chooses the fragment class and is not handed to the fragment here. HTML
     * and unknown types both fall to ChallengeFragment.
     */
    private ChallengeInfoFragment createUiScreen(ChallengeResponse response)
    {
        ChallengeInfoFragment fragment;
        UIType type = response.getUiType();
        if (type == UIType.TEXT)
        {
            fragment = new TextChallengeFragment();
        }
        else if (type == UIType.SINGLE_SELECT)
        {
            fragment = new SingleSelectFragment();
        }
        else if (type == UIType.MULTI_SELECT)
        {
            fragment = new MultiSelectFragment();
        }
        else if (type == UIType.OOB)
        {
            fragment = new OobFragment();
        }
        else // HTML and any other UI type
        {
            fragment = new ChallengeFragment();
        }

        return fragment;
    }

    /**
     * Finishes the challenge on timeout, broadcasting the result and sending the error.
     */
    class TimeoutHandler
    {
        /**
         * Order matters: hide progress, broadcast TIMEOUT (which finishes the activity), then send
         * TRANSACTION_TIMED_OUT with its standard description to the server.
         */
        public void handleTimeout()
        {
            dismissProgress();
            broadcastResult(TransactionResult.TIMEOUT);
            sendTimeoutResult(Error.TRANSACTION_TIMED_OUT.getDescription());
        }

        /**
         * Reached from transport failures. The host sees RUNTIME_ERROR, but the server is still
         * sent TRANSACTION_TIMED_OUT with the fixed text "Timeout occurred!".
         */
        public void handleRuntimeTimeout()
        {
            dismissProgress();
            broadcastResult(TransactionResult.RUNTIME_ERROR);
            sendTimeoutResult("Timeout occurred!");
        }

        private void dismissProgress()
        {
            if (progressDialog != null)
            {
                progressDialog.dismiss();
            }
        }

        private void broadcastResult(TransactionResult transactionResult)
        {
            Intent intent = new Intent("challengesFinished");
            intent.putExtra("result", transactionResult.toString());
            // Only the runtime-error outcome carries message and error-code extras; a plain
            // TIMEOUT carries the result alone.
            if (transactionResult == TransactionResult.RUNTIME_ERROR)
            {
                intent.putExtra("msg", "Timeout occurred!");
                intent.putExtra("error_code", Error.SYSTEM_CONNECTION_FAILURE.getCode());
            }

            LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent);

            if (challengeActivity != null)
            {
                challengeActivity.finish();
            }
        }

        private void sendTimeoutResult(String message)
        {
            ErrorMessage2 errorMessage = ErrorMessage2.create(
                    transaction, Error.TRANSACTION_TIMED_OUT, message);
            BitmapLoader.sendError(errorMessage);
        }
    }

    /**
     * Base callback class for follow up responses from the server.
     */
    abstract class BaseCallback
            implements BitmapLoader.Callback
    {
        /**
         * Every failure reported by BitmapLoader for these requests, whatever its cause, ends as a
         * runtime timeout.
         */
        @Override
        public void onFailure(Exception e)
        {
            timeoutHandler.handleRuntimeTimeout();
        }
    }

    /**
     * Callback for the responses to submitted challenge requests.
     */
    class ChallengeCallback
            extends BaseCallback
    {
        @Override
        public void onResponse(final String body, @SuppressWarnings("unused") String contentType)
        {
            try
            {
                // Parsing stores the reply in the shared message field before handleSubmit reads
                // it, so the two must run in this order.
                message = ResponseMessage.parseResponse(body, contentType, transaction);

                // Outside a ChallengeActivity, while static image caches exist, handleSubmit is
                // deferred until the images have loaded; otherwise it runs at once.
                if (message instanceof ChallengeResponse &&
                        !(hostActivity instanceof ChallengeActivity) &&
                        (ChallengeResponse.issuerImageCache != null || ChallengeResponse.psImageCache != null))
                {
                    ((ChallengeResponse) message).awaitImagesLoaded(
                            new ChallengeResponse.CompletionListener()
                    {
                        @Override
                        public void onComplete()
                        {
                            handleSubmit(body);
                        }
                    });
                }
                else
                {
                    handleSubmit(body);
                }
            }
            catch (ResponseDecryptionException | SequenceException ex)
            {
                // Decryption and sequence failures are both reported as DATA_DECRYPTION_FAILURE.
                // The message type is included only if parsing got far enough to set message.
                Error error = Error.DATA_DECRYPTION_FAILURE;
                broadcastProtocolError(error.getCode(),
                        ErrorComponent.THREE_DS_SDK, error.getDescription(),
                        ex.getMessage(),
                        message == null ? null : message.parsedMessageType);
                ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
                BitmapLoader.sendError(errorMessage);
                dismissDialogAndFinish();
            }
            catch (ResponseParseException ex)
            {
                Error error = Error.MESSAGE_NOT_RECOGNISED;
                broadcastRuntimeError(error.getCode(), error.getDescription());
                ErrorMessage2 errorMessage = ErrorMessage2.create(
                        transaction, error, hostActivity.getString(R.string.msg_invalid_formatted));
                BitmapLoader.sendError(errorMessage);
                dismissDialogAndFinish();
            }
            catch (Exception ex)
            {
                Error error = Error.GENERIC_SDK_ERROR;
                reportRuntimeError(error.getCode(), error.getDescription());
                ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
                BitmapLoader.sendError(errorMessage);
                dismissDialogAndFinish();
            }
        }

        /**
         * Hides whichever progress indicator this host uses. Exceptions are swallowed so error
         * reporting that already happened is not disturbed.
         */
        private void dismissDialogAndFinish()
        {
            try
            {
                if (progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

                if (challengeActivity != null)
                {
                    challengeActivity.scheduleProgressHide();
                }
            }
            catch (Exception ex)
            {
                // failing to hide the progress is ignored
            }
        }

        @Override
        public void onError(Exception ex)
        {
            // Without a ChallengeActivity this relies on progressDialog having been created by
            // finishChallenge.
            if (challengeActivity == null)
            {
                progressDialog.dismiss();
            }
            else
            {
                challengeActivity.scheduleProgressHide();
                waitForMinimumDelay();
            }

            // An IOException maps to SYSTEM_CONNECTION_FAILURE and anything else to
            // GENERIC_SDK_ERROR; both are reported as runtime errors.
            Error error =
                    (ex instanceof IOException)
                            ? Error.SYSTEM_CONNECTION_FAILURE
                            : Error.GENERIC_SDK_ERROR;
            reportRuntimeError(error.getCode(), error.getDescription());
            ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
            BitmapLoader.sendError(errorMessage);
        }

        private void handleSubmit(String body)
        {
            try
            {
                MessageType messageType = message.getMessageType();
                // Validation runs before the progress is hidden and the minimum delay is waited
                // out, so the reply is shown only after that delay.
                ValidationResult result = message.validate(hostActivity, transaction);

                if (challengeActivity == null)
                {
                    progressDialog.dismiss();
                }
                else
                {
                    challengeActivity.scheduleProgressHide();
                    waitForMinimumDelay();
                }

                if (result.isValid())
                {
                    if (messageType == MessageType.C_RES)
                    {
                        // Keeps the raw body in the acs URL field so restoreState and
                        // continueChallenge can parse the same response again later.
                        transaction.setAcsUrl(body);
                        if (challengeActivity == null)
                        {
                            launchResultActivity();

                            // Android 10 and later restrict activity starts from the background,
                            // so the launch is repeated once the app returns to the foreground.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                                    !ActivityUtils.isAppInForeground(hostActivity.getApplicationContext()))
                            {
                                scheduleRedirect();
                            }
                        }
                        else
                        {
                            checkTimeoutAndProceed((ChallengeResponse) message);
                        }
                    }
                    else
                    {
                        sendErrorResult((ErrorMessage3) message);
                    }
                }
                else
                {
                    Error error = result.getError();

                    String humanReadableErrorMessage = joinStrings(result.getErrorMessages());
                    broadcastProtocolError(error.getCode(),
                            ErrorComponent.THREE_DS_SDK, error.getDescription(),
                            humanReadableErrorMessage, message.parsedMessageType);

                    // The protocol-error broadcast always happens, but the error message goes to
                    // the server only when shouldShowResult allows it.
                    if (shouldShowResult(message, messageType))
                    {
                        ErrorMessage2 errorMessage = ErrorMessage2.create(
                                transaction, error, humanReadableErrorMessage);
                        if (messageType != null)
                        {
                            errorMessage.setErrorMessageType(messageType.getValue());
                        }
                        BitmapLoader.sendError(errorMessage);
                    }
                }
            }
            catch (ResponseDecryptionException | SequenceException ex)
            {
                Error error = Error.DATA_DECRYPTION_FAILURE;
                broadcastProtocolError(error.getCode(),
                        ErrorComponent.THREE_DS_SDK, error.getDescription(),
                        ex.getMessage(),
                        message == null ? null : message.parsedMessageType);
                ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
                BitmapLoader.sendError(errorMessage);
            }
            catch (ResponseParseException ex)
            {
                Error error = Error.MESSAGE_NOT_RECOGNISED;
                broadcastRuntimeError(error.getCode(), error.getDescription());
                ErrorMessage2 errorMessage = ErrorMessage2.create(
                        transaction, error, hostActivity.getString(R.string.msg_invalid_formatted));
                BitmapLoader.sendError(errorMessage);
            }
            catch (Exception ex)
            {
                Log.e(TAG, "Error when user submitted nothing: ", ex);

                Error error = Error.GENERIC_SDK_ERROR;
                reportRuntimeError(error.getCode(), error.getDescription());
                ErrorMessage2 errorMessage = ErrorMessage2.create(transaction, error, ex.getMessage());
                BitmapLoader.sendError(errorMessage);
            }
            finally
            {
                // Runs on every path, so the progress indicator is hidden even after a failure.
                dismissDialogAndFinish();
            }
        }

        /**
         * Tells whether the error message should be sent for an invalid response, since protocol
         * versions differ here.
         *
         * @param responseMessage parsed response message.
         * @param messageType     message type of the response.
         * @return true if the error message should be sent.
         */
        private boolean shouldShowResult(ResponseMessage responseMessage, MessageType messageType)
        {
            // The cast is reached only for C_RES, because the conditions short-circuit. For
            // example, a 2.2.0 C_RES marked completed with a status invalid for a final CRes
            // returns false. An ERROR reply also returns false, and everything else returns true.
            return messageType != MessageType.ERROR &&
                    !(transaction.getMessageVersion() == MessageVersion.V2_2_0 &&
                            messageType == MessageType.C_RES &&
                            ((ChallengeResponse) responseMessage)
                                    .getCompletionIndicator() ==
                                    ChallengeCompletionIndicator.COMPLETED &&
                            TransactionStatus.isInvalidStatusForFinalCRes(
                                    ((ChallengeResponse) responseMessage).getTransStatusEnum()));
        }

        private void launchResultActivity()
        {
            // The whole TransactionState travels as the "transactionContext" extra, so the result
            // activity works from this snapshot.
            Intent intent = new Intent(hostActivity, ActivityRegistry.resultActivity);
            intent.putExtra("transactionContext", transaction);
            hostActivity.startActivity(intent);
        }

        // checks every second until the app is in foreground again, unless the transaction timed out
        private void scheduleRedirect()
        {
            // Each poll checks the deadline first, so polling stops with a timeout once the
            // transaction expires.
            if (transaction.getTimestamp() < System.currentTimeMillis())
            {
                timeoutHandler.handleTimeout();
            }
            else
            {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Polling ends silently when the handler has a ChallengeActivity.
                        // Otherwise it hides any dialog and launches the result activity in the
                        // foreground, or re-posts itself after 1000 ms.
                        if (challengeActivity != null)
                        {
                            return;
                        }
                        else if (ActivityUtils.isAppInForeground(hostActivity.getApplicationContext()))
                        {
                            if (progressDialog != null && progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                            }

                            launchResultActivity();
                        }
                        else
                        {
                            scheduleRedirect();
                        }
                    }
                }, 1000L);
            }
        }
    }

    /**
     * Shared log tag, also used by CancelCallback.
     */
    static final String TAG = "h";
}
