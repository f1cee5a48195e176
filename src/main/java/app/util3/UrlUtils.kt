package app.util3

object UrlUtils {
    /**
     * 将 HTTP URL 转换为 HTTPS URL
     * @param url 原始URL
     * @return 转换后的HTTPS URL，如果输入为null则返回null
     */
    fun toHttps(url: String?): String? {
        return url?.let {
            if (it.startsWith("http://")) {
                // Only index 0 can match, since the prefix check already passed.
                it.replaceFirst("http", "https")
            } else {
                it
            }
        }
    }
}
