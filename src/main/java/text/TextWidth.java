/*
 * Returns a display width by scanning the string once, char by char.
 */
package text;

// 计算字符串的显示宽度，表意文字计为 2，其余字符计为 1
public class TextWidth
{
	public static int displayWidth(String param)
	{
		int i = 0;
		int width = 0;
		for (i = 0; i < param.length(); i++)
		{
			// Works per UTF-16 char, so an ideograph outside the Basic Multilingual Plane counts
			// 1+1 through its two surrogate chars, and null input throws NullPointerException.
			// Example: "a中" gives 3.
			if (Character.isIdeographic(param.charAt(i)))//判断是否是日韩中国文字
			{
				width+=2;
				continue;
			}
			width++;
		}
		return width;
	}
}
