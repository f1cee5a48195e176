/*
 * Rates network quality by running the system ping command against a host and mapping its summary
 * statistics to a NetworkQosLevel. start() stores the callback, overwrites options.count and runs
 * detect() on a per-instance single-thread executor. detect() then submits getResult() to a static
 * one-thread pool shared by every instance and waits for it with a timeout, so pings from all
 * helpers run one at a time. getResult() builds and runs the ping command, collects its output and
 * hands it to PingStats for parsing and scoring. Each detect() run calls the callback once, with
 * Unknown for timeouts, failures, cancellation or a non-zero ping exit status.
 */
package com.didichuxing.mlcp.drtc.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.didichuxing.mlcp.drtc.enums.NetworkQosLevel;
import com.didichuxing.mlcp.drtc.interfaces.DetectCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.didichuxing.mlcp.drtc.enums.NetworkQosLevel.Bad;
import static com.didichuxing.mlcp.drtc.enums.NetworkQosLevel.Good;
import static com.didichuxing.mlcp.drtc.enums.NetworkQosLevel.Normal;
import static com.didichuxing.mlcp.drtc.enums.NetworkQosLevel.Unknown;
import static com.didichuxing.mlcp.drtc.enums.NetworkQosLevel.Weak;

/**
 * NetworkHelper performs network QoS detection by pinging
 * a target host and summarizing the latency statistics.
 */
public class NetworkHelper {

    private static final String TAG = "DRTC-SDK-Android-NTH";

    private final NetworkOptions options;

    /**
     * Static and fixed at one thread, so the ping processes of every NetworkHelper are serialized;
     * it is never shut down here, only the per-instance detect_executor is.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(1);
    /**
     * Created by start() when null or shut down, and set back to null by stop().
     */
    private ExecutorService detect_executor = null;
    private DetectCallback detectCallback = null;
    /**
     * Holds the in-flight ping task so stop() can cancel it; cancelTask() clears it.
     */
    private Future<NetworkQosLevel> detectTask = null;

    /**
     * Return a NetworkHelperBuilder instance
     *
     * @return NetworkHelperBuilder
     */
    public static NetworkHelperBuilder builder() {
        return new NetworkHelperBuilder();
    }

    public static class NetworkHelperBuilder {
        private NetworkOptions options = null;

        /**
         * Construct a NetworkHelper Instance
         *
         * @return NetworkHelper
         */
        public NetworkHelper build() {
            return new NetworkHelper(this.options);
        }

        /**
         * Set the options of NetworkHelper,  if not set, NetworkHelper will use the default options.
         *
         * @param options NetworkHelper options
         * @return NetworkHelperBuilder
         */
        public NetworkHelperBuilder setOptions(NetworkOptions options) {
            this.options = options;
            return this;
        }

        /**
         * Defaults are three pings against the fixed host with interval 3, which is in tenths of a
         * second, so pings go 0.3 s apart; setOptions replaces this whole object rather than
         * merging fields.
         */
        private NetworkHelperBuilder() {
            this.options = new NetworkOptions();
            this.options.host = "rtc-api.example";
            this.options.interval = 3;
            this.options.count = 3;
        }
    }

    /**
     * Mutable holder read on every detection; interval is in tenths of a second, and start()
     * overwrites count.
     */
    public static class NetworkOptions {
        public String host;
        public int count;
        public int interval;
    }

    static class PingStats {
        private double lossRate;
        private double avgRtt;
        private double stddevRtt;

        public PingStats() {
        }

        /**
         * Scores avgRtt plus lossRate times 100, where lossRate is the whole percentage from the
         * ping summary, so 1% loss weighs like 100 ms. For example, avg 20 ms with 0% loss scores
         * 20, which is Good, while avg 50 ms with 1% loss scores 150, which is past 111 but below
         * 531, so Weak.
         */
        private NetworkQosLevel computeQosLevel() {
            if (avgRtt + lossRate * 100 < 24) {
                return Good;
            }
            if (avgRtt + lossRate * 100 < 111) {
                return Normal;
            }
            if (avgRtt + lossRate * 100 < 531) {
                return Weak;
            }
            return Bad;
        }

        @TargetApi(Build.VERSION_CODES.O)
        public NetworkQosLevel parsePingOutput(StringBuffer str) {
            String all = str.toString();
            List<Double> rtts = new ArrayList<>();
            // Collects the per-reply times into rtts; only the summary parsed below decides the
            // level.
            Pattern pat1 = Pattern.compile("time=(?<TIME>\\d+.\\d+)\\s+ms");
            Matcher m1 = pat1.matcher(all);
            while (m1.find()) {
                Double rtt = Double.parseDouble(m1.group("TIME"));
                rtts.add(rtt);
            }
            // Matches the summary block across lines (DOTALL), accepting both the "stddev" and
            // "mdev" labels and both "received" and "packets received".
            Pattern pat2 = Pattern.compile("(?<TRANSMITTED>\\d+)\\s+packets transmitted.*" +
                    "(?<RECEIVED>\\d+)\\s+(packets )?received.*?" +
                    "(?<LOSS>\\d+)% packet loss.*" +
                    "min/avg/max/(stddev|mdev)\\s+=\\s+" +
                    "(?<MIN>\\d+\\.\\d+)/(?<AVG>\\d+\\.\\d+)/(?<MAX>\\d+\\.\\d+)/(?<STDDEV>\\d+\\.\\d+)",
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            Matcher m2 = pat2.matcher(all);
            // If no summary matches, group() throws IllegalStateException, which getResult()
            // catches and turns into Unknown.
            m2.find();
            lossRate = Double.parseDouble(m2.group("LOSS"));
            avgRtt = Double.parseDouble(m2.group("AVG"));
            stddevRtt = Double.parseDouble(m2.group("STDDEV"));
            return computeQosLevel();
        }
    }

    /**
     * Static bridge that lets the anonymous Callable in detect() call the private getResult() on
     * the given instance.
     */
    static NetworkQosLevel runDetection(NetworkHelper self) {
        return self.getResult();
    }

    /**
     * Synchronized because it runs both from detect()'s finally on the detect thread and from
     * stop() on the caller's thread; cancel(true) interrupts the pool thread if the ping is still
     * running.
     */
    private synchronized void cancelTask() {
        if (detectTask != null && !detectTask.isCancelled()) {
            detectTask.cancel(true);
            detectTask = null;
        }
    }

    private void detect() {
        Log.e(TAG, "On detecting ........");
        NetworkQosLevel result = Good;

        // The task is stored in detectTask before the wait so that stop() can cancel it while this
        // thread blocks in get().
        Future<NetworkQosLevel> task = detectTask = pool.submit(new Callable<NetworkQosLevel>() {
            @Override
            public NetworkQosLevel call() {
                return runDetection(NetworkHelper.this);
            }
        });
        try {
            // Timeout is count * (interval + 1) * 100 ms, one tenth of a second more per ping than
            // the ping spacing; with the defaults this is 3 * (3 + 1) * 100 = 1200 ms.
            result = task.get(options.count * (options.interval + 1) * 100, TimeUnit.MILLISECONDS);
            if (detectCallback != null) {
                detectCallback.onDetectResult(result);
            }
        } catch (InterruptedException | ExecutionException | TimeoutException | CancellationException e) {
            result = Unknown;
            if (detectCallback != null) {
                detectCallback.onDetectResult(result);
            }
        } finally {
            // Runs after success too, so detectTask is always cleared when detect() returns and a
            // later stop() finds nothing to cancel.
            cancelTask();
        }
    }

    /**
     * Use Ping method to detect network quality
     * 1) Use Runtime.exec to execute "ping" command
     * 2) Use {@link PingStats#parsePingOutput(StringBuffer)}
     * to summarize ping output (on Android)
     *
     * @return Network Qos level
     */
    private NetworkQosLevel getResult() {
        // Read as a double so that interval / 10.0 gives the -i argument in seconds, e.g. 3
        // becomes "0.3".
        double interval = options.interval;
        int count = options.count;

        StringBuffer echo = new StringBuffer();
        BufferedReader in = null;
        Process process = null;
        String pingCommand;

        pingCommand = "ping -c " + count + " -i " + String.valueOf(interval / 10.0) + " " + options.host;

        try {
            process = Runtime.getRuntime().exec(pingCommand);;
            if (null == process) {
                return Unknown;
            }

            in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String content;
            while ((content = in.readLine()) != null) {
                echo.append(content).append("\n");
            }

            // Output is read to the end before waitFor(); only exit status 0 leads to parsing, any
            // other status gives Unknown.
            int status = process.waitFor();
            if (status == 0) {
                PingStats performance = new PingStats();
                NetworkQosLevel result = performance.parsePingOutput(echo);
                return result;
            } else {
                return Unknown;
            }
        } catch (Exception e) {
            return Unknown;
        } finally {
            // destroy() runs on every exit path, including cancellation and failed parsing.
            if (process != null) {
                process.destroy();
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    return Unknown;
                }
            }
        }
    }

    /**
     * Start NetworkHelper network detection task.
     *
     * @param callback DetectCallback
     * @param period   number of ping echo requests to send
     */
    public void start(DetectCallback callback, int period) {
        // A null callback makes start() a no-op, and no detection is queued.
        if (callback == null) {
            return;
        }
        detectCallback = callback;
        // period becomes the ping count, so it also lengthens the timeout computed in detect().
        options.count = period;
        // Each start() queues one detection run; repeated calls wait their turn on this single
        // thread.
        if (detect_executor == null || detect_executor.isShutdown()) {
            detect_executor = Executors.newSingleThreadExecutor();
        }
        ThreadHookUtils.executeHookedOn("com.didichuxing.mlcp.drtc.utils.NetworkHelper:82", "ThreadPool", detect_executor, () -> {
            this.detect();
        });
    }

    /**
     * Stop NetworkHelper network detection task.
     */
    public void stop() {
        // Cancels the in-flight ping first, then shuts down and drops the executor so the next
        // start() builds a new one.
        if (detect_executor != null && !detect_executor.isShutdown()) {
            cancelTask();
            detect_executor.shutdown();
            detect_executor = null;
        }
    }

    private NetworkHelper(NetworkOptions options) {
        this.options = options;
    }
}
