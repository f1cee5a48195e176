/*
 * Gson model pairing a trace name with its span names, read from trace_name and span_name.
 */
package app.trace;

import com.google.gson.annotations.SerializedName;

public class TraceInfo2 {
    @SerializedName("span_name")
    public String[] spanName;
    @SerializedName("trace_name")
    public String traceName;
}
