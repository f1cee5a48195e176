/*
 * Builds a scheme page URL by appending the given path to a fixed prefix.
 */
package app.scheme

/**
 * scheme 页面 url
 */
fun buildUrl(path: String): String {
    return "GlobalCashier://one/${path}"
}
