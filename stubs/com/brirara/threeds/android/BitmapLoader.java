/*
 * Stand-in for the renamed 3-D Secure SDK's ACS connection (its "BitmapLoader", not in the
 * repository). Off the main thread it sends a challenge request to the ACS (the CReq encrypted
 * with encryptCReq, posted as application/jose to the ACS URL the request carries) and hands the
 * callback, on the main thread, the body and content type of a 2xx reply, an error for another
 * status, or the failure when the request could not be made; it posts
 * SDK error messages to the ACS as JSON (failures only logged); and it loads the issuer and
 * payment-system logos a challenge response names.
 */
package com.brirara.threeds.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class BitmapLoader {
    private static final String TAG = "BitmapLoader";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    interface Callback {
        void onResponse(String body, String contentType);

        void onError(Exception e);

        void onFailure(Exception e);
    }

    interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private BitmapLoader() {
    }

    static void submit(final ChallengeRequest request, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final TlsHttpClient.HttpResponse response = new TlsHttpClient().postWithContentType(
                            request.encryptCReq(), request.sdkReferenceNumber, "application/jose; charset=UTF-8");
                    final String body = new String(response.body, StandardCharsets.UTF_8);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (response.success) {
                                callback.onResponse(body, response.contentType);
                            } else {
                                callback.onError(new Exception("ACS answered " + response.statusCode + ": " + body));
                            }
                        }
                    });
                } catch (final Exception e) {
                    Log.w(TAG, "Challenge request failed", e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    static void sendError(final ErrorMessage2 errorMessage) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new TlsHttpClient().postWithContentType(errorMessage.toJson(), errorMessage.sdkRefNumber,
                            "application/json; charset=UTF-8");
                } catch (Exception e) {
                    Log.w(TAG, "Error message not delivered", e);
                }
            }
        });
    }

    static void sendErrorMessage(ErrorMessage2 errorMessage) {
        sendError(errorMessage);
    }

    /** A picture that cannot be loaded or decoded gives null. */
    static void load(final String url, final BitmapCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.w(TAG, "Logo not loaded from " + url, e);
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBitmapLoaded(loaded);
                    }
                });
            }
        });
    }
}
