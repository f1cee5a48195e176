/*
 * Declares BaseHelper, the empty open root of the helper chain.
 */
package file.glob

open class BaseHelper {
}
