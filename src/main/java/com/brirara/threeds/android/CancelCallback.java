/*
 * Completes a cardholder cancellation. The reply to the cancel request is parsed only to store any
 * SCA data; after the minimum progress time, a CANCELLED result is broadcast and the
 * ChallengeActivity finished. A transport error shows an alert and finishes as cancelled once the
 * user taps OK, while failures reported through onFailure follow the inherited runtime-timeout
 * path. Every path uses handler.challengeActivity, so it must be set.
 */
package com.brirara.threeds.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Handles the response to the cancellation request.
 */
class CancelCallback
        extends ChallengeHandler.BaseCallback
{

    final ChallengeHandler handler;

    @Override
    public void onResponse(final String body, @SuppressWarnings("unused") String contentType)
    {
        // Parse and storage failures are only logged, so the outcome is always CANCELLED whatever
        // the server returned.
        ResponseMessage message = null;
        try
        {
            message = ResponseMessage.parseResponse(body, contentType, handler.transaction);
        }
        catch (Exception ex)
        {
            Log.w(ChallengeHandler.TAG, "Parsing cancelation response error", ex);
        }

        try
        {
            if (message != null && message.getMessageType() == MessageType.C_RES)
            {
                handler.storeScaData((ChallengeResponse) message);
            }
        }
        catch (Exception ex)
        {
            Log.w(ChallengeHandler.TAG, "Error during attempt to save SCA data", ex);
        }

        handler.challengeActivity.scheduleProgressHide();

        handler.waitForMinimumDelay();
        finishCancelled();
    }

    @Override
    public void onError(Exception ex)
    {
        handler.challengeActivity.scheduleProgressHide();

        AlertDialog.Builder builder = new AlertDialog.Builder(handler.challengeActivity)
                .setMessage(handler.challengeActivity.getString
                        (R.string.threeds_failed_process_cancellation_msg));

        builder.setPositiveButton(handler.challengeActivity.getString(R.string.threeds_ok_label),
                new DismissListener());

        builder.create();
        builder.show();
    }

    final void finishCancelled()
    {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionResult.CANCELLED.toString());
        LocalBroadcastManager.getInstance(handler.challengeActivity).sendBroadcast(intent);

        handler.challengeActivity.finish();
    }

    /**
     * BaseCallback is an inner class of ChallengeHandler, so its constructor needs the outer
     * instance through this qualified super call.
     */
    CancelCallback(ChallengeHandler challengeHandler)
    {
        challengeHandler.super();
        this.handler = challengeHandler;
    }

    class DismissListener
            implements DialogInterface.OnClickListener
    {
        // once the error is acknowledged, finish as cancelled
        public void onClick
                (@SuppressWarnings("unused") DialogInterface dialog,
                 @SuppressWarnings("unused") int which)
        {
            finishCancelled();
        }
    }
}
