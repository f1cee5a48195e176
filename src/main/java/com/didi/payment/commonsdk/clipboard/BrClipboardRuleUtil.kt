/*
 * Decides, each time a page asks, whether the clipboard content should lead to a paste prompt.
 * tryProcessWithClipboardReady needs a page type and a STARTED page. safeProcessClipboard
 * throttles per Lifecycle and posts a delayed clipboard read on the main handler, whose callback
 * runs processClipboardAndConsult. That step gathers four flags (scene rule match, strategy
 * switch, gray switch, cache equality) and maps them through decide to one action. It then updates
 * the cache and either consults the popup service or runs the legacy handler. A global session id,
 * replaced on every accepted trigger, makes callbacks from older triggers drop out.
 */
package com.didi.payment.commonsdk.clipboard

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.didi.payment.base.clip.BrClipboardPolicyManager
import com.didi.payment.base.clip.BrClipboardReadUtils
import com.didi.payment.base.clip.PageType
import com.didi.payment.base.utils.WalletSwitchUtil
import com.didi.payment.commonsdk.utils.WalletPopupUtils
import com.didi.payment.commonsdk.utils.checkPixKeyPattern
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.WeakHashMap

/**
 * 剪贴板黑名单规则及相关处理逻辑
 **/
object BrClipboardRuleUtil {

    /**
     * Strips everything but ASCII digits, so "1234.5678 9" becomes "123456789".
     */
    private const val REGEX_NON_NUMBER = "[^0-9]"
    /**
     * Matched case-insensitively anywhere in the text; it makes the text a PIX match and rules it
     * out as a boleto.
     */
    private const val RULE_PIX_CODE = "BR.GOV.BCB.PIX"
    
    /**
     * Delay between an accepted trigger and the clipboard read.
     */
    private const val PAGE_DEBOUNCE_MS = 200L
    /**
     * Minimum gap per Lifecycle between accepted triggers, measured from the previous accepted
     * trigger rather than from its read.
     */
    private const val PAGE_COOLDOWN_MS = 800L

    /**
     * Main-looper handler, so the delayed read always starts on the main thread.
     */
    private val main by lazy {
        Handler(Looper.getMainLooper()).apply {}
    }

    // 全局会话ID，用于防止重复的异步请求
    @Volatile
    private var currentSessionId = 0L

    // 使用弱引用避免内存泄漏
    private val lastTriggerTimePerOwner = WeakHashMap<Lifecycle, Long>()
    /**
     * Keeps the last posted runnable per Lifecycle so the next accepted trigger can cancel it;
     * keys are weak, so entries leave with their Lifecycle.
     */
    private val lastDebounceRunnablePerOwner = WeakHashMap<Lifecycle, Runnable?>()

    /**
     * 业务场景定义
     * PIX：PIX特征串或PIX密钥
     * BOLETO：去除非数字后等于47位或48位数字
     * HOME：PIX 或 BOLETO
     */
    enum class RuleScene { PIX, BOLETO, HOME }

    /** 单次决策上下文：输入 -> 决策 */
    private data class DecisionContext(
        val scene: RuleScene,
        val clipboardText: String?,
        val isContentValid: Boolean,    // 剪切板内容是否命中规则
        val isStrategyOn: Boolean,      // 端侧是否开启剪切板策略
        val isGrayHit: Boolean,         // 是否命中灰度
        val isCacheSame: Boolean,       // 剪切板内容是否与缓存相同
    )

    /**
     * 默认的一期处理：空操作
     */
    private val defaultLegacyHandler: () -> Unit = {}

    /**
     * 防抖 + 双轨控制逻辑
     * @param context Context
     * @param lifecycle Lifecycle (用于生命周期绑定)
     * @param scene RuleScene (用于确定业务场景)
     * @param pageType PageType? (用于二期业务，为空时不处理)
     * @param legacyHandler 一期处理逻辑
     */
    fun tryProcessWithClipboardReady(
        context: Context,
        lifecycle: Lifecycle,
        scene: RuleScene,
        pageType: PageType?,
        legacyHandler: () -> Unit = defaultLegacyHandler
    ) {
        // 有 pageType 且页面处于活动状态时才处理
        pageType?.let {
            // A null pageType skips everything, the legacy handler included, and a page below
            // STARTED also returns here.
            if (!isPageActive(lifecycle)) return
            safeProcessClipboard(context, lifecycle, scene, it, legacyHandler)
        }
    }


    /** 输出 -> 决策 */
    private data class Decision(
        val action: Action,
        /** 二期请求的code；null 表示不带 code */
        val code: String? = null,
        /** 需要更新到缓存的内容；null 表示不更新 */
        val updateCacheWith: String? = null,
        val caseNo: Int // 命中的 case 编号（1~10）
    )

    /**
     * REQUEST_WITH consults with the clipboard code, REQUEST_WITHOUT consults with an empty
     * pasteValue, SHOW_LEGACY_DIALOG runs the legacy handler directly, and EXIT does nothing.
     */
    private enum class Action {
        REQUEST_WITH,
        REQUEST_WITHOUT,
        SHOW_LEGACY_DIALOG,
        EXIT,
    }

    /**
     * 是否有灰度
     * */
    fun isGrayHit(): Boolean {
        // Called anew for every decision through collectContext.
        return WalletSwitchUtil.getFinBrWalletPasteSwitch()
    }

    /**
     * 根据内容是否有效、策略是否开启、是否与缓存相同、是否命中灰度决定后续行为
     * */
    private fun decide(ctx: DecisionContext): Decision {
        // 兜底防空指针
        val safeSelfCopied = ctx.clipboardText ?: ""

        // Branches are tested top to bottom and together cover all sixteen flag combinations. For
        // example, valid content with the strategy on, a different cache and a gray hit passes
        // cases 5, 9, 1, 3 and 8 and lands on case 2. Case 10 is reached only for invalid content
        // with the strategy off and no gray hit. Only cases 2 and 5 update the cache.
        return when {
            /* case 5: 有效 + 开启 + 不同 + 非灰度 ➔ 一期Dialog，并更新缓存 */
            ctx.isContentValid && ctx.isStrategyOn && !ctx.isCacheSame && !ctx.isGrayHit -> Decision(
                action = Action.SHOW_LEGACY_DIALOG, updateCacheWith = safeSelfCopied, caseNo = 5
            )

            /* case 9: 有效 + 关闭 + 非灰度 ➔ 一期Dialog */
            ctx.isContentValid && !ctx.isStrategyOn && !ctx.isGrayHit -> Decision(
                action = Action.SHOW_LEGACY_DIALOG, caseNo = 9
            )

            /* case 1: 有效 + 开启 + 相同 + 灰度 ➔ 上二期，不带code */
            ctx.isContentValid && ctx.isStrategyOn && ctx.isCacheSame && ctx.isGrayHit -> Decision(
                action = Action.REQUEST_WITHOUT, caseNo = 1
            )

            /* case 3: 无效 + 开启 + 灰度 ➔ 上二期，不带code */
            !ctx.isContentValid && ctx.isStrategyOn && ctx.isGrayHit -> Decision(
                action = Action.REQUEST_WITHOUT, caseNo = 3
            )

            /* case 8: 无效 + 关闭 + 灰度 ➔ 上二期，不带code */
            !ctx.isContentValid && !ctx.isStrategyOn && ctx.isGrayHit -> Decision(
                action = Action.REQUEST_WITHOUT, caseNo = 8
            )

            /* case 2: 有效 + 开启 + 不同 + 灰度 ➔ 上二期，带code，并更新缓存 */
            ctx.isContentValid && ctx.isStrategyOn && !ctx.isCacheSame && ctx.isGrayHit -> Decision(
                action = Action.REQUEST_WITH,
                code = safeSelfCopied,
                updateCacheWith = safeSelfCopied,
                caseNo = 2
            )

            /* case 7: 有效 + 关闭 + 灰度 ➔ 上二期，带code */
            ctx.isContentValid && !ctx.isStrategyOn && ctx.isGrayHit -> Decision(
                action = Action.REQUEST_WITH, code = safeSelfCopied, caseNo = 7
            )

            /* case 4: 有效 + 开启 + 相同 + 非灰度 ➔ 退出 */
            ctx.isContentValid && ctx.isStrategyOn && ctx.isCacheSame && !ctx.isGrayHit -> Decision(
                action = Action.EXIT, caseNo = 4
            )

            /* case 6: 无效 + 开启 + 非灰度 ➔ 退出 */
            !ctx.isContentValid && ctx.isStrategyOn && !ctx.isGrayHit -> Decision(
                action = Action.EXIT, caseNo = 6
            )

            /* 其余情况：退出 */
            else -> Decision(
                action = Action.EXIT, caseNo = 10
            )
        }
    }

    /** 采集上下文 */
    private fun collectContext(
        context: Context,
        scene: RuleScene,
        clipboardText: String?
    ): DecisionContext {
        // Text handed in by the fetch callback wins, and the clipboard is read here only when it
        // is null. Either way it is trimmed, so " abc " is matched and cached as "abc".
        val rawText = clipboardText?.trim()
            ?: BrClipboardReadUtils.readClipboardTextSafe(context)?.trim()

        val isContentValid = isContentMatchRule(rawText, scene)

        val isStrategyOn = BrClipboardPolicyManager.isStrategyEnabled()
        val isGrayHit = isGrayHit()
        // Only matching content is compared with the cache, so invalid text always counts as not
        // same; that is why the invalid branches of decide never test isCacheSame.
        val isCacheSame = isContentValid && BrClipboardPolicyManager.isCacheSame(rawText)

        return DecisionContext(
            scene = scene,
            clipboardText = rawText,
            isContentValid = isContentValid,
            isStrategyOn = isStrategyOn,
            isGrayHit = isGrayHit,
            isCacheSame = isCacheSame
        )
    }

    /** 第二段：用决策来请求 + secondPhaseRequest */
    private fun secondPhaseRequest(
        context: Context,
        lifecycle: Lifecycle,
        code: String?,
        pageType: PageType,
        currentSessionId: Long,
        function: () -> Unit
    ) {
        // Guards the consult against a page that fell below STARTED, or a newer trigger that
        // replaced the session id.
        if (!isPageActive(lifecycle) || !isCurrentSession(currentSessionId)) return

        // 构建请求参数
        val business = LinkedHashMap<String, Any>().apply {
            set("pasteValue", code ?: "")
        }

        // A null code is sent as an empty pasteValue. The callback runs the legacy handler only
        // when the returned id equals "OldKeyboard"; any other id does nothing here.
        WalletPopupUtils.getPopupConsult(context, lifecycle,
            pageType,
            business                 // business 字段携带 code
        ) { id ->
            if (id == "OldKeyboard") {
                function() // 旧版弹窗
            }
        }
    }

    private fun processClipboardAndConsult(
        context: Context,
        lifecycle: Lifecycle,
        scene: RuleScene,
        pageType: PageType,
        function: () -> Unit,
        currentSessionId: Long,
        clipboardText: String?
    ) {
        // 无论走哪条分支，先再确认一次 lifecycle，以防读剪贴板期间界面又销毁
        if (!isPageActive(lifecycle)) return

        // The decision is made once from a snapshot of clipboard, switches and cache, and nothing
        // is read again after this.
        val ctx = collectContext(context, scene, clipboardText)
        val decision = decide(ctx)

        // 在 decide 之后、真正执行之前，先更新缓存
        decision.updateCacheWith
            ?.takeIf { it.isNotEmpty() }
            ?.let { BrClipboardPolicyManager.setCache(it, false) }

        when (decision.action) {
            // In the BOLETO scene, a code that passes the boleto rule is sent as digits only, so
            // separators and spaces are dropped. PIX and HOME send the trimmed text as it is.
            Action.REQUEST_WITH -> {
                // 上二期，且上二期有带code参数
                secondPhaseRequest(
                    context, lifecycle,
                    if (scene == RuleScene.BOLETO && isBoletoRule(decision.code)) removeNonNumber(
                        decision.code
                    ) else decision.code,
                    pageType, currentSessionId, function
                )
            }

            // Used for cases 1, 3 and 8, where the gray switch is on but the text is already
            // cached or does not match.
            Action.REQUEST_WITHOUT -> {
                // 上二期，但上二期没有带code参数
                secondPhaseRequest(context, lifecycle, null, pageType, currentSessionId, function)
            }

            Action.SHOW_LEGACY_DIALOG -> {
                // Cases 5 and 9 run the legacy handler directly, under the same page and session
                // checks as the consult path.
                if (isPageActive(lifecycle) && isCurrentSession(currentSessionId)) function()
            }

            // Cases 4, 6 and 10 end here with no call, and none of them touched the cache.
            Action.EXIT -> return
        }
    }

    /**
     * 检查页面是否处于活动状态
     */
    private fun isPageActive(lifecycle: Lifecycle): Boolean {
        // STARTED and RESUMED count as active; INITIALIZED, CREATED and DESTROYED do not.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * 检查是否为当前有效的会话
     */
    private fun isCurrentSession(expectedSessionId: Long): Boolean {
        // Only the latest accepted trigger matches, because each accepted call to
        // safeProcessClipboard overwrites this shared field.
        return currentSessionId == expectedSessionId
    }

    /**
     * 安全地处理剪贴板逻辑
     */
    private fun safeProcessClipboard(
        context: Context?,
        lifecycle: Lifecycle,
        scene: RuleScene,
        pageType: PageType,
        function: () -> Unit = defaultLegacyHandler
    ) {
        // A null context returns before any timestamp is recorded, so the next call is not
        // throttled by it.
        context ?: return // 安全检查
        val now = System.currentTimeMillis()
        // 冷却控制，忽略过于频繁的调用
        val lastTime = lastTriggerTimePerOwner[lifecycle] ?: 0L
        // Example: if the last accepted call was at t=1000 ms, a call at 1500 ms gives 500 < 800
        // and is dropped, while a call at 1800 ms passes. The first call for a Lifecycle compares
        // against 0 and passes.
        if (now - lastTime < PAGE_COOLDOWN_MS) {
            return
        }
        // Recorded on acceptance, before the read runs, so the cooldown counts from this trigger
        // even if the read later bails out.
        lastTriggerTimePerOwner[lifecycle] = now

        // 取消之前可能存在的Runnable，实现防抖
        lastDebounceRunnablePerOwner[lifecycle]?.let { runnable ->
            main.removeCallbacks(runnable)
        }

        // 使用弱引用避免内存泄漏
        val contextRef = WeakReference(context)
        val lifecycleRef = WeakReference(lifecycle)
        // Only compared for equality, as an id that differs per trigger and is never used for
        // ordering.
        val sessionId = System.nanoTime()

        // Overwriting this invalidates pending callbacks from any earlier trigger on any page,
        // since one field is shared by all Lifecycles.
        currentSessionId = sessionId

        // 创建可取消的Runnable
        val debounceRunnable = Runnable {
            // 已开始执行，无需再保留以供取消
            lifecycleRef.get()?.let { lastDebounceRunnablePerOwner.remove(it) }
            // If the context or lifecycle was collected during the delay, the runnable does
            // nothing.
            val safeContext = contextRef.get() ?: return@Runnable
            val safeLifecycle = lifecycleRef.get() ?: return@Runnable
            // 再次检查存活状态
            if (!isPageActive(safeLifecycle)) return@Runnable
            // 安全地读取剪贴板
            BrClipboardReadUtils.fetchClipboardWithRetry(
                safeContext.applicationContext, safeLifecycle
            ) { text ->
                // 页面可能已销毁/切换
                if (!isPageActive(safeLifecycle) || !isCurrentSession(sessionId)) return@fetchClipboardWithRetry
                // The fetched text is passed on; if it is null, collectContext reads the clipboard
                // itself.
                processClipboardAndConsult(
                    safeContext, safeLifecycle, scene, pageType, function, sessionId, text
                )
            }
        }

        // 存储Runnable以便后续取消
        lastDebounceRunnablePerOwner[lifecycle] = debounceRunnable
        // 延迟执行
        main.postDelayed(debounceRunnable, PAGE_DEBOUNCE_MS)
    }


    /**
     * 【黑名单规则】是否PIX码
     */
    private fun isPixRule(clipBoardText: String): Boolean {
        // 1. 优先判定 业务特征码：BR.GOV.BCB.PIX
        if (clipBoardText.contains(RULE_PIX_CODE, true)) {
            return true
        }
        // 2. 命中 PIX 密钥 校验规则
        if (checkPixKeyPattern(clipBoardText)) {
            // Either the PIX marker or a match of checkPixKeyPattern is enough; the marker is
            // checked first.
            return true
        }
        return false
    }

    /**
     * 【黑名单规则】是否Boleto码
     *  1. 含有特征串 “BR.GOV.BCB.PIX” 的不算
     *  2. 去除非数字后为47位或48位
     */
    private fun isBoletoRule(boletoCode: String?) =
        if (boletoCode.isNullOrEmpty()) false
        else if (boletoCode.contains(
                RULE_PIX_CODE, ignoreCase = true
            )
        ) false // PIX码需先判定
        else {
            // Only the digit count matters: letters and separators are dropped, so text holding 47
            // or 48 digits matches and text with 46 or 49 does not.
            removeNonNumber(boletoCode)?.let {
                it.length == 47 || it.length == 48
            } ?: false
        }

    // 移除所有非数字
    private fun removeNonNumber(str: String?) = str?.replace(Regex(REGEX_NON_NUMBER), "")

    /**
     * 判定 scene. 根据场景判断逻辑
     */
    private fun isContentMatchRule(clipboardText: String?, scene: RuleScene): Boolean {
        // Null or empty text never matches any scene.
        if (clipboardText.isNullOrEmpty()) return false

        return when (scene) {
            RuleScene.PIX -> {
                isPixRule(clipboardText)
            }

            RuleScene.BOLETO -> {
                // 含PIX特征串的会被排除
                isBoletoRule(clipboardText)
            }

            RuleScene.HOME -> {
                // HOME takes either rule. Text with the PIX marker always matches on the PIX side,
                // because the boleto rule rejects it.
                isPixRule(clipboardText) || isBoletoRule(clipboardText)
            }
        }
    }

}
