package imageexport

import android.content.Context
import java.io.IOException
import java.io.OutputStream

/**
 * 导出内容数据写入器
 */
interface ExportWriter {

    val type: Int

    /**
     * 写入文字内容
     *
     * @param context 上下文
     * @param text 文字内容
     * @param outputStream 输出流
     * @param left 左边文字起始点
     * @param top 顶部文字起始点
     * @param bottom 底部限制
     * @param width 文字宽度限制
     * @param showDraw 是否显示出来
     * @param lineHeight 行高
     * @param linePadding 行距
     */
    @Throws(IOException::class)
    fun writeText(
        context: Context,
        text: String,
        outputStream: OutputStream,
        left: Int,
        top: Int,
        bottom: Int,
        width: Int,
        showDraw: Boolean,
        lineHeight: Int,
        linePadding: Int
    )

    /**
     * 写入图片内容
     *
     * @param context 上下文
     * @param bytes 图片数据
     * @param outputStream 输出流
     * @param left 图片起始位置左边位置
     * @param top 图片起始位置顶部位置
     * @param bottom 图片最大范围
     * @param width 图片宽度限制
     * @param showDraw 是否显示出来
     * @param linePadding 行距
     */
    @Throws(IOException::class)
    fun writeBytes(
        context: Context,
        bytes: ByteArray,
        outputStream: OutputStream,
        left: Int,
        top: Int,
        bottom: Int,
        width: Int,
        showDraw: Boolean,
        linePadding: Int
    )

}
