/*
 * Callbacks that report a package's start, finish or error by its id.
 */
package app.facade

interface ResultListener {

    fun onStart(pkgId: String)

    fun onFinish(pkgId: String)

    fun onError(pkgId: String)
}
