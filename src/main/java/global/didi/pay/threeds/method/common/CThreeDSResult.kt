/*
 * Carries the outcome of a 3DS verification back to a caller: a status string from three private
 * constants, the ThreeDSModel that produced it, and either the success response or the fail/cancel
 * error. Instances are built through the companion factories, which set the status together with
 * its matching payload. Callers then branch on isSuccess, isFail or isCancel instead of comparing
 * strings.
 */
package global.didi.pay.threeds.method.common

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError

class CThreeDSResult {
    companion object {
        private const val SUCCESS = "success"
        private const val FAIL = "fail"
        private const val CANCEL = "cancel"

        fun newSuccessResult(
            model: ThreeDSFactory.ThreeDSModel,
            data: ThreedsCybsDataResponse
        ): CThreeDSResult {
            return CThreeDSResult().apply {
                status = SUCCESS
                successData = data
                threeDsType = model
            }
        }

        fun newCancelResult(
            model: ThreeDSFactory.ThreeDSModel,
            error: ThreedsError
        ): CThreeDSResult {
            return CThreeDSResult().apply {
                status = CANCEL
                failOrCancelData = error
                threeDsType = model
            }
        }

        fun newFailResult(model: ThreeDSFactory.ThreeDSModel, error: ThreedsError): CThreeDSResult {
            return CThreeDSResult().apply {
                status = FAIL
                failOrCancelData = error
                threeDsType = model
            }
        }
    }

    /**
     * Set only by newSuccessResult, so it stays null for fail and cancel results.
     */
    var successData: ThreedsCybsDataResponse? = null
    /**
     * Empty on a bare constructor, so all three status checks return false until a factory sets
     * it.
     */
    var status: String = ""
    /**
     * Shared by fail and cancel; isFail or isCancel tells which one it is, and it stays null on
     * success.
     */
    var failOrCancelData: ThreedsError? = null
    var threeDsType: ThreeDSFactory.ThreeDSModel = ThreeDSFactory.ThreeDSModel.NULL

    val isSuccess: Boolean
        get() = status == SUCCESS

    val isFail: Boolean
        get() = status == FAIL

    val isCancel: Boolean
        get() = status == CANCEL

    /**
     * A missing error prints as empty text, so a success result shows its status followed by
     * blanks; the output ends with a newline.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(
                "status = " + status
                        + "  failOrCancelData = " + (failOrCancelData?.errCode ?: "")
                        + " " + (failOrCancelData?.errTitle ?: "")
            )
            append('\n')
        }.toString()
    }
}
