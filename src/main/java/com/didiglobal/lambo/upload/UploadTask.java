/*
 * Runnable fired on a task's timeout that reports its name and a random UUID trace id, fixed at
 * construction, to GroupUploader.
 */
package com.didiglobal.lambo.upload;

import java.util.UUID;

/**
 * 任务超时回调
 */
class UploadTask implements Runnable {
    String name; // 任务名称
    String traceId; // 任务序列号

    public UploadTask(String name) {
        this.name = name;
        this.traceId = UUID.randomUUID().toString();
    }

    @Override
    public void run() {
        GroupUploader.getInstance().notifyTaskTimeout(name, traceId);
    }
}
