package app.download

/**
 * 包下载配置
 * Package Download Configuration
 */
data class PkgConfig(
    val xenv: String,
    val cityId: String?,
    val token: String?,
    val pollInterval: Int?,
    val pollEnable: Boolean?
)
