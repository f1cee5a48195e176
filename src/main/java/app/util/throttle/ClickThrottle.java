/*
 * App-wide static throttle that calls a click rapid if it comes less than 800 ms after the last
 * accepted click.
 */
package app.util.throttle;

public class ClickThrottle {
    //防抖动
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        // 设定 800 毫秒内的连续点击为快速点击
        if (currentTime - lastClickTime < 800) {
            return true;
        }
        // Only accepted clicks move the window. With clicks at t, t+500 and t+900 ms, the second
        // is rapid and the third is accepted.
        lastClickTime = currentTime;
        return false;
    }
}
