/*
 * Result of a risk-control run: a token, a failure code and text, or a cancel.
 */
package riskcontrol

interface AtoCallback {
    fun onSuccess(token:String?)
    fun onFailure(code:Int?,desc:String?)
    fun onCancel()
}
