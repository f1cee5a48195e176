package app.util4;

/**日期相关工具*/
public class TimeUtil {
    /**
     * 上次操作是否已经超过多少秒
     */
    public static boolean isExpired(long startTime, long execTime) {
        // execTime is in seconds and startTime in milliseconds; startTime 10000 ms ago with
        // execTime 5 gives 10000 > 5000, so the result is true.
        return (System.currentTimeMillis() - startTime) > execTime * 1000;
    }

    /**
     * 上次操作是否在多少秒内
     */
    public static boolean isWithinTime(long startTimie, long execTime) {
        // Inclusive counterpart of isExpired: exactly execTime seconds still counts as within.
        return (System.currentTimeMillis()-startTimie) <= execTime * 1000;
    }

}
