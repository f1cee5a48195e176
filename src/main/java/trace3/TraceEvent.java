/*
 * Holds one trace record, serialized by Gson under short field names. Construction stamps the
 * time, thread id and main-thread flag.
 */
package trace3;

import android.os.Looper;

import com.didiglobal.lambo.utils.ClockUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TraceEvent {
    @SerializedName("s")
    public long startTs;
    @SerializedName("tid")
    public int tid;
    @SerializedName("mt")
    public int mainThread;
    @SerializedName("t")
    public int type;
    @SerializedName("n")
    public String name;
    @SerializedName("data")
    public Map<String, Object> data;

    /**
     * Leaves every field at its default; TraceEventCopy builds on it and fills the fields itself.
     */
    public TraceEvent() {
    }

    public TraceEvent(int type, String name, Map<String, Object> data) {
        this.startTs = ClockUtils.currentTimeMicros();
        this.tid = android.os.Process.myTid();
        // This is 1 when the calling thread's Looper is the main Looper; a thread with no Looper
        // gets 0.
        this.mainThread = Looper.myLooper() == Looper.getMainLooper() ? 1 : 0;
        this.type = type;
        this.name = name;
        this.data = data;
    }
}
