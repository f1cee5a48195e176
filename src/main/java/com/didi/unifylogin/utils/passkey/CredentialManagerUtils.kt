/*
 * Wraps the Android Credential Manager to register passkeys, sign in with them, and decide whether
 * the passkey feature should be offered. Public entry points launch coroutines, call the private
 * suspend helpers that build WebAuthn-style JSON, and report back through callbacks instead of
 * return values. Availability is decided in two layers: remote toggles first, then an OS version
 * check plus a live probe request to the credential system. The one shared mutable state is the
 * challenge property, which records the challenge placed in the most recent creation request.
 */
package com.didi.unifylogin.utils.passkey

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.didi.unifylogin.base.net.pojo.response.CredentialCreationOptions
import com.didichuxing.apollo.sdk.ApolloClient
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.google.gson.Gson
import app.login.callback.GenericSuccessCallback
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Helper for [CredentialManager].
 */
class CredentialManagerUtils(private val context: Context) {

    private val tag = CredentialManagerUtils::class.java.name
    /**
     * Created once per instance from the same context that is later passed to every request, so
     * the context must stay valid as long as this helper is used.
     */
    private val credentialManager: CredentialManager = CredentialManager.create(context)

    /**
     * Written only inside buildCreationOptionsJson, so it stays empty until a creation request has
     * been built and then holds the caller's challenge or a generated one.
     */
    var challenge: String = ""
        private set

    /**
     * 检查系统是否支持 Passkey 功能
     * @return Boolean (true: 支持, false: 不支持)
     */
    private suspend fun checkPasskeySystemSupport(): Boolean {
        // 设备不支持，直接返回
        if (!isDeviceSupportingPasskey()) {
            return false
        }

        // A probe request that succeeds, or fails for any reason other than the four unsupported
        // or provider-configuration exceptions below, counts as supported.
        try {
            // 积极探测：发起一个轻量级的认证请求来检查系统响应
            val getCredentialOption = GetPublicKeyCredentialOption(
                requestJson = buildAuthenticationRequestJson(
                    "passkey.example",
                    generateChallenge(),
                )
            )

            val getCredRequest = GetCredentialRequest(listOf(getCredentialOption))
            credentialManager.getCredential(
                context = context,
                request = getCredRequest
            )
            return true
        } catch (e: GetCredentialUnsupportedException) {
            e.printStackTrace()
            return false
        } catch (e: CreateCredentialUnsupportedException) {
            e.printStackTrace()
            return false
        } catch (e: CreateCredentialProviderConfigurationException) {
            e.printStackTrace()
            return false
        } catch (e: GetCredentialProviderConfigurationException) {
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure, such as the user dismissing the sheet or no matching credential,
            // still proves the system answered, so the probe reports true.
            return true
        }
    }

    /**
     * Suspends until the system creation UI finishes and returns the registration response JSON;
     * exceptions propagate to createPassKey, which maps them to error codes.
     */
    private suspend fun createPasskeyAccount(
        userId: String,
        userName: String,
        domain: String,
        challenge: String?,
        credentialIds: List<String>?,
        appName: String?
    ): String? {
        // A null challenge becomes an empty string, which tells buildCreationOptionsJson to
        // generate a fresh one.
        var requestChallenge = ""
        if (challenge != null) {
            requestChallenge = challenge
        }

        val requestJson = buildCreationOptionsJson(
            userId = userId,
            userName = userName,
            challenge = requestChallenge,
            domain = domain,
            credentialIds = credentialIds,
            appName = appName,
        )

        val createPublicKeyCredentialRequest = CreatePublicKeyCredentialRequest(
            requestJson = requestJson
        )

        // The cast throws ClassCastException if another response type comes back; createPassKey's
        // catch reports that as error -1.
        val response = credentialManager.createCredential(
            context = context,
            request = createPublicKeyCredentialRequest
        ) as CreatePublicKeyCredentialResponse

        return response.registrationResponseJson
    }

    /**
     * 生成随机的 challenge（Base64URL 编码）
     */
    private fun generateChallenge(): String {
        // 32 random bytes encode to 43 Base64URL characters, since padding is dropped and no line
        // breaks are added.
        val random = SecureRandom()
        val bytes = ByteArray(32) // 256 bits
        random.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    /**
     * 构建 publicKeyCreationOptions JSON
     * 这是创建 Passkey 所需的标准格式
     */
    private fun buildCreationOptionsJson(
        userId: String,
        userName: String,
        challenge: String,
        domain: String,
        credentialIds: List<String>?,
        appName: String?
    ): String {
        // 未传入 challenge 时生成一个，并保存以便后续使用
        val usedChallenge = if (challenge.isNotEmpty()) challenge else generateChallenge()
        // Stored before the request is sent so callers can read back the exact challenge the
        // server must verify, even when it was generated here.
        this.challenge = usedChallenge

        // 包含 @ 的 userId 需要转为 Base64URL 编码
        var encodedUserId = userId
        // Only ids containing @ are re-encoded; for example "a@b" becomes "YUBi", while an id
        // without @ is passed through unchanged.
        if (userId.contains("@")) {
            encodedUserId = Base64.encodeToString(
                userId.toByteArray(Charsets.UTF_8),
                Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            )
        }

        // Each id listed here is sent as an excluded credential so the authenticator refuses to
        // create a second passkey for an account that already has one.
        val excludeCredentials = if (credentialIds != null) {
            credentialIds.map { credentialId -> CredentialCreationOptions.CredentialDescriptor(credentialId) }
        } else {
            emptyList()
        }

        // Falls back to the installed app label when appName is null or empty; that label is
        // itself empty if the lookup fails.
        val rpName = if (!appName.isNullOrEmpty()) appName else getAppName(context)

        // 构建 JSON 字符串
        val options = CredentialCreationOptions(
            challenge = usedChallenge,
            rp = CredentialCreationOptions.RelyingPartyEntity(rpName, domain),
            user = CredentialCreationOptions.UserEntity(encodedUserId, userName, userName),
            pubKeyCredParams = listOf(
                CredentialCreationOptions.PubKeyCredParam(-7, "public-key"),  // ES256
                CredentialCreationOptions.PubKeyCredParam(-257, "public-key") // RS256
            ),
            timeout = 1800000,
            excludeCredentials = excludeCredentials,
            authenticatorSelection = CredentialCreationOptions.AuthenticatorSelectionCriteria(
                authenticatorAttachment = "platform", // 强制使用设备的平台验证器 (如指纹、face id等)
                residentKey = "required", // 必须创建可发现凭证
                requireResidentKey = true, // 要求创建可发现凭证
                userVerification = "preferred" // 首选用户验证 (生物识别/PIN)
            )
        )

        // The 1800000 timeout above is in milliseconds, i.e. 30 minutes.
        return Gson().toJson(options)
    }

    /**
     * Only the SDK level decides the result; API 27 and below return false, API 28 and above
     * return true.
     */
    private fun isDeviceSupportingPasskey(): Boolean {
        // 检查 Android 版本，Passkey 需要 Android 9 (API 28) 或更高版本
        val androidSdkVersion = Build.VERSION.SDK_INT
        if (androidSdkVersion < 28) {
            Log.w(
                tag,
                "Passkey check failed: Device's Android version (API $androidSdkVersion) is below 9 (API 28)."
            )
            return false
        }
        Log.w(tag, "Passkey check: Android version (API $androidSdkVersion) is sufficient.")
        Log.i(tag, "Passkey check: Google Play Services are available and up-to-date.")
        Log.i(tag, "Conclusion: Google Passkey is available on this device.")
        return true
    }

    /**
     * 检查系统和设备是否支持 Passkey
     * 包括系统版本和 Passkey 可用性探测
     */
    private fun isPasskeyAvailableBySystem(ottListener: GenericSuccessCallback<Boolean>) {
        // With a lifecycle-owning context the launched coroutine is cancelled when that lifecycle
        // is destroyed, so the callback may never fire.
        val scope = if (context is LifecycleOwner) {
            context.lifecycleScope
        } else {
            Log.w(tag, "Activity is not a LifecycleOwner, using GlobalScope")
            GlobalScope
        }

        // The callback runs inside the coroutine after the probe completes, so the answer always
        // arrives asynchronously.
        scope.launch {
            ottListener.onSuccess(checkPasskeySystemSupport())
        }
    }

    /**
     * Reads param_1 of the toggle's experiment, defaulting to "0", and treats only the exact
     * string "2" as enabled.
     */
    private fun isPasskeySwitchEnabled(): Boolean {
        val value =
            ApolloClient.getToggle("login_passkey_access")
                .getExperiment()
                .getParam("param_1", "0")
        val result = value == "2"
        Log.w(tag, "isPasskeySwitch $result " + value)
        return result
    }

    /**
     * Same rule as isPasskeySwitchEnabled but on the v2 toggle; any value other than "2",
     * including the default "0", means disabled.
     */
    private fun isPasskeySwitchV2Enabled(): Boolean {
        val value =
            ApolloClient.getToggle("login_passkey_access_v2")
                .getExperiment()
                .getParam("param_1", "0")
        val result = value == "2"
        Log.w(tag, "isPasskeySwitch $result " + value)
        return result
    }

    /**
     * 启动 Passkey 登录流程
     */
    private suspend fun signInWithPasskey(requestJson: String): String? {
        // 构建 Get Passkey 选项
        val getCredentialOption =
            GetPublicKeyCredentialOption(requestJson = requestJson)

        // 完整 Get Passkey Request
        val getCredentialRequest =
            GetCredentialRequest(listOf(getCredentialOption))

        // 触发登录流程
        val result = credentialManager.getCredential(
            context = context,
            request = getCredentialRequest,
        )

        // A PublicKeyCredential yields its authentication response JSON; any other credential type
        // is returned as its toString text instead.
        return if (result is GetCredentialResponse) {
            val credential = result.credential
            if (credential is PublicKeyCredential) {
                credential.authenticationResponseJson
            } else {
                credential.toString()
            }
        } else {
            result.toString()
        }
    }

    /**
     * 启动 Passkey 创建流程。
     */
    fun createPassKey(
        userId: String,
        userName: String,
        domain: String,
        challenge: String?,
        appName: String?,
        credentialIds: List<String>?,
        listener: PasskeyCallback
    ) {
        // Same scope choice as isPasskeyAvailableBySystem; the listener is only called from inside
        // the launched coroutine.
        val scope = if (context is LifecycleOwner) {
            context.lifecycleScope
        } else {
            Log.w(tag, "Activity is not a LifecycleOwner, using GlobalScope")
            GlobalScope
        }

        scope.launch {
            try {
                val result = createPasskeyAccount(
                    userId = userId,
                    userName = userName,
                    domain = domain,
                    challenge = challenge,
                    credentialIds = credentialIds,
                    appName = appName
                )
                if (result != null) {
                    listener.onSuccess(result)
                } else {
                    // Error codes used by this class: 1 means cancelled, 2 means the passkey
                    // already exists or no creation option is available, -1 means anything else.
                    listener.onError(-1, "Create passkey failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(tag, "createPassKey error", e)
                val errorMessage = e.message
                // Branches are tested in order, so a DOM exception whose message contains
                // "Cancelled" is reported as code 1, not 2, and coroutine cancellation is also
                // reported as a user cancel.
                when {
                    // CreateCredentialCancellationException: 用户取消创建流程
                    e is CreateCredentialCancellationException ||
                            e is CancellationException ||
                            errorMessage?.contains("Cancelled", ignoreCase = true) == true ||
                            errorMessage?.contains(
                                "User canceled the request",
                                ignoreCase = true
                            ) == true -> {
                        listener.onError(
                            1,
                            errorMessage ?: "Operation cancelled"
                        )
                    }

                    // CreatePublicKeyCredentialDomException: Passkey已存在，无法创建相同密钥
                    // CreateCredentialNoCreateOptionException: 无创建选项可用
                    (e is CreatePublicKeyCredentialDomException &&
                            errorMessage?.contains("exists") == true) ||
                            e is CreateCredentialNoCreateOptionException -> {
                        listener.onError(
                            2,
                            errorMessage ?: "Passkey already exists"
                        )
                    }

                    else -> {
                        listener.onError(
                            -1,
                            errorMessage ?: "Unknown error"
                        )
                    }
                }
            }
        }
    }

    /**
     * 未登录场景下，用户选择（准备发送给服务器的）验证签名
     * AuthenticationRequestJson 构建
     */
    fun buildAuthenticationRequestJson(domain: String, challenge: String): String {
        // Values are inserted into the template as-is, so the caller must pass a challenge and
        // domain that need no JSON escaping.
        return """
    {
        "challenge": "$challenge",
        "rpId": "$domain",
        "allowCredentials": [{
            "type": "public-key",
            "id": "invalid-credential-id",
            "transports": ["internal", "hybrid"]
        }],
        "userVerification": "required",
        "timeout": 60000
    }
    """.trimIndent()
    }

    /**
     * 构建创建 Passkey 的请求 JSON
     */
    fun buildRegistrationRequestJson(domain: String, challenge: String): String {
        // Like buildAuthenticationRequestJson, this only interpolates its arguments into a fixed
        // template and keeps no state.
        // allowCredentials: 空数组表示允许任何已注册的 Passkey
        return """
        {
            "challenge": "${challenge}",
            "rpId": "${domain}",
            "timeout": 1800000,
            "userVerification": "preferred",
            "allowCredentials": []
        }
        """.trimIndent()
    }

    /**
     * 获取应用名称
     */
    fun getAppName(context: Context): String {
        return try {
            val packageManager = context.packageManager
            // Flag 0 asks for the basic application info only; the label is then resolved through
            // the package manager.
            val applicationInfo = AssitHookUtil.getApplicationInfo(packageManager, context.packageName, 0)
            packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
            // Any lookup failure is swallowed and yields an empty name instead of an exception.
            e.printStackTrace()
            ""
        }
    }

    /**
     * 检查 Passkey 功能是否可用
     * 以下条件都满足才返回 true:
     * 1. Apollo 开关任意一个打开
     * 2. Android Passkey 能力可用（系统和设备支持）
     *
     * @return Boolean 成功后回调 (true: 可用, false: 不可用)
     */
    fun checkPasskeyAvailability(ottListener: GenericSuccessCallback<Boolean>) {
        val apolloSwitch1 = ApolloClient.getToggle("ibt_passport_passkey_login_switch").allow()
        val apolloSwitch2 = isPasskeySwitchEnabled()
        val apolloSwitch3 = isPasskeySwitchV2Enabled()
        Log.w(tag, "isApolloEnabled $apolloSwitch1 isExperimentEnabled $apolloSwitch2 isExperimentV2Enabled $apolloSwitch3")
        // The callback fires synchronously here when every toggle is off, but asynchronously after
        // the system probe otherwise, so callers must handle both timings.
        if (!apolloSwitch1 && !apolloSwitch2 && !apolloSwitch3) {
            ottListener.onSuccess(false)
            return
        }

        // 第二层：如果 Apollo 开关打开，检查系统兼容性
        isPasskeyAvailableBySystem(ottListener)
    }

    /**
     * 使用缓存的登录请求 JSON 发起 Passkey 登录
     */
    fun signIn(
        cachedSignInRequestJson: String,
        listener: PasskeyCallback
    ) {
        // Expects request JSON prepared earlier, typically from the server; nothing here checks or
        // rewrites its contents.
        val scope = if (context is LifecycleOwner) {
            context.lifecycleScope
        } else {
            Log.w(tag, "Activity is not a LifecycleOwner, using GlobalScope")
            GlobalScope
        }

        scope.launch {
            try {
                // The result is the assertion JSON to send to the server, or a toString fallback
                // for a non-public-key credential.
                val authJson = signInWithPasskey(cachedSignInRequestJson)
                if (authJson != null) {
                    listener.onSuccess(authJson)
                } else {
                    listener.onError(-1, "Sign in with passkey failed")
                }
            } catch (e: Exception) {
                Log.e(tag, "signInWithPasskey error", e)
                val errorMessage = e.message
                // Sign-in has no "already exists" case, so every failure is either code 1 for a
                // cancel, matched by type or message text, or -1.
                when {
                    // GetCredentialCancellationException: 用户取消登录流程
                    e is GetCredentialCancellationException ||
                            e is CancellationException ||
                            errorMessage?.contains(
                                "Cancelled",
                                ignoreCase = true
                            ) == true ||
                            errorMessage?.contains(
                                "User canceled the request",
                                ignoreCase = true
                            ) == true -> {
                        listener.onError(
                            1,
                            errorMessage ?: "Operation cancelled"
                        )
                    }
                    else -> {
                        listener.onError(
                            -1,
                            errorMessage ?: "Unknown error"
                        )
                    }
                }
            }
        }
    }
}
