/*
 * Provides a base fragment for cashier screens that owns a presenter and passes view-side events
 * on to it. Each 3DS, multi-verify, page-change, share, top-up and error callback checks at
 * runtime whether the presenter also implements the matching callback interface. It forwards the
 * event only in that case, so otherwise the event is silently dropped. In onCreate the fragment
 * arguments are read first, so the presenter built by createPresenter receives cashierParam
 * through initParam. The presenter, cashierParam and uniqueId properties can only be assigned
 * inside this class, so subclasses read them after onCreate.
 */
package com.didi.global.fintech.cashier.core.base

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import logging2.AppLogger

import cashier.view.CashierTopUpHandler
import cashier.view.CashierViewContract
import cashier.view.ErrorView
import cashier.view.PageChangeCallback
import cashier.view.ShareCallback
import cashier.view.ThreeDsCallback
import cashier.view.ThreeDsVerifyCallback

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.GlobalCashierAdyen3DSModel
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import com.didi.global.fintech.cashier.user.model.CashierParam

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.network.model.ThreedsError

import threeds.ThreeDSData

abstract class BaseCashierFragment<P : IGlobalCashierPayPresenter> : Fragment(),
    CashierViewContract, ErrorView, ThreeDsVerifyCallback {

    companion object {

    }

    /**
     * Stays null until onCreate; if createPresenter returns null, every forwarded callback below
     * does nothing.
     */
    protected var presenter: P? = null
    private set
    protected var cashierParam: CashierParam? = null
    private set

    protected var uniqueId: String? = null
    private set

    /**
     * Called once from onCreate after initParams, so an implementation can already read
     * cashierParam and uniqueId.
     */
    abstract fun createPresenter(): P?

    override fun onThreeDsError(threeDSError: ThreedsErrorModel?, state: String) {
        AppLogger.logDebug(
            this.javaClass.toString(),
            "onThreeDSFailed"
        )
        presenter?.let {
            // P only guarantees IGlobalCashierPayPresenter, so support for ThreeDsCallback is
            // checked at runtime instead of being required by the type.
            if (it is ThreeDsCallback) {
                it.onThreeDsError(threeDSError, state)
            }
        }
    }

    override fun onThreeDSCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
        AppLogger.logDebug(
            this.javaClass.toString(),
            "onThreeDSCancel"
        )
        presenter?.let {
            if (it is ThreeDsCallback) {
                it.onThreeDSCancel(error, model)
            }
        }
    }

    override fun showThreeDsModel(data: GlobalCashierAdyen3DSModel) {
        AppLogger.logDebug(
            this.javaClass.toString(),
            "onThreedsSuccess"
        )
        presenter?.let {
            if (it is ThreeDsCallback) {
                it.showThreeDsModel(data)
            }
        }
    }

    override fun submitThreeDsV2(
        threeDSV2Model: PrepayRequest.ThreeDSV2,
        decodeFingerPrintToBase64: String?,
        url: String?
    ) {
        presenter?.let {
            if (it is ThreeDsCallback) {
                it.submitThreeDsV2(threeDSV2Model, decodeFingerPrintToBase64, url)
            }
        }
    }

    override fun onPageChanged(position: Int) {
        presenter?.let {
            if (it is PageChangeCallback) {
                it.onPageChanged(position)
            }
        }
    }

    override fun onShareSuccess(status: String, desc: String) {
        presenter?.let {
            if (it is ShareCallback) {
                it.onShareSuccess(status, desc)
            }
        }
    }

    override fun onShareFail(token: String) {
        presenter?.let {
            if (it is ShareCallback) {
                it.onShareFail(token)
            }
        }
    }

    /**
     * The multi-verify callbacks reach the presenter only when it implements
     * ThreeDsVerifyCallback, the same interface this fragment implements.
     */
    override fun onMultiVerifyFail(threeDSError: ThreedsErrorModel?, state: String) {
        Log.i("Tavrin", "onThreeDSFailed: ")
        presenter?.let {
            if (it is ThreeDsVerifyCallback) {
                it.onMultiVerifyFail(threeDSError, state)
            }
        }
    }

    override fun onMultiVerifyCybsCancel(error: ThreedsError, model: ThreeDSFactory.ThreeDSModel) {
        Log.i("Tavrin", "onThreeDSCancel: ")
        presenter?.let {
            if (it is ThreeDsVerifyCallback) {
                it.onMultiVerifyCybsCancel(error, model)
            }
        }
    }

    override fun onMultiVerifyCvvCancel(error: ThreedsError) {
        presenter?.let {
            if (it is ThreeDsVerifyCallback) {
                it.onMultiVerifyCvvCancel(error)
            }
        }
    }

    override fun onMultiVerifyRiskControlFail(errorCode: Int, errorMsg: String?) {
        presenter?.let {
            if (it is ThreeDsVerifyCallback) {
                it.onMultiVerifyRiskControlFail(errorCode, errorMsg)
            }
        }
    }

    override fun onMultiVerifyRiskControlCancel(redirectUrl: String) {
        presenter?.let {
            if (it is ThreeDsVerifyCallback) {
                it.onMultiVerifyRiskControlCancel(redirectUrl)
            }
        }
    }

    override fun onMultiVerifyStart(multiVerifyResultData: ThreeDSData) {
        presenter?.let {
            if (it is ThreeDsVerifyCallback) {
                it.onMultiVerifyStart(multiVerifyResultData)
            }
        }
    }

    /**
     * Top-up events go through only when the presenter is a CashierTopUpHandler.
     */
    override fun onTopUp() {
        presenter?.let {
            if (it is CashierTopUpHandler) {
                it.onTopUp()
            }
        }
    }

    override fun onTopUpError(errorCode: Int, errorMessage: String?) {
        presenter?.let {
            if (it is CashierTopUpHandler) {
                it.onTopUpError(errorCode, errorMessage)
            }
        }
    }

    override fun onTopUpResult(resultCode: Int, msg: String?) {
        presenter?.let {
            if (it is CashierTopUpHandler) {
                it.onTopUpResult(resultCode, msg)
            }
        }
    }

    /**
     * Errors are shown by the presenter only when it also implements ErrorView; otherwise
     * showError has no effect.
     */
    override fun showError(errorCode: Int, errorMsg: String?) {
        presenter?.let {
            if (it is ErrorView) {
                it.showError(errorCode, errorMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is created and initialised; in the other order initParam
        // would always receive a null cashierParam.
        initParams()
        presenter = createPresenter()
        presenter?.initParam(cashierParam)
        presenter?.detachView()

    }

    /**
     * Open for subclasses that read extra arguments; an override that skips super leaves
     * cashierParam and uniqueId null.
     */
    open fun initParams() {
        // With no arguments both values stay null, and the presenter is initialised with null.
        arguments?.let {
            // A missing key yields null through the nullable cast, but a different serializable
            // type stored under this key throws ClassCastException.
            cashierParam = it.getSerializable("args_param") as CashierParam?
            uniqueId = it.getString("args_unique_id")
        }
        AppLogger.logDebug("${this.javaClass} onParamInit: $cashierParam")
    }

}
