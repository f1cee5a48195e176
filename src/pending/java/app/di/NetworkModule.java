/*
 * Builds the networking stack handed out by the factories: a progress subject and reporter, a
 * logging interceptor, progress and app helpers, then an OkHttpClient that chains them, and
 * finally a Retrofit instance bound to that client. createOkHttpClient takes the objects made by
 * the other create methods and createRetrofit takes the client, so the graph has to build them in
 * that order. config and loggingEnabled are fixed at construction and decide whether logging and
 * custom TLS settings are applied. decodeString keeps its working state in DecodeState3 and guards
 * it with that class's lock.
 */
package app.di;

import android.app.Application;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.core.network.transfer.event.ProgressEvent;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.StringDecoder;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import network.AppHelper;
import network.ProgressReporter;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import decode.DecodeState3;

public class NetworkModule
{
    /**
     * XOR operand mixed into every character by decodeString; the char cast keeps only its low 16
     * bits.
     */
    private static long xorKey;
    private static int phaseNext = 1;
    private static int phaseLast = 0;
    IncodeWelcome.WelcomeConfig config;
    boolean loggingEnabled;

    static {
        xorKey = -4065488831357349504L;
    }

    public NetworkModule(IncodeWelcome.WelcomeConfig welcomeConfig, boolean loggingEnabled)
    {
        this.config = welcomeConfig;
        this.loggingEnabled = loggingEnabled;
    }

    @NonNull
    private Retrofit buildRetrofit(OkHttpClient client, String baseUrl)
    {
        // Retrofit gets the base URL, an RxJava 2 call adapter from RxJava2CallAdapterFactory.d()
        // and the supplied client through f before build().
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.d()).f(client).build();
        phaseLast = (phaseNext + 77) % 128;
        return retrofit;
    }

    private static String decodeString(String input, int key) {
        char[] charArray = input != null ? input.toCharArray() : null;
        // DecodeState3's key and index are static, so holding the lock stops two threads from
        // overwriting each other's key or loop position mid-decode.
        synchronized (DecodeState3.lock) {
            DecodeState3.key = key;
            char[] decoded = new char[charArray.length];
            DecodeState3.index = 0;
            while (DecodeState3.index < charArray.length) {
                // Each char is XORed with key times its index and with xorKey; the long result is
                // cut to 16 bits by the char cast. At index 0 the key term is 0, so the first char
                // is changed by xorKey alone.
                decoded[DecodeState3.index] = (char) (charArray[DecodeState3.index] ^ (DecodeState3.key * DecodeState3.index) ^ xorKey);
                DecodeState3.index++;
            }
            input = new String(decoded);
        }
        return input;
    }

    private static void reportProgress(PublishSubject<ProgressEvent> subject, int id, long downloaded, long totalLength, boolean finished)
    {
        if (subject.q0()) {
            // The percentage is computed in float and rounded: 512 of 2048 gives 25, and 2047 of
            // 2048 gives 99.95, rounded to 100. A totalLength of 0 yields NaN or Infinity, which
            // Math.round maps to 0 or Integer.MAX_VALUE.
            subject.onNext(new ProgressEvent(id, Math.round((((float) downloaded) * 100.0f) / ((float) totalLength))));
            phaseNext = (phaseLast + 45) % 128;
        }
        phaseNext = (phaseLast + 113) % 128;
    }

    network.ProgressHelper createProgressHelper()
    {
        network.ProgressHelper progressHelper = new network.ProgressHelper();
        phaseLast = (phaseNext + 101) % 128;
        return progressHelper;
    }

    network.AppHelper createAppHelper(Application context)
    {
        network.AppHelper appHelper = new AppHelper(context);
        phaseNext = (phaseLast + 117) % 128;
        int _throw = phaseNext % 2;
        if( _throw == 0) { throw null; }
        return appHelper;
    }

    PublishSubject<ProgressEvent> createProgressSubject()
    {
        phaseNext = (phaseLast + 73) % 128;
        int _throw = phaseNext % 2;
        PublishSubject<ProgressEvent> subject = _throw == 0 ? PublishSubject.create() : PublishSubject.create();
        if(_throw == 0) { int _error = 92 / 0; }
        phaseNext = (phaseLast + 91) % 128;
        return subject;
    }

    network.ProgressReporter createProgressReporter(PublishSubject<ProgressEvent> subject)
    {
        // The lambda captures subject, so every progress callback from the reporter becomes a
        // ProgressEvent on that same subject.
        network.ProgressReporter progressReporter = new ProgressReporter((id, downloaded, totalLength, finished) -> NetworkModule.reportProgress(subject, id, downloaded, totalLength, finished));
        phaseLast = (phaseNext + 19) % 128;
        return progressReporter;
    }

    HttpLoggingInterceptor createLoggingInterceptor()
    {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.c(HttpLoggingInterceptor.Level.BODY);
        phaseLast = (phaseNext + 55) % 128;
        int _throw = phaseLast % 2;
        if(_throw != 0) { int _error = 3 / 0; }
        return loggingInterceptor;
    }

    OkHttpClient createOkHttpClient(
        network.ProgressReporter reporter,
        HttpLoggingInterceptor loggingInterceptor,
        network.ProgressHelper progressHelper,
        network.AppHelper appHelper,
        @Nullable IncodeWelcome.WelcomeConfig welcomeConfig)
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (loggingEnabled) {
            builder.a(loggingInterceptor);
            phaseNext = (phaseLast + 9) % 128;
        }
        if (welcomeConfig != null) {
            decodeString("", 43753 - View.MeasureSpec.getSize(0)).intern();
            decodeString("", Color.green(0) + 33409).intern();
            // With a config present, its SSL socket factory and trust manager go to builder.O and
            // its hostname verifier to builder.d; without one these builder calls are skipped and
            // its defaults remain.
            builder.O(welcomeConfig.getSslSocketFactory(), welcomeConfig.getTrustManager()).d(welcomeConfig.getHostnameVerifier());
        } else {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decodeString("", (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 43753).intern();
            decodeString("", TextUtils.indexOf("", '0') + 29918).intern();
        }
        // appHelper, progressHelper and reporter are added in that order through a, and c, M and P
        // each receive 30 seconds.
        builder.a(appHelper).a(progressHelper).a(reporter).c(30L, TimeUnit.SECONDS).M(30L, TimeUnit.SECONDS).P(30L, TimeUnit.SECONDS);
        return builder.build();
    }

    Retrofit createRetrofit(OkHttpClient client)
    {
        phaseNext = (phaseLast + 113) % 128;
        int _throw = phaseNext % 2;
        // Both branches pass the same base URL, StringDecoder.labelTwo, so the Retrofit built does
        // not depend on phaseNext.
        Retrofit retrofit = _throw == 0 ? buildRetrofit(client, StringDecoder.labelTwo) : buildRetrofit(client, StringDecoder.labelTwo);
        if(_throw == 0) { int _error = 7 / 0; }
        return retrofit;
    }

    @Nullable
    IncodeWelcome.WelcomeConfig getConfig() {
        phaseLast = (phaseNext + 93) % 128;
        IncodeWelcome.WelcomeConfig welcomeConfig = phaseLast % 2 != 0 ? this.config : this.config;
        if(phaseLast % 2 != 0) { int _error = 16 / 0; }
        return welcomeConfig;
    }
}
