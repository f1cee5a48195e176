/*
 * Converts between dp, sp and pixels using the context's DisplayMetrics, which are looked up again
 * on every call. dpToPx, dpToPixels and sizeToPx all give the same result: dpToPxFloat rounded to
 * a whole pixel.
 */
package text;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

// dp、sp 与像素之间的换算，按 context 的屏幕密度和字体缩放
public class DensityConverter
{
	private static DisplayMetrics metrics(Context context)
	{
		return context.getResources().getDisplayMetrics();
	}

	public static float dpToPxFloat(Context context, float dp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
	}

	public static int dpToPx(Context context, float dp)
	{
		// Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10 dp at
		// density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
		return (int) (dpToPxFloat(context, dp) + 0.5f);
	}

	public static int dpToPixels(Context context, float dp)
	{
		return dpToPx(context, dp);
	}

	public static int sizeToPx(Context context, float dp)
	{
		return dpToPx(context, dp);
	}

	public static float pxToDp(Context context, float px)
	{
		return px / metrics(context).density;
	}

	public static float pxToSp(Context context, float px)
	{
		return px / metrics(context).scaledDensity;
	}

	public static float spToPx(Context context, float sp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
	}

	// 把 dp 数值按字体缩放换成 sp 数值
	public static float dpToSp(Context context, float dp)
	{
		// Converts dp to pixels, then divides by the font scale: at density 2 and scaledDensity
		// 2.4, 12 dp is 24 px, which is 10 sp.
		return dpToPxFloat(context, dp) / metrics(context).scaledDensity;
	}
}
