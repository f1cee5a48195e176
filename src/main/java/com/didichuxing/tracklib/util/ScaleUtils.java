/*
 * Turns decimals into fixed-point integers by multiplying by 10^scale and truncating toward zero:
 * 1.239 with scale 2 gives 123, and -1.5 with scale 0 gives -1.
 */
package com.didichuxing.tracklib.util;

/**
 * 提供将浮点数或双精度浮点数按指定小数位数缩放并转换成整数的方法
 */
public class ScaleUtils {

    /**
     * 将输入的双精度浮点数(value)乘以10的指定次幂(scale)，然后将结果截断转换为整数
     */

    public static int scaleDoubleToInt(double value, int scale) {
        double scaledValue = value * Math.pow(10, scale);
        return (int) scaledValue;
    }

    public static int scaleFloatToInt(float value, int scale) {
        double scaledValue = value * Math.pow(10, scale);
        return (int) scaledValue;
    }
}
