/*
 * Rewrites a possibly null URL and returns a possibly null result.
 */
package app.support

interface UrlProcessor {
    fun rewriteUrl(rawUrl: String?): String?
}
