/*
 * Builds an enabled TTS configuration whose log callback forwards messages and errors to
 * DriverLogger, installs it and starts TTS, on a background thread.
 */
package com.didiglobal.driver.core.app.init.base;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.tts.Tts;
import com.didichuxing.driver.sdk.tts.TtsConfig;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.init.InitThread;

import serviceannotation.ServiceAlias;

import speech.TtsLogCallback;

@ServiceAlias
public class TtsInit extends InitJob {
    @Override
    public InitThread getThread() {
        return InitThread.BACKGROUND;
    }

    @Override
    public String getName() {
        return "TTS";
    }

    @Override
    public void execute(final LifecycleHost lifecycleHost) {
        initTts();
    }

    private static void initTts() {
        // The builder takes DriverApplication.getInstance() as its context, not the
        // LifecycleHost's application.
        final TtsConfig.Builder builder = new TtsConfig.Builder(DriverApplication.getInstance());
        builder.setEnabled(true);
        builder.setEngine(new TtsLogCallback() {
            @Override
            public void onLog(final String prefix, final String info) {
                // Plain log lines go through logWithTag and failures through logThrowable, each
                // keeping the TTS prefix as its tag.
                DriverLogger.getInstance().logWithTag(prefix, info);
            }

            @Override
            public void onError(final String prefix, final Throwable e) {
                DriverLogger.getInstance().logThrowable(prefix, e);
            }
        });
        // The config is installed before Tts.init, so init runs with this enabled configuration.
        Tts.setConfig(builder.build());
        Tts.init();
    }
}
