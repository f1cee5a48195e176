/*
 * Holds a single volatile token that getToken returns; nothing here reassigns it.
 */
package app.session

object AppToken {

    @Volatile
    private var token: String? = "YOUR_APP_TOKEN"

    /**
     * 获取Token
     */
    fun getToken(): String? {
        return token
    }

}
