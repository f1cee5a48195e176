/*
 * Fixed tips settings: always enabled, with a display scale of 2.
 */
package app.tips

object TipsConfig {

    fun isEnabled(): Boolean {
       return true
    }

    // 此处 默认放大2倍展示
    val scale: Float
        get() = defaultScale

    // 默认放大倍数
    private val defaultScale: Float = 2F

}
