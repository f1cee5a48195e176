/*
 * Drives the Pix cashier flow on top of the network presenter. Request methods build Pix requests
 * from the stored CashierParam and the selected payments, and the matching response callbacks pass
 * results to listeners registered by callback class. onActionResult must run first to store the
 * parameters and start lifecycle tracking, and detachView is where the two step interceptors are
 * created; until then prepay and CONTINUE poll responses are not forwarded. Status polling is a
 * loop: startSyncPayResult schedules pollPayResult, its response passes through the poll strategy
 * and, on CONTINUE, back through the step interceptor into startSyncPayResult. A destroyed flag
 * tied to the lifecycle stops that loop once the owner is gone.
 */
package com.didi.global.fintech.cashier.pix.presenter

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cashier.callback.CashierNetErrorCallback
import app.cashier.callback2.BaseCashierCallback
import cashier.view.PayPageDelegate
import cashier.view.StatefulView
import com.didi.global.fintech.cashier.core.presenter.PresenterUtils
import app.cashier.strategy.PayStatusPollStrategy
import logging2.AppLogger
import cashier.callback.CashierCallback
import cashier.callback.LoadingView
import cashier.callback.PayStatusListener
import cashier.callback.SuccessListener
import cashier.presenter.contract.CashierDialogListener
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor
import com.didi.global.fintech.cashier.core.interceptor.ActionInterceptor2
import com.didi.global.fintech.cashier.core.vm.PixBankStore
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.GetPayStatusRequest
import com.didi.global.fintech.cashier.model.net.request.GetSuccessInfoRequest
import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBankOrgDetailsRequest
import com.didi.global.fintech.cashier.model.net.request.pix.PixOpenBanksRequest
import com.didi.global.fintech.cashier.model.net.response.BasicPayment
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PayStatusResponse
import com.didi.global.fintech.cashier.model.net.response.PrepayResponse
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBankOrgDetailsResponse
import com.didi.global.fintech.cashier.model.net.response.pix.PixOpenBanksResponse
import com.didi.global.fintech.cashier.model.strategy.BaseStrategy
import com.didi.global.fintech.cashier.pix.contract.IGlobalCashierPixNetPresenter
import com.didi.global.fintech.cashier.ui.viewholder.PixBankData
import com.didi.global.fintech.cashier.user.facade.CashierFacade
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.marketing.args.MarketingSceneFactory
import com.didi.sdk.util.ThreadUtils
import tracker.TrackerConfig

/**
 * Pix 支付收银台核心 Presenter（基类）
 *
 * 继承自 [GlobalCashierPixNetPresenter]，负责将网络响应结果分发给已注册的处理器（Processor），
 * 同时管理支付状态轮询、已选支付方式等状态。
 *
 * 本类为抽象基类，由子类实现实际的渲染回调与交互逻辑。
 *
 * @param context            上下文
 * @param lifecycleOwner     生命周期管理者，用于观察 Activity/Fragment 生命周期并正确解绑
 * @param viewModelStoreOwner VM 存储管理者，传递给步骤拦截器使用
 * @param sceneId            场景ID
 *
 * @see GlobalCashierPixNetPresenter Pix 支付网络层 Presenter
 */
abstract class GlobalCashierPixCorePresenter(
    context: Context,
    protected val lifecycleOwner: LifecycleOwner,
    protected val viewModelStoreOwner: ViewModelStoreOwner,
    open val sceneId: String?,
) : GlobalCashierPixNetPresenter(context), CashierDialogListener {
    /**
     * Set by the lifecycle observer from onActionResult and checked before scheduling and before
     * sending each poll, so a delayed poll never runs after the owner is destroyed.
     */
    private var destroyed = false
    /**
     * Only created in detachView, together with stepInterceptor; both receive the cashierParam
     * held at that moment.
     */
    protected var baseInterceptor: ActionInterceptor2? = null
        private set
    /**
     * Decides where prepay and CONTINUE poll responses go; while it is null those responses are
     * ignored.
     */
    protected var stepInterceptor: ActionInterceptor? = null
        private set
    /**
     * Supplies outTradeId and extras for every request; stays null until onActionResult runs.
     */
    private var cashierParam: CashierParam? = null
    protected var cashierAction: CashierAction? = null
        private set
    /**
     * Shared by requestPrepay and requestOpenBanks; requestPrepay attaches Pix extra info to the
     * first element of this list.
     */
    protected val selectedPayments: MutableList<BasicPayment> = mutableListOf()
    /**
     * Replaced on every startSyncPayResult call, so later responses are judged by the strategy of
     * the most recent start; restartPolling reuses the same instance, which keeps its remaining
     * attempts across rounds.
     */
    private var pollingStrategy: PayStatusPollStrategy = PayStatusPollStrategy(action = PayStatusPollStrategy.statusAction)
    /**
     * Sent as polling_content with each status request; becomes "redirect_action" after a prepay
     * redirect.
     */
    private var pollingContent = "pay_result"
    /**
     * One handler per callback class; registering a second handler for the same class replaces the
     * first, and getProcessor returns null for classes never registered, which turns those UI
     * calls into no-ops.
     */
    private val processors = mutableMapOf<Class<out CashierCallback>, CashierCallback>()

    /**
     * 收银台动作回调：注入 [CashierParam] 和 [CashierAction]，初始化资源配置并监听生命周期销毁。
     *
     * @param cashierParam  收银台参数
     * @param cashierAction 动作信息
     */
    override fun onActionResult(cashierParam: CashierParam?, cashierAction: CashierAction?) {
        this.cashierParam = cashierParam
        this.cashierAction = cashierAction
        initResource()
        // An observer added to a lifecycle that is already CREATED or later is replayed onCreate
        // at once, so destroyed is reset to false each time this runs on a live owner.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                destroyed = false
            }

            override fun onDestroy(owner: LifecycleOwner) {
                destroyed = true
                // The observer removes itself, so destroyed stays true after destruction unless a
                // new observer is added on a live owner.
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun detachView() {
        // Both interceptors use the current sceneId and cashierParam, so this must run after
        // onActionResult for them to carry the parameters.
        baseInterceptor = ActionInterceptor2(sceneId)
        baseInterceptor?.setParam(cashierParam)
        stepInterceptor = ActionInterceptor(sceneId)
        stepInterceptor?.setCashierParam(cashierParam)
    }

    /**
     * 预下单回调：通过 [stepInterceptor] 拦截后续步骤，
     * 再执行 [onPrepaySuccess] 或 [onPrepayRedirect]。
     *
     * @param response 预下单响应
     */
    override fun onPrePayResponse(response: PrepayResponse) {
        // Copied into a local so the null check and the call see the same instance.
        val stepInterceptor = this.stepInterceptor
        if (stepInterceptor != null) {
            // The interceptor picks which of the two lambdas runs from response.nextStep: the
            // first ends loading and hands over to onPrepayResult, the second starts polling.
            stepInterceptor.intercept(
                appContext,
                lifecycleOwner,
                viewModelStoreOwner,
                response.nextStep,
                { onPrepaySuccess(response, it) },
                { onPrepayRedirect(response, it) }
            )
        }
    }

    /**
     * 预下单成功后的处理：关闭加载并将结果传递给 [onPrepayResult]。
     *
     * @param response       预下单响应
     * @param nextStepMethod 拦截器回传的参数
     */
    private fun onPrepaySuccess(response: PrepayResponse, nextStepMethod: String?) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
        onPrepayResult(response)
    }

    /**
     * 预下单重定向：提取轮询配置启动轮询，等待支付状态更新。
     *
     * @param response       预下单响应
     * @param nextStepMethod 拦截器回传的参数
     */
    private fun onPrepayRedirect(response: PrepayResponse, nextStepMethod: String?) {
        // Missing polling values fall back to 10 and 3 in that position order, and the content
        // "redirect_action" replaces pollingContent for later status requests.
        startSyncPayResult(
            PayStatusPollStrategy(
                response.pollingTimes
                    ?: 10, response.pollingFrequency
                    ?: 3, PayStatusPollStrategy.statusAction
            ),
            "redirect_action"
        )
    }

    /**
     * 执行一次支付状态轮询查询。
     */
    private fun pollPayResult(presenter: GlobalCashierPixCorePresenter) {
        // The delay set in startSyncPayResult can outlast the owner, so the flag is checked again
        // here before any request is built.
        if (destroyed) {
            AppLogger.logInfo("GlobalCashierPixCorePresenter - cancel startSyncPayResult because activity/fragment is destroyed")
            return
        }
        val request = GetPayStatusRequest()
        // Without a CashierParam the request goes out with an empty out_trade_id.
        request.out_trade_id = presenter.cashierParam?.outTradeId ?: ""
        request.polling_content = presenter.pollingContent
        presenter.getPayStatus(request)
    }

    /**
     * 支付状态回调：通过 [pollingStrategy] 判断是否需要继续轮询：
     * - [BaseStrategy.Result.SUCCESS]：通知 [PayStatusListener] 成功并上报埋点。
     * - [BaseStrategy.Result.CONTINUE]：通过 [stepInterceptor] 拦截后续步骤。
     * - [BaseStrategy.Result.FAILED]：关闭加载、通知失败并上报埋点。
     *
     * @param response 支付状态响应
     */
    override fun onPayStatusResponse(response: PayStatusResponse) {
        // The strategy's verdict alone chooses the branch; the response fields are only read
        // afterwards, for listeners and tracking.
        val pollingResult = pollingStrategy.execute(response)
        when (pollingResult) {
            BaseStrategy.Result.SUCCESS -> {
                getProcessor(PayStatusListener::class.java)?.onPayStatus(response)
                CashierTracker2.reportPayStatusResult(
                    response.payStatus, response.failedInfo?.code, response.failedInfo?.message
                )
            }

            BaseStrategy.Result.CONTINUE -> {
                // On CONTINUE the interceptor either lets the caller handle the next step, with
                // only the loading hidden, or sends control to restartPolling, which schedules
                // another round with the same strategy.
                stepInterceptor?.intercept(
                    appContext,
                    lifecycleOwner,
                    viewModelStoreOwner,
                    response.nextStep,
                    { dismissLoadingOnContinue(it) },
                    { restartPolling(it) }
                )
            }

            // Loading is hidden here before the listener is told, since no further poll follows.
            BaseStrategy.Result.FAILED -> {
                getProcessor(LoadingView::class.java)?.dismissLoading()
                getProcessor(PayStatusListener::class.java)?.onPayStatusPolled(response)
                CashierTracker2.reportPayStatusResult(
                    response.payStatus, response.failedInfo?.code, response.failedInfo?.message
                )
            }
        }
    }

    /**
     * [stepInterceptor] 处理 CONTINUE 时的回调：关闭加载 Loading。
     *
     * @param method 拦截器回传的参数
     */
    private fun dismissLoadingOnContinue(method: String?) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
    }

    /**
     * [stepInterceptor] 处理完成后重启支付状态轮询。
     *
     * @param method 拦截器回传的参数
     */
    private fun restartPolling(method: String?) {
        // Reuses the stored strategy and content, so the delay and attempt count continue from
        // where the previous round left them.
        startSyncPayResult(pollingStrategy, pollingContent)
    }

    /**
     * 发起预下单请求：构建 [PrepayRequest] 并追加 Pix 相关额外信息
     * （机构ID、CPF、加密标识、是否需要开放银行确认）。
     *
     * @param cpf                     巴西公民 CPF
     * @param encrypted               加密标识
     * @param orgId                   银行机构 ID（可选）
     * @param needPixOpenbankingConfirm 是否需要 Pix 开放银行确认
     */
    open fun requestPrepay(cpf: String, encrypted: Boolean, orgId: String?, needPixOpenbankingConfirm: Boolean) {
        // Any previously set request fields other than out_trade_id, user_select and the first
        // payment's extra info keep their PrepayRequest defaults.
        val prepay = PrepayRequest()
        val outTradeId = cashierParam?.outTradeId
        if (outTradeId != null) {
            // When outTradeId is null, out_trade_id keeps its PrepayRequest default.
            prepay.out_trade_id = outTradeId
        }
        val selectedPayments = mutableListOf<BasicPayment>()
        // The list is new, but its elements are the same BasicPayment objects, so the extraInfo
        // set below also shows up in this.selectedPayments.
        selectedPayments.addAll(this.selectedPayments)
        // Only the first selected payment gets the Pix extra info; with an empty selection the
        // request carries no payment and no extra info.
        val payment = selectedPayments.getOrNull(0)
        if (payment != null) {
            val extraInfo = Payment.ExtraInfo()
            if (orgId != null) {
                // orgId is set only when given, leaving the ExtraInfo default otherwise.
                extraInfo.org_id = orgId
            }
            extraInfo.cpf = cpf
            extraInfo.encrypted = encrypted
            extraInfo.need_pix_openbanking_confirm = needPixOpenbankingConfirm
            payment.extraInfo = extraInfo
        }
        prepay.user_select.addAll(selectedPayments)
        prePay(prepay)
    }

    /**
     * 预下单成功回调，由子类重写处理收银台相关逻辑。
     *
     * @param response 预下单响应
     */
    protected open fun onPrepayResult(response: PrepayResponse) {}

    /**
     * 启动支付结果轮询：
     * - 存储轮询策略和请求内容。
     * - 显示加载等待。
     * - 按策略的间隔（秒）延迟执行轮询查询（内部使用 [ThreadUtils.postDelayed]）。
     *
     * @param pollingStrategy 轮询策略配置
     * @param content         轮询内容标识
     */
    override fun startSyncPayResult(pollingStrategy: PayStatusPollStrategy, content: String) {
        // Calls arriving after destruction are dropped before the strategy or content is
        // overwritten.
        if (destroyed) {
            AppLogger.logInfo("GlobalCashierPixCorePresenter - cancel startSyncPayResult because activity/fragment is destroyed")
            return
        }
        this.pollingStrategy = pollingStrategy
        this.pollingContent = content
        // Loading stays on until a dismiss from one of the response branches, an error callback or
        // resetPolling.
        getProcessor(LoadingView::class.java)?.showLoading(false)
        val presenter = this
        // stepInterval is in seconds; for an interval of 3 the poll runs after 3 * 1000 = 3000 ms,
        // and the posted task is never cancelled here.
        ThreadUtils.postDelayed({ pollPayResult(presenter) }, pollingStrategy.stepInterval * 1000L)
    }

    /**
     * 向外部注册收银台回调处理器，支持注册错误回调等自定义处理逻辑。
     *
     * @param processor  回调处理器实例
     * @param clazz      处理器的 Class 类型（作为查找键）
     */
    protected fun registerProcessor(processor: CashierCallback, clazz: Class<out CashierCallback>) {
        // The map key is clazz rather than the processor's own class, so lookups succeed only with
        // the exact Class passed here.
        processors[clazz] = processor
    }

    /**
     * 发起开放银行机构列表查询请求：设置用户 ID、已选支付方式、产品 ID，
     * 并显示加载等待。
     */
    open fun requestOpenBanks() {
        val request = PixOpenBanksRequest()
        // The user ID comes from the global CashierFacade config, not from cashierParam.
        request.user_id = CashierFacade.instance.initConfig.getUid()
        request.user_select.addAll(selectedPayments)
        request.product_id = PixBankStore.selectedBankCode
        // Loading is shown after the request is issued; onPixOpenBanksResponse or onPixError hides
        // it.
        requestOpenBanks(request)
        getProcessor(LoadingView::class.java)?.showLoading(false)
    }

    /**
     * 开放银行机构列表回调，隐藏加载并交给 [onOpenBanksResult] 处理。
     *
     * @param response 机构列表响应
     */
    override fun onPixOpenBanksResponse(response: PixOpenBanksResponse) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
        onOpenBanksResult(response)
    }

    /**
     * 开放银行机构列表查询成功回调，由子类重写处理银行列表展示等逻辑。
     *
     * @param response 机构列表响应
     */
    protected open fun onOpenBanksResult(response: PixOpenBanksResponse) {}

    /**
     * 发起开放银行机构详情查询请求：根据机构 ID 和产品 ID 获取详细信息，
     * 并显示加载等待。
     *
     * @param data 银行对象，提供 orgId 标识
     */
    open fun requestOpenBankOrgDetails(data: PixBankData) {
        val request = PixOpenBankOrgDetailsRequest()
        request.org_id = data.orgId
        // Both bank requests read the product ID from the shared PixBankStore selection at call
        // time.
        request.product_id = PixBankStore.selectedBankCode
        requestOpenBankOrgDetails(request)
        getProcessor(LoadingView::class.java)?.showLoading(false)
    }

    /**
     * 开放银行机构详情回调，隐藏加载并交给 [onOpenBankOrgDetailsResult] 处理。
     *
     * @param response 机构详情响应
     */
    override fun onPixOpenBankOrgDetailsResponse(response: PixOpenBankOrgDetailsResponse) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
        onOpenBankOrgDetailsResult(response)
    }

    /**
     * 开放银行机构详情查询成功回调，由子类重写处理银行详情展示等逻辑。
     *
     * @param response 机构详情响应
     */
    protected open fun onOpenBankOrgDetailsResult(response: PixOpenBankOrgDetailsResponse) {}

    /**
     * 发起成功信息查询请求：构建 [GetSuccessInfoRequest]，
     * 设置订单号和场景 ID，获取交易成功后的展示信息。
     */
    open fun requestSuccessInfo() {
        val request = GetSuccessInfoRequest()
        request.out_trade_id = cashierParam?.outTradeId ?: ""
        // The scene ID is derived from the fixed key "cashier_pay_success_scene" and the country
        // in the global config, unlike sceneId used elsewhere.
        request.scene_id = MarketingSceneFactory.obtainSceneId("cashier_pay_success_scene", CashierFacade.instance.initConfig.getCountry())
        getSuccessInfo(request)
        getProcessor(LoadingView::class.java)?.showLoading(false)
    }

    /**
     * 成功信息回调：隐藏加载并通知 [SuccessListener]，由调用方处理展示逻辑。
     *
     * @param response 成功信息响应
     */
    override fun onSuccessInfoResponse(response: SuccessInfoResponse) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
        getProcessor(SuccessListener::class.java)?.onSuccess(response)
    }

    /**
     * 网络请求错误回调：隐藏加载并通过 [CashierNetErrorCallback] 上报错误，同时上报失败埋点。
     *
     * @param api   出错的网络接口
     * @param error 错误信息
     */
    override fun onRequestError(api: IGlobalCashierNetPresenter.API, error: CashierError) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
        // Both error paths hide loading first, so a failed request never leaves loading on screen
        // even when no error callback is registered.
        getProcessor(CashierNetErrorCallback::class.java)?.onNetError(error, api)
        CashierTracker2.reportApiError(api.name, error.code, error.message)
    }

    /**
     * Pix 专用网络错误回调：隐藏加载并通过 [CashierNetErrorCallback] 上报，同时上报失败埋点。
     *
     * @param api   出错的 Pix 相关网络接口
     * @param error 错误信息
     */
    override fun onPixError(api: IGlobalCashierPixNetPresenter.API, error: CashierError) {
        getProcessor(LoadingView::class.java)?.dismissLoading()
        getProcessor(CashierNetErrorCallback::class.java)?.onPixNetError(error, api)
        CashierTracker2.reportApiError(api.name, error.code, error.message)
    }

    /**
     * 重置支付状态轮询：清空剩余轮询次数并关闭加载等待。
     * 用于主动取消支付状态轮询的场景。
     */
    open fun resetPolling() {
        // A poll that has already been posted still fires unless the owner is destroyed; clearing
        // the counter only changes how the strategy judges later responses.
        pollingStrategy.updateRemainingAttempts(0)
        getProcessor(LoadingView::class.java)?.dismissLoading()
    }

    /**
     * 初始化资源配置：
     * 1. 使用 [TrackerConfig] 配置埋点（传入 [sceneId]）。
     * 2. 将 [interceptor] 的资源 ID 设置为 [CashierParam] 中的 resource_id，缺省为 "8"。
     */
    open fun initResource() {
        // Replaces the inherited interceptor with a tracker config on each onActionResult call.
        interceptor = TrackerConfig(sceneId)
        // The extra "resource_id" wins when present; otherwise the fallback "8" is used as is.
        interceptor?.setResourceId(cashierParam?.getExtraString("resource_id") ?: "8")
    }

    /**
     * 无论传入什么消息，均结束收银台并返回 CANCELED。
     *
     * @param message 消息内容
     */
    override fun showMessage(message: String?) {
        (appContext as? Activity)?.setResult(Activity.RESULT_CANCELED)
        (appContext as? Activity)?.finish()
    }

    /** The context this presenter was built with (the page's activity). */
    val appContext: Context
        get() = context

    /** The bound page view; null before attachView and after release. */
    protected val pageView: PayPageDelegate?
        get() = view

    /** pageView under the name the open-banking pages read it by. */
    protected val payPage: PayPageDelegate?
        get() = view

    /** The bound view binders that take data (each StatefulView gets it through onData). */
    protected val statefulViews: List<StatefulView<*>>
        get() = PresenterUtils.getViewBinders(this).filterIsInstance<StatefulView<*>>()

    /** registerProcessor under the name the Pix pages register their handlers by. */
    protected fun registerListener(processor: CashierCallback, clazz: Class<out CashierCallback>) =
        registerProcessor(processor, clazz)

    /** The page view is in: the presenter keeps it (bindView); the subclasses bind their parts here. */
    override fun attachView(view: PayPageDelegate?) {
        onViewAttached(view)
    }

    open fun onViewAttached(view: PayPageDelegate?) {
        bindView(view)
        bindViewBinders(view)
    }

    /** The page view is in (after bindView): the bank pages bind their view binders to its parts here. */
    open fun bindViewBinders(delegate: PayPageDelegate?) {
    }

    override fun hideProgress() {
        getProcessor(LoadingView::class.java)?.dismissLoading()
    }

    override fun checkAvailable(view: StatefulView<out BaseCashierCallback>): Boolean = !destroyed

    /**
     * 从 [CashierParam] 的扩展参数中提取指定 Key 的值。
     *
     * @param key    扩展参数键
     * @param <T>    目标类型
     * @return       对应值或 null
     */
    protected fun <T> getExtra(key: String): T? {
        return try {
            // Returns null when cashierParam or its extras is null, when the key is absent, or
            // when the lookup throws.
            cashierParam?.extras?.get(key) as? T
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 根据 Class 类型从内部处理器映射中查找并返回对应的 [CashierCallback] 实现。
     *
     * @param T      处理器类型（必须是 [CashierCallback] 的子类）
     * @param clazz  处理器的 Class
     * @return       对应类型的处理器实例，未找到时返回 null
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : CashierCallback> getProcessor(clazz: Class<T>): T? {
        // A missing key and a stored value that fails the cast both come back as null.
        return processors[clazz] as? T
    }
}
