/*
 * Listens for one SMS through the Play services SMS Retriever, pulls a code out of the message
 * text and hands it to a listener. startListening requests the retriever and registers this
 * receiver only once that request succeeds. onReceive then handles the retrieved-SMS broadcast by
 * status, and stopListening unregisters the receiver again.
 */
package com.brirara.threeds.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SmsRetrieverReceiver extends BroadcastReceiver {
    interface SmsListener {
        void onTimeout();
        void onCodeReceived(String smsCode);
    }

    /**
     * May be null, in which case every broadcast is ignored.
     */
    private SmsListener listener;

    void startListening(final Context context) {
        final Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(final Void aVoid) {
                final IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The sender must hold the retriever's send permission. From Android 13 on,
                    // the receiver is registered with the exported flag so broadcasts from Play
                    // services still arrive.
                    context.registerReceiver(SmsRetrieverReceiver.this, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(SmsRetrieverReceiver.this, intentFilter, SmsRetriever.SEND_PERMISSION, null);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failed start is only logged: nothing is registered and the listener is never
                // called, not even onTimeout.
                Log.e("3DSv2SDK", "Failed to start retriever", e);
            }
        });
    }

    void stopListening(Context context) {
        try {
            // Unregistering a receiver that was never registered throws; the exception is
            // swallowed so callers can stop unconditionally.
            context.unregisterReceiver(this);
        } catch (Exception ignored) {

        }
    }

    public SmsRetrieverReceiver(final SmsListener listener) {
        this.listener = listener;
    }

    private String extractCode(String message) {
        Pattern[] patterns = {
                Pattern.compile("Please enter (\\w+)"),
                Pattern.compile("G-(\\w+)"),
                Pattern.compile("^(\\w+) is"),
                Pattern.compile(": *(\\w+)"),
                Pattern.compile("is *(\\w+)")
        };
        // Patterns are tried in order and the first match wins. For "Your code is 123456" only the
        // last pattern matches, and 123456 is returned. With no match the result is null and is
        // passed on as such.
        for (int i = 0; i < patterns.length; i++) {
            Matcher matcher = patterns[i].matcher(message);
            if (matcher.find()) {
                return matcher.group(1);
            }

        }
        return null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || listener == null) {
            return;
        }
        final Bundle extras = intent.getExtras();
        final Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

        // Other status codes are ignored.
        switch (smsRetrieverStatus.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // Get SMS message contents
                String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                listener.onCodeReceived(extractCode(message));
                break;
            case CommonStatusCodes.TIMEOUT:
                // Waiting for SMS timed out
                listener.onTimeout();
                break;
        }
    }
}
