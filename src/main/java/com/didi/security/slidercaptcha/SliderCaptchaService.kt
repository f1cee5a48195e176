/*
 * Runs at most one slider captcha challenge at a time across the process and gives its outcome to
 * every caller who asks while it is in flight. start either joins the live SessionGroup held by
 * the shared GroupRegistry or opens a new one, arms a timer, and picks a CaptchaImpl from the
 * requested type or from a fetched config. Events from the captcha view come back through one
 * handler built by createListener, which sends a tracking event and forwards the event to all
 * joined listeners. Terminal events cancel the timer and then call complete, which succeeds only
 * once, hands the same VerificationResult to every SliderCaptchaResultHolder and frees the
 * registry slot.
 */
package com.didi.security.slidercaptcha

import android.content.Context
import app.login.callback.LoginRegistry
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaAntiResponse
import com.didi.unifylogin.base.net.pojo.response.VerifySliderCaptchaResponse
import com.didi.unifylogin.utils.EventTracker
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * slider service
 * responsible for requesting configuration and distributing to different SDK implementations:
 * - Geetest
 * - NetEase (all other types)
 * Concurrent requests share one session group and receive the same result.
 */
class SliderCaptchaService(private val context: Context) {

    /**
     * Returns a fresh holder at once; the result arrives in it later through
     * SessionGroup.complete, from the impl's callbacks or from the timer.
     */
    fun start(params: SliderCaptchaParams, listener: SliderCaptchaEventHandler): SliderCaptchaResultHolder {
        val session = SliderCaptchaResultHolder()
        val request = PendingRequest(session, listener)
        // If two callers start while the first group is still open, the second is added to that
        // group and gets isNewGroup false, so only the first caller's params ever reach a captcha
        // view.
        val (group, isNewGroup) = registry.acquire(request)
        // if there is a group being executed, reuse it and return directly
        if (!isNewGroup) {
            // A joined caller's holder never gets an impl set as its callback; it only receives
            // the shared result when the group completes.
            return session
        }

        // The 15 s timer is armed before any fetch, so a config request that never answers still
        // ends the group. The type reported on timeout is the requested one, or UNKNOWN, even if
        // the fetched type differs.
        group.startTimeout(TIMEOUT_APPEAR_MS) {
            finishWithTimeout(group, params.sliderCaptchaType ?: SliderCaptchaTypeEnum.UNKNOWN)
        }

        // An explicit type skips the config request and starts the view right away.
        params.sliderCaptchaType?.let { sliderType ->
            val impl = createImpl(sliderType)
            session.setCallback(impl)
            group.setImpl(impl)
            impl.start(context, params, createListener(group, params.sliderScene))
        } ?: run {
            // An explicit locale wins; otherwise the language comes from the registered locale
            // provider, and it may be null if none is set.
            val lang = params.locale ?: LoginRegistry.getLocaleProvider()?.getLanguage()
            // sliderScene only chooses which config endpoint is called; the impl is still chosen
            // from the type in the response.
            if (isGeetest(params.sliderScene)) {
                // The callback returns early once the group has finished, for example after the 15
                // s timer fired, so no view is started for a result that was already delivered.
                SliderConfigFetcher.fetch(context, params.sceneNum, params.cell, lang, null, params.sliderScene) { response ->
                    if (group.isFinished()) return@fetch
                    // A null response, a non-success response or an unknown code gives a null
                    // type, which createImpl turns into NeteaseImpl.
                    val sliderCaptchaType = response?.takeIf(BaseResponse::isSuccess)
                        ?.sliderType
                        ?.toInt()
                        ?.let { SliderCaptchaTypeEnum.fromCode(it) }
                    val impl = createImpl(sliderCaptchaType)
                    session.setCallback(impl)
                    group.setImpl(impl)
                    impl.start(context, params, createListener(group, params.sliderScene))
                }
            } else {
                // Same flow as the other branch, except that riskVerifyConf is also sent with the
                // config request.
                SliderConfigAntiFetcher.fetch(context, params.sceneNum, params.cell, lang, params.riskVerifyConf, params.sliderScene
                ) { response ->
                    if (group.isFinished()) return@fetch
                    val sliderCaptchaType = response?.takeIf(BaseResponse::isSuccess)
                        ?.sliderType
                        ?.toInt()
                        ?.let { SliderCaptchaTypeEnum.fromCode(it) }
                    val impl = createImpl(sliderCaptchaType)
                    session.setCallback(impl)
                    group.setImpl(impl)
                    impl.start(context, params, createListener(group, params.sliderScene))
                }
            }
        }
        return session
    }

    companion object {
        /**
         * Held in the companion object, so every SliderCaptchaService instance shares one current
         * group.
         */
        private val registry = GroupRegistry()
        private val TIMEOUT_APPEAR_MS = 15_000L
        private val TIMEOUT_FINISH_MS = 60_000L
        /**
         * One daemon thread runs every timer in turn and does not keep the process alive on its
         * own.
         */
        private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            ThreadHookUtils.newHookThreadWithName(
                "com.didi.security.slidercaptcha.SliderCaptchaService:63",
                "ThreadSingle",
                runnable,
                "slider-captcha-timeout",
            ).apply { isDaemon = true }
        }

        /**
         * Numeric type used only as a tracking parameter: GEETEST gives 2, and anything else,
         * including null and UNKNOWN, gives 1.
         */
        private fun typeCode(sliderCaptchaType: SliderCaptchaTypeEnum?) = when (sliderCaptchaType) {
            SliderCaptchaTypeEnum.GEETEST -> 2
            else -> 1
        }
    }

    private fun isGeetest(sliderScene: Int): Boolean =
        sliderScene == 1

    /**
     * Any type other than GEETEST, null included, falls back to NeteaseImpl.
     */
    private fun createImpl(sliderCaptchaType: SliderCaptchaTypeEnum?): CaptchaImpl {
        return when (sliderCaptchaType) {
            SliderCaptchaTypeEnum.GEETEST -> GeetestImpl()
            SliderCaptchaTypeEnum.NETEASE -> NeteaseImpl()
            else -> NeteaseImpl()
        }
    }

    /**
     * Runs on the scheduler thread. The view is destroyed before complete, so complete's own
     * destroyImpl finds nothing left to do. If a terminal event has already completed the group,
     * complete returns false and no listener is told.
     */
    private fun finishWithTimeout(group: SessionGroup, sliderCaptchaType: SliderCaptchaTypeEnum) {
        group.cancelTimeout()
        group.destroyImpl()
        val timeoutResult = VerificationResult(
            success = false,
            errorMessage = "timeout",
            errorCode = null,
            response = null,
            sliderCaptchaType = sliderCaptchaType
        )
        if (group.complete(timeoutResult)) {
            registry.release(group)
            group.forEachListener { it.onCancel(sliderCaptchaType, "timeout") }
        }
    }

    /**
     * One handler per group, shared by the impl. Only the events that call complete end the
     * session; the others just report and forward.
     */
    private fun createListener(group: SessionGroup, sliderScene: Int): SliderCaptchaEventHandler {
        return object : SliderCaptchaEventHandler() {
            /**
             * Ends the group with a failed result whose message is empty, and forwards onShow only
             * if this call won the race to complete.
             */
            override fun onShow(sliderCaptchaType: SliderCaptchaTypeEnum) {
                EventTracker("tech_rd_passport_slider_cancel_ck").addParam("slider_type", typeCode(sliderCaptchaType)).addParam("slider_scene", sliderScene).send()
                val cancelResult = VerificationResult(
                    success = false,
                    errorMessage = "",
                    errorCode = null,
                    response = null,
                    sliderCaptchaType = sliderCaptchaType
                )
                // The timer is cancelled before complete, so it cannot fire later for a group that
                // is already finished. If it fires anyway, complete returns false there.
                group.cancelTimeout()
                if (group.complete(cancelResult)) {
                    registry.release(group)
                    group.forEachListener { it.onShow(sliderCaptchaType) }
                }
            }

            /**
             * With message null and code 5, the stored errorMessage becomes "code:5", while
             * listeners still receive the raw null message.
             */
            override fun onError(sliderCaptchaType: SliderCaptchaTypeEnum, code: Int, message: String?) {
                EventTracker("tech_rd_passport_slider_error_view_sw").addParam("slider_type", typeCode(sliderCaptchaType)).addParam("slider_scene", sliderScene).addParam("code", code).addParam("message", message).send()
                val errorResult = VerificationResult(
                    success = false,
                    errorMessage = message ?: "code:$code",
                    errorCode = code,
                    response = null,
                    sliderCaptchaType = sliderCaptchaType
                )
                group.cancelTimeout()
                if (group.complete(errorResult)) {
                    registry.release(group)
                    group.forEachListener { it.onError(sliderCaptchaType, code, message) }
                }
            }

            /**
             * Does not complete the group, so the timer keeps running and can still end the
             * session.
             */
            override fun onCancel(sliderCaptchaType: SliderCaptchaTypeEnum, message: String?) {
                EventTracker("tech_rd_passport_slider_fail").addParam("slider_type", typeCode(sliderCaptchaType)).addParam("slider_scene", sliderScene).addParam("message", message).send()
                group.forEachListener { it.onCancel(sliderCaptchaType, message) }
            }

            /**
             * Forward only; the group stays open and the timer is not touched.
             */
            override fun onRetry(sliderCaptchaType: SliderCaptchaTypeEnum, message: String?) {
                group.forEachListener { it.onRetry(sliderCaptchaType, message) }
            }

            override fun onReset(sliderCaptchaType: SliderCaptchaTypeEnum) {
                EventTracker("tech_rd_passport_slider_normal_view_sw")
                    .addParam("slider_type", typeCode(sliderCaptchaType))
                    .addParam("slider_scene", sliderScene)
                    .send()
                // Moves state from PENDING to SHOWING and replaces the 15 s timer with a 60 s one.
                // For example, a reset at 3 s means the timeout fires at 63 s unless a terminal
                // event comes first.
                group.markShowing()
                group.setTimeout(TIMEOUT_FINISH_MS) {
                    finishWithTimeout(group, sliderCaptchaType)
                }
                group.forEachListener { it.onReset(sliderCaptchaType) }
            }

            /**
             * Not terminal. The group waits for onResponse or onSecondVerifySuccess to carry the
             * final result.
             */
            override fun onVerifySuccess(sliderCaptchaType: SliderCaptchaTypeEnum, validate: String) {
                EventTracker("tech_rd_passport_slider_success")
                    .addParam("slider_type", typeCode(sliderCaptchaType))
                    .addParam("slider_scene", sliderScene)
                    .send()
                group.forEachListener { it.onVerifySuccess(sliderCaptchaType, validate) }
            }

            override fun onVerifyError(sliderCaptchaType: SliderCaptchaTypeEnum, message: String?) {
                val verifyError = VerificationResult(
                    success = false,
                    errorMessage = message,
                    errorCode = null,
                    response = null,
                    sliderCaptchaType = sliderCaptchaType
                )
                group.cancelTimeout()
                if (group.complete(verifyError)) {
                    registry.release(group)
                    group.forEachListener { it.onVerifyError(sliderCaptchaType, message) }
                }
            }

            /**
             * The stored message prefers the response's error text over errno. The result is
             * always marked failed, even when a verifyTicket is found. A ticket is read only from
             * the two known response types.
             */
            override fun onResponse(sliderCaptchaType: SliderCaptchaTypeEnum, response: BaseResponse?) {
                val message = response?.error ?: response?.errno?.toString()
                val verifyTicket = when (response) {
                    is VerifySliderCaptchaAntiResponse -> response.verifyTicket
                    is VerifySliderCaptchaResponse -> response.verifyTicket
                    else -> null
                }
                val responseResult = VerificationResult(
                    success = false,
                    errorMessage = message,
                    errorCode = response?.errno,
                    response = response,
                    sliderCaptchaType = sliderCaptchaType,
                    verifyTicket = verifyTicket
                )
                group.cancelTimeout()
                if (group.complete(responseResult)) {
                    registry.release(group)
                    group.forEachListener { it.onResponse(sliderCaptchaType, response) }
                }
            }

            /**
             * The only path that stores success = true; the ticket given here becomes the result's
             * verifyTicket.
             */
            override fun onSecondVerifySuccess(sliderCaptchaType: SliderCaptchaTypeEnum, ticket: String?) {
                val successResult = VerificationResult(
                    success = true,
                    errorMessage = null,
                    errorCode = null,
                    response = null,
                    sliderCaptchaType = sliderCaptchaType,
                    verifyTicket = ticket
                )
                group.cancelTimeout()
                if (group.complete(successResult)) {
                    registry.release(group)
                    group.forEachListener { it.onSecondVerifySuccess(sliderCaptchaType, ticket) }
                }
            }
        }
    }
    /**
     * Holds the single open group behind one lock, so the check for an open group and the join or
     * replace happen as one step.
     */
    private class GroupRegistry {
        private val lock = Any()
        private var currentGroup: SessionGroup? = null

        /**
         * A finished group is never joined; the next caller gets a new group even before release
         * has run.
         */
        fun acquire(request: PendingRequest): Pair<SessionGroup, Boolean> = synchronized(lock) {
            val existing = currentGroup
            if (existing != null && !existing.isFinished()) {
                existing.addRequest(request)
                return existing to false
            }
            val newGroup = SessionGroup()
            newGroup.addRequest(request)
            currentGroup = newGroup
            return newGroup to true
        }

        /**
         * Clears the slot only when it still points at this group, so a late release cannot drop a
         * newer group.
         */
        fun release(group: SessionGroup) = synchronized(lock) {
            if (currentGroup === group) {
                currentGroup = null
            }
        }
    }

    /**
     * Shared state of one challenge: its joined requests, the running impl, one timer and a
     * finished flag that makes completion happen once.
     */
    private class SessionGroup {
        /**
         * Copy-on-write, so requests added while complete or forEachListener iterate do not
         * disturb that iteration.
         */
        private val pending = CopyOnWriteArrayList<PendingRequest>()
        @Volatile
        private var impl: CaptchaImpl? = null
        @Volatile
        private var timeoutFuture: ScheduledFuture<*>? = null
        private val state = AtomicReference(State.PENDING)
        private val finished = AtomicBoolean(false)

        /**
         * Same as setTimeout: both replace any running timer with a new one.
         */
        fun startTimeout(delayMillis: Long, onTimeout: () -> Unit) = synchronized(this@SessionGroup) {
            scheduleTimeout(delayMillis, onTimeout)
        }

        fun setTimeout(delayMillis: Long, onTimeout: () -> Unit) = synchronized(this@SessionGroup) {
            scheduleTimeout(delayMillis, onTimeout)
        }

        fun cancelTimeout() = synchronized(this@SessionGroup) {
            // cancel(false) does not interrupt a timer task that is already running; this matters
            // when finishWithTimeout calls it from inside that task.
            timeoutFuture?.cancel(false)
            timeoutFuture = null
        }

        /**
         * Locks the same monitor as its callers, which the lock allows to be taken again. Any
         * earlier future is cancelled, so at most one timer is armed per group.
         */
        @Synchronized
        private fun scheduleTimeout(delayMillis: Long, onTimeout: () -> Unit) {
            timeoutFuture?.cancel(false)
            timeoutFuture = scheduler.schedule(Runnable {
                onTimeout()
            }, delayMillis, TimeUnit.MILLISECONDS)
        }

        /**
         * Only moves forward from PENDING, so it never reopens a COMPLETED group.
         */
        fun markShowing() {
            state.compareAndSet(State.PENDING, State.SHOWING)
        }

        fun isFinished(): Boolean = finished.get()

        fun addRequest(request: PendingRequest) {
            pending.add(request)
        }

        fun setImpl(impl: CaptchaImpl) {
            this.impl = impl
        }

        /**
         * Clears the field before calling destroy, so a second call finds null and returns without
         * destroying the view twice.
         */
        fun destroyImpl() {
            val current = impl ?: return
            impl = null
            current.destroy()
        }

        /**
         * The first caller to flip finished wins and gets true; every later terminal event or
         * timeout gets false and must not notify listeners.
         */
        fun complete(result: VerificationResult): Boolean {
            if (!finished.compareAndSet(false, true)) return false
            state.set(State.COMPLETED)
            destroyImpl()
            pending.forEach {
                // Detaches the impl from each holder before handing over the result, so every
                // joined caller receives the same result object.
                it.session.setCallback(null)
                it.session.submitResult(result)
            }
            return true
        }

        /**
         * Runs on whichever thread raised the event, or on the scheduler thread for a timeout.
         */
        fun forEachListener(action: (SliderCaptchaEventHandler) -> Unit) {
            pending.forEach { action(it.listener) }
        }

        private enum class State {
            PENDING, SHOWING, COMPLETED
        }
    }

    /**
     * An impl is created fresh for each group, started once through start, and destroyed through
     * destroy when the group completes.
     */
    interface CaptchaImpl {
        fun start(context: Context, params: SliderCaptchaParams, listener: SliderCaptchaEventHandler)
        fun destroy()
    }

    private class GeetestImpl : CaptchaImpl {
        private var geetestView: GeetestSliderCaptcha? = null

        /**
         * Passes riskVerifyConf to the view and starts it with verify on the phone number in cell.
         */
        override fun start(context: Context, params: SliderCaptchaParams, listener: SliderCaptchaEventHandler) {
            geetestView = GeetestSliderCaptcha(context, params.captchaId, params.sceneNum, params.locale, params.sliderScene, params.riskVerifyConf, listener)
            geetestView?.verify(params.cell)
        }

        override fun destroy() {
            geetestView?.destroy()
            geetestView = null
        }
    }

    private class NeteaseImpl : CaptchaImpl {
        private var neteaseView: SliderCaptchaView? = null

        /**
         * Unlike GeetestImpl, this view is built without riskVerifyConf and is started with start.
         */
        override fun start(context: Context, params: SliderCaptchaParams, listener: SliderCaptchaEventHandler) {
            neteaseView = SliderCaptchaView(context, params.captchaId, params.sceneNum, params.locale, params.sliderScene, listener)
            neteaseView?.start(params.cell)
        }

        override fun destroy() {
            neteaseView?.destroy()
            neteaseView = null
        }
    }

    /**
     * Pairs each caller's holder with its listener, so a completion can fill the holder and notify
     * the listener for the same caller.
     */
    private data class PendingRequest(
        val session: SliderCaptchaResultHolder,
        val listener: SliderCaptchaEventHandler
    )
}
