/*
 * Holds the field-name lists and the sampling, interval and switch values for network statistics;
 * the numeric and boolean entries are non-final statics, so they act as shared settings that can
 * be reassigned at runtime.
 */
package app.netstat;

public class NetStatConstants {
    // details
    public static final String[] detailFieldNames = new String[] {
            "tls",
            "ver",
            "seqid",
            "time",
            "up",
            "down",
            "type"
    };

    // summary
    public static final String[] summaryFieldNames = new String[] {
            "tls", "ver", "ec", "ct", "fct", "cfc"
    };

    public static int sampleThreshold = 1500;
    public static long shortIntervalMs = 60000;
    public static long midIntervalMs = 600000;
    /**
     * 1000 * 60 * 60 * 24 is 86,400,000 ms, one day; the product fits in an int before widening to
     * long.
     */
    public static long longIntervalMs = 1000 * 60 * 60 * 24;
    public static boolean uploadEnabled = true;
    public static boolean debugEnabled = false;
    public static boolean traceEnabled = false;

    public static long reportShortIntervalMs = 60000;
    public static int reportSampleThreshold = 1500;
    public static long reportMidIntervalMs = 600000;
    public static long reportLongIntervalMs = 1000 * 60 * 60 * 24;
    public static boolean reportEnabled = true;
}
