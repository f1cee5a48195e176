/*
 * Produces 20-character strings, each character drawn uniformly with Kotlin's default Random.
 */
package app.cashier3

/**
 * 随机字符串生成器
 */
object RandomStringGenerator {

    private const val BASE64_LENGTH = 20

    /**
     * 生成20位随机字符串，字符取自大小写字母、数字和下划线
     *
     * @return 20位随机字符串
     */
    fun generateRandomString(): String {
        // The pool holds 26 + 26 + 10 + 1 = 63 characters.
        val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9') + '_'
        return (1..BASE64_LENGTH)
            .map { charPool.random() }
            .joinToString("")
    }
}
