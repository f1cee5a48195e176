/*
 * Declares IntermediateHelper, an empty open link between BaseHelper and GlobHelper.
 */
package file.glob

open class IntermediateHelper : BaseHelper() {

}
