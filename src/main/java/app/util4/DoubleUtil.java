package app.util4;

public class DoubleUtil {
	public static boolean isEqual(final double v1, final double v2) {
		return Math.abs(v1 - v2) < 0.000001;
	}

	public static double mod(final double v1, final double v2) {
		// Adding v2 before the second % keeps the result in [0, v2) for positive v2; mod(-30, 360)
		// is (-30 + 360) % 360 = 330.
		return ((v1 % v2) + v2) % v2;
	}

	public static double wrapRange(final double v, final double min, final double max) {
		// Values already in [min, max) pass through; wrapRange(370, 0, 360) becomes mod(370, 360)
		// + 0 = 10.
		return  (((min <= v) && (v < max)) ? (v) : (mod((v - min), (max - min)) + min));
	}
}
