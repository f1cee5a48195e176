// Stand-in for Google Play services' SMS Retriever (com.google.android.gms:play-services-auth-api-phone,
// not in the build): the broadcast names and extras a retrieved SMS arrives with, and the client
// that starts a retrieval. Without Play services no retrieval can start: the client's task fails
// with API_NOT_CONNECTED, so callers take their "retriever not started" path.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
