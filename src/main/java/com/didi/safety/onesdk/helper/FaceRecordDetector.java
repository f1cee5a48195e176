/*
 * Collects screen-recording checks at fixed stages of a face session into one result object and
 * serializes that object to JSON. Each recordStage call asks RecordDetector for a fresh Result,
 * stores it in the slot for that stage, then runs the optional callback. When detection is async,
 * the callback may run on a pool thread. setActivity must be called before a stage for that
 * stage's window check to run.
 */
package com.didi.safety.onesdk.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;

public class FaceRecordDetector {

    public FaceRecordDetector(Context context) {
        recordDetector = new RecordDetector(context);
    }

    private RecordDetector recordDetector = null;

    private FaceRecordDetectResult result = new FaceRecordDetectResult();

    //检测点 0:进入sdk，1:第一次开始检测， 2: 检测到人脸, 3: 第一次开始炫彩, 4: 结束动作
    public void recordStage(final int stage, final Runnable callback) {

        recordDetector.detectAsync(new RecordDetector.ResultCallback2() {
            @Override
            public void onResult(RecordDetector.Result result) {

                // Stages outside 0 to 4 store nothing, but the callback below still runs. A
                // repeated stage overwrites its earlier result.
                switch (stage) {
                    case 0:
                        FaceRecordDetector.this.result.enterSDKRecordStatus = result;
                        break;
                    case 1:
                        FaceRecordDetector.this.result.startDetectRecordStatus = result;
                        break;
                    case 2:
                        FaceRecordDetector.this.result.firstDetectFaceRecordStatus = result;
                        break;
                    case 3:
                        FaceRecordDetector.this.result.xuancaiStartRecordStatus = result;
                        break;
                    case 4:
                        FaceRecordDetector.this.result.actionEndRecordStatus = result;
                        break;
                }

                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Gson leaves out null fields by default, so stages not yet recorded are absent from the JSON.
     */
    public String toJson3() {
        return new Gson().toJson(result);
    }

    public void setActivity(Activity activity) {
        recordDetector.setActivity(activity);
    }

    @Keep
    public class FaceRecordDetectResult {
        public RecordDetector.Result enterSDKRecordStatus = null;
        public RecordDetector.Result startDetectRecordStatus = null;
        public RecordDetector.Result firstDetectFaceRecordStatus = null;
        public RecordDetector.Result xuancaiStartRecordStatus = null;
        public RecordDetector.Result actionEndRecordStatus = null;
    }
}
