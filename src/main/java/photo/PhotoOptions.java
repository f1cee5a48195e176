/*
 * What Dart asks of a photo: file name and format of the saved copy, target width and height, and
 * quality (0..1 as a fraction, above 1 as a percentage). Read from the channel's map.
 */
package photo;

import java.util.Map;

public class PhotoOptions {
    private String fileName;
    private String format;
    private long width;
    private long height;
    private double quality;

    public static PhotoOptions fromMap(Map<Object, Object> map) {
        PhotoOptions options = new PhotoOptions();
        if (map == null) {
            return options;
        }
        Object v = map.get("fileName");
        options.fileName = v == null ? null : v.toString();
        v = map.get("format");
        options.format = v == null ? null : v.toString();
        v = map.get("width");
        options.width = v instanceof Number ? ((Number) v).longValue() : 0L;
        v = map.get("height");
        options.height = v instanceof Number ? ((Number) v).longValue() : 0L;
        v = map.get("quality");
        options.quality = v instanceof Number ? ((Number) v).doubleValue() : 0d;
        return options;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFormat() {
        return format;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public double getQuality() {
        return quality;
    }
}
