/*
 * Converts dp values to pixels in one of two ways. The context-based functions multiply by the
 * Context's display density and round half up to an Int. The system functions use
 * Resources.getSystem() metrics through TypedValue.applyDimension. The Ctx variants only reorder
 * the parameters and forward to the context-based functions.
 */
package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * 尺寸单位转换工具类
 * 
 * 支持 dp 转 px
 */
object DensityUtils {
    
    /**
     * dp 转 px 的核心实现
     * 
     * @param dpValue dp 值
     * @param context Android Context
     * @return 转换后的 px 值（整数）
     */
    @JvmStatic
    fun dpToPx(dpValue: Float, context: Context?): Int {
        // A null context yields 0 px instead of throwing.
        if (context == null) return 0
        
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (dpValue * density + 0.5f).toInt()
    }
    
    /**
     * dp 转 px 的核心实现（整数输入）
     * 
     * @param dpValue dp 值
     * @param context Android Context
     * @return 转换后的 px 值（整数）
     */
    @JvmStatic
    fun dpToPxInt(dpValue: Int, context: Context?): Int {
        if (context == null) return 0
        
        val density = context.resources.displayMetrics.density
        // The Int is promoted to Float, so the same rounding applies: 3 dp at density 1.5 gives
        // 4.5 + 0.5, so 5 px.
        return (dpValue * density + 0.5f).toInt()
    }
    
    // ==================== 替代实现方式 ====================
    
    /**
     * dp 转 px - 替代实现方式1：参数顺序调整
     */
    @JvmStatic
    fun dpToPxCtx(context: Context?, dpValue: Float): Int {
        return dpToPx(dpValue, context)
    }
    
    /**
     * dp 转 px - 替代实现方式1：参数顺序调整（整数输入）
     */
    @JvmStatic
    fun dpToPxIntCtx(context: Context?, dpValue: Int): Int {
        return dpToPxInt(dpValue, context)
    }
    
    /**
     * dp 转 px - 替代实现方式2：使用系统资源
     * 不依赖外部 Context 参数
     */
    @JvmStatic
    fun dpToPxSystem(dpValue: Float): Float {
        // Uses the system display metrics rather than an app Context, and returns unrounded float
        // pixels.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            Resources.getSystem().displayMetrics
        )
    }
    
    /**
     * dp 转 px - 替代实现方式2：使用系统资源（整数输入）
     */
    @JvmStatic
    fun dpToPxSystemInt(dpValue: Int): Int {
        // Truncates instead of rounding: 1 dp at density 1.5 gives 1.5 and then 1 px, whereas
        // dpToPxInt gives 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }
}
