/*
 * One rectangle of a Flutter page, in dp, whose touches belong to Flutter: left, top, width and
 * height, read from the channel's map.
 */
package toucharea;

import java.util.Map;

public class TouchArea {
    private double left;
    private double top;
    private double width;
    private double height;

    public static TouchArea fromMap(Map map) {
        TouchArea area = new TouchArea();
        if (map != null) {
            area.left = number(map.get("left"));
            area.top = number(map.get("top"));
            area.width = number(map.get("width"));
            area.height = number(map.get("height"));
        }
        return area;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    public double getLeft() {
        return left;
    }

    public double getTop() {
        return top;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
