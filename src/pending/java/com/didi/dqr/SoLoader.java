/*
 * Loads the native opencv library once, in the static initializer. If the local load fails, it
 * records a tracking event and asks a remote loader to install the library asynchronously. The
 * public flag loadFailed is the only shared result: callers read it to decide whether OpenCV can
 * be used. A successful remote install clears it later.
 */
package com.didi.dqr;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import dqr.statistics.DqrStatistics;

public class SoLoader {

    /**
     * Starts true, so any code that reads it before a load succeeds sees a failure.
     */
    public static volatile boolean loadFailed = true;


    static {
        try {
            try {
                System.loadLibrary("opencv");
                // Cleared only when System.loadLibrary returns without throwing.
                loadFailed = false;

            } catch (final UnsatisfiedLinkError error) {
                HashMap<String, Object> map = new HashMap<String, Object>(){{
                    put("type", 0);
                    put("err", error.getMessage());
                }};
                // Type 0 marks a failed local load. The remote failure below reports type 1 under
                // the same event name.
                DqrStatistics.getInstance().getTracker().trackEvent("tech_dqr_so_loader", map);

                // This call does not wait for the install, so the static initializer finishes
                // while loadFailed is still true. The flag changes only when a callback arrives.
                com.didi.tools.ultron.loader.SoLoader.loadLibraryRemoteAsync("opencv", new com.didi.tools.ultron.loader.InstallCallback() {

                    @Override
                    public void onSuccess() {
                        loadFailed = false;
                    }

                    @Override
                    public void onFailure(@NonNull Throwable t) {
                        StringWriter stringWriter = new StringWriter();
                        // The full stack trace is written into a string, so the event carries more
                        // than the message alone.
                        t.printStackTrace(new PrintWriter((stringWriter)));
                        HashMap<String, Object> map = new HashMap<String, Object>(){{
                            put("type", 1);
                            put("err", stringWriter.toString());
                        }};

                        DqrStatistics.getInstance().getTracker().trackEvent("tech_dqr_so_loader", map);

                        new StringBuilder().append("so \u52a0\u8f7d\u5931\u8d25").append(t.getMessage());
                        loadFailed = true;
                    }
                });
            }
        } catch (final Throwable throwable) {
            // Any other Throwable from the block, including one from the tracker, is printed and
            // leaves loadFailed true.
            throwable.printStackTrace();
            loadFailed = true;
        }
    }


    public static void logLoadStatus(){
        new StringBuilder().append("load: ").append(loadFailed);
    }
}
