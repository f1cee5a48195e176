/*
 * Holds date-time patterns keyed by locale, and looks one up with a single mapping redirect and a
 * default fallback.
 */
package app.datetime.model

data class DTPatternsModel(
    var patternMap: Map<String, DateTimePattern> = LinkedHashMap()
) {

    /**
     * 获取时间格式，格式带映射时返回映射到的格式
     * @param locale 本地信息
     * @return 时间格式类
     */
    fun getPattern(locale: String): DateTimePattern? {
        var timePattern = patternMap[locale]
        if (timePattern != null) {
            if (timePattern.mapping.isNotEmpty()) {
                // Only one mapping hop is followed, and the result is null if the mapped key is
                // absent.
                timePattern = patternMap[timePattern.mapping]
            }
        } else {
            // Unknown locales fall back to the "default" entry, which may also be null.
            timePattern = patternMap["default"]
        }
        return timePattern
    }
}
