/*
 * Holds a byte array with its timestamp, plus an optional tag that stays null until setTag; the
 * array is stored and returned as given, with no copy.
 */
package payload;

public class Payload2 {
    private byte[] data;
    private long timestamp;
    private String tag;

    public Payload2(byte[] data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
