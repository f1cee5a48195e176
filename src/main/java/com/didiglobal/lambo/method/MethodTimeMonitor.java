/*
 * Detects slow main-thread messages and reports method names for them. start installs a Printer as
 * the main Looper's message logger; Android calls println once before and once after each message,
 * so the printer toggles inMessage, times the message, and queues the names in callRecords when
 * the threshold is exceeded. A low-priority upload thread first loads the names the server already
 * knows, then every five seconds drains the queue, drops known names and posts the new ones as
 * JSON. At each message start, callRecords and pendingRecords are emptied and their records
 * recycled.
 */
package com.didiglobal.lambo.method;

import android.os.Looper;
import android.util.Log;
import android.util.Printer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class MethodTimeMonitor {
    /**
     * Messages longer than this many milliseconds count as slow; set by start.
     */
    private static int slowMethodThreshold;
    private static int maxRecords;

    /**
     * Holds the names the server already knows plus the names uploaded in this process; only the
     * keys matter, since every value put here is 0.
     */
    private static final Map<String, Long> reportedMethods = new HashMap<>();
    /**
     * Guards pendingUploads so that drainMethods copies and clears it as one step, and a name
     * added between the copy and the clear is not lost.
     */
    private static final Object lock = new Object();

    private static final LinkedBlockingQueue<String> pendingUploads = new LinkedBlockingQueue<>();
    private static final Deque<MethodRecord> pendingRecords = new ArrayDeque<>();
    /**
     * Records for the message now running; when a slow message ends they are walked from the last
     * element to the first.
     */
    private static final Deque<MethodRecord> callRecords = new ArrayDeque<>();

    /**
     * Incremented once per message start on the main thread.
     */
    public static long messageCount = 0L;
    private static boolean inMessage = false;
    private static String currentMessage = null;
    private static long messageStartTime;


    private static final Printer messageLogger = new Printer() {
        @Override
        public void println(String x) {
            // Looper logs one line before and one after each message, so flipping the flag on
            // every call tells start from end; a single missed call would swap every later start
            // and end.
            inMessage = !isInMessage();
            if (isInMessage()) {
                messageCount += 1;
                currentMessage = x;

                messageStartTime = System.currentTimeMillis();
                onMessageStart();
            } else {
                long messageDuration = System.currentTimeMillis() - messageStartTime;
                if (messageDuration > slowMethodThreshold) { // 判断一下是否确实是卡顿
                    // 去掉调试模式
                    if (android.os.Debug.isDebuggerConnected()) {
                        return;
                    }

                    if (!callRecords.isEmpty()) {
                        Iterator<MethodRecord> iterator = callRecords.descendingIterator();
                        while (iterator.hasNext()) {
                            MethodRecord record = iterator.next();
                            // Names are only queued here; the network work happens on the upload
                            // thread, so the main thread does not block on it.
                            enqueueMethod(record.methodName);
                        }
                    } else {
                        Log.e("MethodTimeTake", "未统计到耗时方法：" + LooperMonitor.parseMethodName(currentMessage) + ", 耗时: " + messageDuration);
                    }
                }
                // Every message over 20 ms is logged by name whether or not it crossed the
                // threshold: with a threshold of 100, a 50 ms message gives a log line but no
                // upload.
                if (messageDuration > 20) {
                    String name = LooperMonitor.parseMethodName(currentMessage);
                    if (name.contains("null")) {
                        Log.e("MethodTimeTake", "null name：" + currentMessage);
                    }
                    Log.e("MethodTimeTake", "Message 方法：" + name + ", 耗时: " + messageDuration);
                }
            }
        }
    };


    static boolean isInMessage() {
        return inMessage;
    }

    /**
     * Called on the main thread at each message start, so records from the previous message do not
     * carry over into the next one's report.
     */
    static void onMessageStart() {
        flushRecords();
    }

    private static void enqueueMethod(String name) {
        synchronized (lock) {
            pendingUploads.add(name);
        }
    }

    /**
     * Every record in both deques goes back to MethodRecordPool before clearing; the pool keeps at
     * most 50 and lets the rest be collected.
     */
    private static void flushRecords() {
        if (!pendingRecords.isEmpty()) {
            for (MethodRecord record : pendingRecords
            ) {
                MethodRecordPool.recycle(record);
            }
            pendingRecords.clear();
        }
        if (!callRecords.isEmpty()) {
            for (MethodRecord record : callRecords
            ) {
                MethodRecordPool.recycle(record);
            }
            callRecords.clear();
        }
    }

    /**
     * The LinkedHashSet removes duplicates but keeps first-seen order: queued A, B, A yields [A,
     * B].
     */
    private static String[] drainMethods() {
        synchronized (lock) {
            LinkedHashSet<String> set = new LinkedHashSet<String>(pendingUploads);
            String[] arr = set.toArray(new String[0]);
            pendingUploads.clear();
            return arr;
        }
    }

    /**
     * Runs a blocking GET with platform and appId and records each list[].method name as already
     * reported, so the upload thread skips it. A non-200 reply changes nothing, and any failure,
     * including a missing data or list field, is printed and ignored, leaving the map as it was.
     */
    public static void fetchMonitoredMethods() {
        HttpURLConnection conn = null;
        BufferedReader rd = null;
        try {
            URL url = new URL("https://api.example/app/method/query?platform=" + MethodTraceConfig.platform + "&appId=" + MethodTraceConfig.appId);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder resultBuilder = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    resultBuilder.append(line);
                }
                rd.close();
                String json = resultBuilder.toString();
                Gson gson = new Gson();
                JsonObject object = gson.fromJson(json, JsonObject.class);
                JsonObject data = object.getAsJsonObject("data");
                JsonArray array = data.getAsJsonArray("list");
                for (JsonElement it :
                        array) {
                    JsonObject method = it.getAsJsonObject();
                    reportedMethods.put(method.get("method").getAsString(), 0L);
                }
                Log.i("MethodTimeTake", "耗时方法：" + reportedMethods.size());
            }
            conn.disconnect();
        } catch (java.lang.Throwable e) {
            e.printStackTrace();
        } finally {
            if (rd != null) {
                try {
                    rd.close();
                } catch (java.io.IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Sends the JSON body as UTF-8 and returns the response text on HTTP 200. Other status codes
     * give null, and any exception is logged and rethrown as a RuntimeException.
     */
    public static String postJson(String json) {
        String result = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://api.example/app/method/insert");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            try (DataOutputStream wr = new DataOutputStream(connection.getOutputStream())) {
                byte[] outputInBytes = json.getBytes(Charset.forName("UTF-8"));
                wr.write(outputInBytes, 0, outputInBytes.length);
            }
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.forName("UTF-8")))) {
                    String inputLine;
                    StringBuilder response = new StringBuilder();
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    result = response.toString();
                    return result;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("MethodTimeTake", "上报耗时方法异常：" + ex.getMessage());
            // The rethrow is caught in UploadThread, which queues the batch again.
            throw new RuntimeException(ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * The thresholds are set before the logger is installed, so the first timed message already
     * compares against them. Each call installs the printer again and starts another upload
     * thread.
     */
    public static void start(int slowMs, int maxItems) {
        slowMethodThreshold = slowMs;
        maxRecords = maxItems;
        Looper.getMainLooper().setMessageLogging(messageLogger);
        startUploadThread();
    }

    private static void startUploadThread() {
        Thread thread = new UploadThread();
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * A RuntimeException from postJson queues the batch again; the loop ends on any other
     * exception, such as an interrupt during sleep, after which the thread stops uploading.
     */
    public static class UploadThread extends Thread {
        @Override
        public void run() {
            super.run();
            fetchMonitoredMethods();
            while (true) {
                try {
                    String[] methods = drainMethods();
                    if (methods != null && methods.length > 0) {
                        List<String> methodList = new ArrayList<>();
                        for (String method :
                                methods) {
                            // A name is marked as reported before the POST succeeds; a failed
                            // upload unmarks and queues it again.
                            if (!reportedMethods.containsKey(method)) {
                                Log.e("MethodTimeTake", "上报耗时方法：" + method);
                                methodList.add(method);
                                reportedMethods.put(method, 0L);
                            }
                        }

                        if (methodList.size() > 0) {
                            // The body has the shape {appId, platform, method: [names]}.
                            HashMap<String, Object> uploadMap = new HashMap<>();
                            uploadMap.put("appId", MethodTraceConfig.appId);
                            uploadMap.put("platform", MethodTraceConfig.platform);
                            uploadMap.put("method", methodList);
                            Gson gson = new Gson();
                            String methodsJson = gson.toJson(uploadMap);
                            String result;
                            try {
                                result = postJson(methodsJson);
                            } catch (RuntimeException e) {
                                for (String method : methodList) {
                                    reportedMethods.remove(method);
                                    enqueueMethod(method);
                                }
                                result = null;
                            }
                            if (result != null) {
                                Log.e("MethodTimeTake", "上报耗时方法返回：" + result);
                            } else {
                                Log.e("MethodTimeTake", "上报耗时方法异常！");
                            }
                        }

                    }
                    // New names therefore collect for five seconds between uploads.
                    sleep(1000 * 5);
                } catch (Exception ignored) {
                    break;
                }
            }
        }
    }


}
