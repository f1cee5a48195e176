/*
 * Times every main-thread message through the Looper's logging printer and keeps method records
 * for slow ones. The printer is called before and after each dispatch: on start it counts the
 * message, stamps its start time and recycles leftover pending and stack records; on end it copies
 * the current stack, or one record for the whole message, into recordList if the message was slow,
 * and uploads the recent run if it was very slow. collectRecords reads the same deques and list
 * under lock for the ANR report. configure must run first, since it sets the thresholds and
 * installs the printer.
 */
package com.didiglobal.lambo.method;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * 监测主线程消息耗时并记录方法调用堆栈信息
 */
public class LooperMonitor {
    /**
     * Guards pendingRecords, stackRecords and recordList, which the printer and collectRecords
     * share.
     */
    private static final Object lock = new Object();

    // 之前耗时消息的方法记录
    private static final FixedMethodRecordList recordList = new FixedMethodRecordList(100);
    // 潜在卡顿方法记录
    private final static Deque<MethodRecord> pendingRecords = new ArrayDeque<>();
    // 当前方法调用栈堆栈
    private final static Deque<MethodRecord> stackRecords = new ArrayDeque<MethodRecord>();

    // 消息是否正在处理中
    private static boolean messageRunning = false;
    // 消息计数
    private static long messageCount = 0;
    // 当前消息名称
    private static String currentMessage = null;
    // 当前消息开始处理的时间
    private static long messageStartTime;

    static boolean isMessageRunning() {
        return messageRunning;
    }

    static String getCurrentMessage() {
        return currentMessage;
    }

    // 丢弃之前的方法调用记录
    static void flushPendingRecords() {
        savePendingRecords();
    }

    /**
     * 未确定是否有问题, 需要回收之前堆栈中的对象
     */
    private static void savePendingRecords() {
        // Records marked inUse have been copied into recordList or a report and are kept; the rest
        // go back to the pool.
        synchronized (lock) {
            if (!pendingRecords.isEmpty()) {
                for (MethodRecord record : pendingRecords) {
                    if (!record.inUse) {
                        MethodRecordPool.recycle(record);
                    }
                }
                pendingRecords.clear();
            }
            if (!stackRecords.isEmpty()) {
                for (MethodRecord record : stackRecords) {
                    if (!record.inUse) {
                        MethodRecordPool.recycle(record);
                    }
                }
                stackRecords.clear();
            }
        }
    }

    /**
     * ANR发生前、监测到UI卡顿时上报方法数据使用
     *
     * @param startTime 只收集此时间之后开始的历史方法记录
     * @return 方法记录
     */
    public static List<MethodRecord> collectRecords(long startTime) {
        synchronized (lock) {
            List<MethodRecord> result = new ArrayList<>();
            if (!pendingRecords.isEmpty()) {
                long now = System.currentTimeMillis();
                MethodRecord recordBak = pendingRecords.peek();
                long take = now - recordBak.startTime;
                // The pending head is included only if it has been open longer than
                // methodThreshold; e.g. started at 1000 with now at 1200 and a 50 ms threshold, it
                // counts.
                if (take > methodThreshold) {
                    recordBak.inUse = true;
                    result.add(recordBak);
                }
            }
            // 收集当前未回收的调用堆栈
            if (!stackRecords.isEmpty()) {
                // Each record is marked inUse so the next flush will not recycle it while the
                // report holds it.
                Iterator<MethodRecord> iterator = stackRecords.descendingIterator();
                while (iterator.hasNext()) {
                    MethodRecord record = iterator.next();
                    record.inUse = true;
                    result.add(record);
                }
            }
            // 仍然未收集到方法调用堆栈
            if (result.isEmpty()) {
                // Fallback for an empty result: a record spanning the current message from its
                // start until now, with threadId set to the message count.
                MethodRecord record = new MethodRecord();
                record.threadId = messageCount;
                record.methodName = parseMethodName(currentMessage);
                record.startTime = messageStartTime;
                record.endTime = System.currentTimeMillis();
                result.add(record);
            }
            // 检测之前调用的方法
            for (int i = recordList.size() - 1; i >= 0; i--) {
                MethodRecord record = (MethodRecord) recordList.get(i);
                if (record.startTime < startTime) {
                    break;
                }
                result.add(record);
            }
            return result;
        }
    }

    /**
     * 从Message消息中解析出方法名称
     */
    public static String parseMethodName(String message) {
        // Takes the second-to-last space-separated token, the obj= part in the sample line, and
        // keeps the text before '@'. If that is empty or "null", it falls back to the text between
        // the first '(' and the last ')'. Any exception, including a null message, yields
        // "unknown".
        try {
            // MessageHandler (Message) { what=0 when=-25ms obj=com.lambo.takedemo.CrashTestActivity.onCreate$1@38d0d36 target=android.os.Handler }
            String[] seg = message.split(" ");
            String obj = seg[seg.length - 2];
            String[] mn = obj.split("@");
            String methodName = mn[0];
            if (TextUtils.isEmpty(methodName) || "null".equals(methodName)) {
                // android.os.Handler (android.os.Message) { when=-75ms what=267 obj=android.app.WindowManagerGlobal$1@2641f06 target=android.os.Handler$MessageHandler }
                int start = message.indexOf("(");
                int stop = message.lastIndexOf(")");
                methodName = message.substring(start + 1, stop);
            }
            return methodName;
        } catch (Throwable ignore) {
            return "unknown";
        }
    }

    // 消息耗时超过此值(毫秒)才记录方法
    private static int messageThreshold;
    // 方法耗时超过此值(毫秒)才收集
    private static int methodThreshold;
    // 最近一次上报的最新消息序号
    private static long lastUploadedId = 0;
    // 消息耗时超过此值(毫秒)时立即上报方法列表
    private static int uploadMessageThreshold;
    // 上报方法的时间范围(毫秒)
    private static int uploadTimeRange;

    /**
     * 设置采集配置
     *
     * @param initMsgThreshold   初始化时配置, 超过此耗时的消息才统计详细方法信息(毫秒)
     * @param initMtdThreshold   初始化时配置, 超过此耗时的方法才统计详细信息(毫秒)
     * @param uploadMsgThreshold 超过多少时间的消息立即上传报以记录方法调用栈
     * @param uploadTimeRange    上传记录的范围(毫秒)
     */
    public static void configure(int initMsgThreshold, int initMtdThreshold,
                                 int uploadMsgThreshold, int uploadTimeRange) {
        messageThreshold = initMsgThreshold;
        methodThreshold = initMtdThreshold;
        uploadMessageThreshold = uploadMsgThreshold;
        LooperMonitor.uploadTimeRange = uploadTimeRange;

        Looper.getMainLooper().setMessageLogging(messageLogger);
    }

    /**
     * 监听主线程 Looper 的消息分发, 统计每条消息的耗时
     */
    private final static Printer messageLogger = new Printer() {

        @SuppressWarnings("all")
        @Override
        public void println(String message) {
            // 每条消息分发前后各回调一次, 交替表示开始与结束
            // >>>>> Dispatching to
            messageRunning = !isMessageRunning();
            // Start call: state for the new message is recorded and the previous message's
            // leftover records are released before returning.
            if (isMessageRunning()) {
                messageCount++;
                currentMessage = message;
                messageStartTime = System.currentTimeMillis();
                flushPendingRecords();
                return;
            }

            long stopTime = System.currentTimeMillis();
            long take = stopTime - messageStartTime;

            // 耗时超过门限值
            boolean messageExceed = take > messageThreshold;
            if (messageExceed) {
                synchronized (lock) {
                    // With no method records captured for a slow message, one synthetic record
                    // stands in for the whole message; its threadId carries the message count used
                    // by the upload scan.
                    if (stackRecords.isEmpty()) {
                        MethodRecord record = new MethodRecord();
                        record.threadId = messageCount;
                        record.methodName = parseMethodName(getCurrentMessage());
                        record.startTime = messageStartTime;
                        record.endTime = stopTime;
                        recordList.add(record);
                    } else {
                        // Stack records are appended tail to head and marked inUse so the next
                        // flush keeps them.
                        Iterator<MethodRecord> iterator = stackRecords.descendingIterator();
                        while (iterator.hasNext()) {
                            MethodRecord record = iterator.next();
                            record.inUse = true;
                            recordList.add(record);
                        }
                    }
                }
            }

            // Applies whether or not the message also passed messageThreshold, and runs on the
            // main thread after the message ends.
            if (take > uploadMessageThreshold) {
                try {
                    // Example: a message started at 20000 with a 10000 ms range uploads history
                    // records started at 10000 or later.
                    long startTime = messageStartTime - uploadTimeRange;
                    List<MethodRecord> uploadList = new ArrayList<>();
                    for (int i = recordList.size() - 1; i >= 0; i--) {
                        MethodRecord record = (MethodRecord) recordList.get(i);
                        if (record.threadId <= lastUploadedId) {
                            // 避免重复上传之前已经记录过的方法
                            break;
                        }
                        // 超出上报时间范围则停止
                        if (record.startTime >= startTime) {
                            uploadList.add(record);
                        } else {
                            break;
                        }
                    }
                    if (uploadList.size() > 0) {
                        // Index 0 is the newest record scanned, so its count becomes the new
                        // high-water mark.
                        lastUploadedId = uploadList.get(0).threadId;
                    }
                    // Sent with trigger type 1 even when the list is empty, which gives an event
                    // named "unknown".
                    MethodTraceReporter.uploadMethods(1, uploadList);
                } catch (Throwable ignore) {
                }
            }
        }
    };
}
