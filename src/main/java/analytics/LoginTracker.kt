/*
 * Reports login-flow analytics events. Each public method has one fixed event id: it builds the
 * shared parameter map, adds its own event-specific keys and hands the map to
 * PubEventTracker.trackEventWithMap. The shared map is rebuilt on every call from Membership
 * state, DeviceSecurityMgr token validity and two ids held in this singleton, so each event
 * reflects the state at the moment it fires, not when the flow began. The ids set through
 * setBusinessVerifySessionId and setApplicationId must be set before the events that should carry
 * them, and they stay attached to every later event until replaced. trackEvent is the open-ended
 * variant that takes any event id plus extra string parameters.
 */
package analytics

import app.config4.MembershipSessionStore
import support.AuthRequest
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.security.DeviceSecurityMgr
import com.didi.global.fintech.membership.state.ActionType
import com.didi.global.fintech.membership.state.CodeType
import com.didi.global.fintech.membership.utils.tempPhoneNumber
import com.didi.global.fintech.membership.utils.select
import router.UrlRouter

object LoginTracker {
    /**
     * Resolved once, when LoginTracker is first accessed, by loading AuthRequest through UrlRouter
     * and casting the result. Nothing reads it, and it stays null when no provider is registered.
     */
    private val service = UrlRouter.load(AuthRequest::class.java).get() as? AuthRequest
    /**
     * Kept for the life of the process and copied into every event by buildCommonParams as
     * application_id. While it is null, events carry an empty string instead, so the key is always
     * present.
     */
    private var applicationId: String? = null
    /**
     * Same lifetime and null-to-empty rule as applicationId, sent as business_verify_sessionid.
     * Because it is read on every call, an event fired before the setter runs goes out with an
     * empty value.
     */
    private var businessVerifySessionId: String? = null

    /**
     * Returns a new map on every call, so the event methods can add or overwrite keys without the
     * additions leaking into other events. Values are read live, not cached: if the login scene
     * changes between a show event and a click event, the two events carry different scene values.
     */
    private fun buildCommonParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["biz_line"] = Membership.bizSource
        // Uses the OrNull accessor and falls back to an empty string, so a missing source still
        // produces the key.
        params["source"] = Membership.currentSource ?: ""
        params["scene"] = Membership.loginScene
        params["session_id"] = Membership.sessionId
        // fuid is the logged-in user's id from the session store, empty when there is none.
        params["fuid"] = Membership.fuid

        params["business_verify_sessionid"] = businessVerifySessionId ?: ""
        params["application_id"] = applicationId ?: ""

        // Token validity is encoded as one of only two numbers: -1 when DeviceSecurityMgr reports
        // a valid token and -2 otherwise. The value is an Int, so it is sent as a number rather
        // than text.
        if (DeviceSecurityMgr.isTokenValid()) {
            params["token_valid_period"] = -1
        } else {
            params["token_valid_period"] = -2
        }

        // Exact, case-sensitive comparison: only the string "unknown" yields "first", and any
        // other login type, such as "otp" or "Unknown", yields "second".
        params["login_type"] = if (Membership.loginType == "unknown") "first" else "second"
        return params
    }

    /**
     * Stores the id for all later events. Pass null to clear it; events after that carry an empty
     * business_verify_sessionid.
     */
    fun setBusinessVerifySessionId(businessVerifySessionId: String?) {
        this.businessVerifySessionId = businessVerifySessionId
    }

    /**
     * Stores the id for all later events. Pass null to clear it; events after that carry an empty
     * application_id.
     */
    fun setApplicationId(applicationId: String?) {
        this.applicationId = applicationId
    }

    /**
     * 登录页未登陆点击
     */
    fun onLoginHomeClick(buttonName: String) {
        // Click events follow one pattern: the common parameters come first and button_name is
        // written on top. Any event-specific key with the same name as a common key would
        // therefore replace it.
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_login_home_ck", params)
    }

    /**
     * 登录页未登陆显示
     */
    fun onLoginHomeShow() {
        // Show events with no extra fields pass the common map straight through.
        PubEventTracker.trackEventWithMap("fin_vip_login_home_sw", buildCommonParams())
    }

    /**
     * 登录身份页点击
     */
    fun onLoginIdentityClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_login_identity_ck", params)
    }

    /**
     * 登录身份页显示
     */
    fun onLoginIdentityShow() {
        PubEventTracker.trackEventWithMap("fin_vip_login_identity_sw", buildCommonParams())
    }


    /**
     * 登录号码输入结果点击
     */
    fun onLoginPhoneClick(buttonName: String, pageType: String) {
        // page_type is required here and always sent, unlike the note-ensure popup events, where
        // it is optional.
        val params = buildCommonParams()
        params["button_name"] = buttonName
        params["page_type"] = pageType
        PubEventTracker.trackEventWithMap("fin_vip_login_phone_ck", params)
    }

    /**
     * 登录号码输入结果显示
     */
    fun onLoginPhoneShow(pageType: String) {
        val params = buildCommonParams()
        params["page_type"] = pageType
        // The show event carries page_type but no button_name, so the two phone events differ by
        // that key alone.
        PubEventTracker.trackEventWithMap("fin_vip_login_phone_sw", params)
    }

    /**
     * 登录密码输入结果点击
     */
    fun onLoginPasswordClick(buttonName: String, passwordType: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        // password_type is taken from the caller as given and is sent on both the click and the
        // show event of this page.
        params["password_type"] = passwordType
        PubEventTracker.trackEventWithMap("fin_vip_login_password_ck", params)
    }

    /**
     * 登录密码输入结果显示
     */
    fun onLoginPasswordShow(passwordType: String) {
        val params = buildCommonParams()
        params["password_type"] = passwordType
        PubEventTracker.trackEventWithMap("fin_vip_login_password_sw", params)
    }

    /**
     * 登录验证码输入结果点击
     */
    fun onLoginCaptchaClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_login_captcha_ck", params)
    }

    /**
     * 登录验证码校验结果
     */
    fun onLoginCaptchaResult(result: String) {
        val params = buildCommonParams()
        // The result is forwarded as given; this object does not check or normalise it, so the
        // caller's string appears unchanged in the event.
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_login_captcha_result_bt", params)
    }

    /**
     * 登录验证码输入结果显示
     */
    fun onLoginCaptchaShow() {
        PubEventTracker.trackEventWithMap("fin_vip_login_captcha_sw", buildCommonParams())
    }

    /**
     * 登录页面改号告警框点击
     */
    fun onChangePhonePull() {
        PubEventTracker.trackEventWithMap("fin_vip_login_change_phone_pull_bt", buildCommonParams())
    }

    /**
     * 登录页面改号告警框结果
     */
    fun onChangePhoneResult(result: String) {
        val params = buildCommonParams()
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_login_change_phone_result_bt", params)
    }

    /**
     * 登录页面改号保留号码点击
     */
    fun onCellPhoneRelationClick(buttonName: String, pageType: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        params["page_type"] = pageType
        PubEventTracker.trackEventWithMap("fin_vip_cell_phone_relation_ck", params)
    }

    /**
     * 登录页面改号保留号码显示
     */
    fun onCellPhoneRelationShow(pageType: String) {
        val params = buildCommonParams()
        params["page_type"] = pageType
        PubEventTracker.trackEventWithMap("fin_vip_cell_phone_relation_sw", params)
    }

    /**
     * 改号失败提示点击
     */
    fun onChangePhoneFailClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_change_phone_fail_ck", params)
    }

    /**
     * 改号失败提示显示
     */
    fun onChangePhoneFailShow() {
        PubEventTracker.trackEventWithMap("fin_vip_change_phone_fail_sw", buildCommonParams())
    }

    /**
     * 验证码页点击
     */
    fun onVerificationCaptchaClick(buttonName: String, codeType: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        // code_type here is the caller's string as given, whereas onOtpVerifyStart derives
        // code_type from an Int code.
        params["code_type"] = codeType
        PubEventTracker.trackEventWithMap("fin_vip_verification_captcha_ck", params)
    }

    /**
     * 验证码页显示
     */
    fun onVerificationCaptchaShow() {
        PubEventTracker.trackEventWithMap("fin_vip_verification_captcha_sw", buildCommonParams())
    }

    /**
     * 用户点击语音验证按钮
     */
    fun onVerificationVoiceClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_verification_voice_ck", params)
    }

    /**
     * 语音验证弹窗显示
     */
    fun onVerificationVoicePopupShow() {
        PubEventTracker.trackEventWithMap("fin_vip_verification_voice_popup_sw", buildCommonParams())
    }

    /**
     * 语音验证弹窗点击
     */
    fun onVerificationVoicePopupClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_verification_voice_popup_ck", params)
    }

    /**
     * 语音验证中入口显示
     */
    fun onVerificationVoiceShow() {
        PubEventTracker.trackEventWithMap("fin_vip_verification_voice_sw", buildCommonParams())
    }


    /**
     * 登陆页面account recovery显示
     */
    fun onAccountRecoveryShow() {
        PubEventTracker.trackEventWithMap("fin_vip_account_recovery_sw", buildCommonParams())
    }

    /**
     * 登陆页面account recovery点击
     */
    fun onAccountRecoveryClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_account_recovery_ck", params)
    }

    /**
     * 调用 passport 接口
     */
    fun onCallPassportClick() {
        PubEventTracker.trackEventWithMap("fin_vip_call_pssport_bt", buildCommonParams())
    }

    /**
     * passport 接口调用结果
     */
    fun onPassportResult(result: String) {
        val params = buildCommonParams()
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_pssport_result_bt", params)
    }

    /**
     * 登陆页面account recovery按钮点击
     */
    fun onAccountRecoveryPull() {
        PubEventTracker.trackEventWithMap("fin_vip_account_recovery_pull_bt", buildCommonParams())
    }

    /**
     * 登陆页面account recovery按钮点击结果
     */
    fun onAccountRecoveryPullResult(result: String) {
        val params = buildCommonParams()
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_account_recovery_pull_result_bt", params)
    }

    /**
     * 多账号页 点击
     */
    fun onMultipleAccountClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_multiple_account_ck", params)
    }

    /**
     * 多账号页 显示
     */
    fun onMultipleAccountShow() {
        PubEventTracker.trackEventWithMap("fin_vip_multiple_account_sw", buildCommonParams())
    }

    /**
     * 多账号页 输入校验结果 (success, fail or error)
     */
    fun onMultipleAccountVerifyResult(result: String) {
        val params = buildCommonParams()
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_multiple_account_verify_result_bt", params)
    }

    /**
     * 确认弹窗 显示
     */
    fun onNoteEnsurePopupShow(pageType: String? = null) {
        val params = buildCommonParams()
        // page_type is added only when non-null, so a call without it produces an event with no
        // page_type key at all, rather than an empty one.
        if(pageType != null) params["page_type"] = pageType
        PubEventTracker.trackEventWithMap("fin_vip_note_ensure_popup_sw", params)
    }

    /**
     * 确认弹窗 点击
     */
    fun onNoteEnsurePopupClick(buttonName: String, pageType: String? = null) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        // Same optional page_type rule as the show event, so the click and show events of this
        // popup match when the caller omits it.
        if(pageType != null) params["page_type"] = pageType
        PubEventTracker.trackEventWithMap("fin_vip_note_ensure_popup_ck", params)
    }

    /**
     * 生物识别权限弹窗 显示
     */
    fun onAlterPopupShow() {
        val params = buildCommonParams()
        // The biometric popup, quick-login guide and quick-login disable events all hard-code
        // login_verify_type to "biometric", and callers cannot change it.
        params["login_verify_type"] = "biometric"
        PubEventTracker.trackEventWithMap("fin_fintechvip_loginalterpopup_sw", params)
    }

    /**
     * 生物识别权限弹窗 点击
     */
    fun onAlterPopupClick(button: String) {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        params["button_name"] = button
        PubEventTracker.trackEventWithMap("fin_fintechvip_loginalterpopup_ck", params)
    }

    /**
     * 生物识别登陆引导 快捷登陆开启 点击
     */
    fun onQuickLoginGuideClick(button: String) {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        params["button_name"] = button
        PubEventTracker.trackEventWithMap("fin_fintechvip_quickloginguide_ck", params)
    }

    /**
     * 生物识别登陆引导 快捷登陆开启 显示
     */
    fun onQuickLoginGuideShow() {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        PubEventTracker.trackEventWithMap("fin_fintechvip_quickloginguide_sw", params)
    }

    /**
     * 生物识别登陆引导 快捷登陆开启 启动
     */
    fun onQuickLoginGuideStart() {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        PubEventTracker.trackEventWithMap("fin_quickloginguide_start_bt", params)
    }

    /**
     * 生物识别登陆引导 快捷登陆开启 结束
     */
    fun onQuickLoginGuideResult(result: String) {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        // The outcome is sent under verify_result, as in the authentication SDK result event,
        // rather than under the result key that the other outcome events use.
        params["verify_result"] = result
        PubEventTracker.trackEventWithMap("fin_quickloginguide_result_bt", params)
    }


    /**
     * 生物识别登陆引导 快捷登陆不可用 不引导原因
     */
    fun onQuickLoginNotGuideReason() {
        val params = buildCommonParams()
        // reason is fixed to "notsupport". The method takes no argument, so no other reason can be
        // reported through it.
        params["reason"] = "notsupport"
        PubEventTracker.trackEventWithMap("fin_quicklogin_notguide_reason_bt", params)
    }

    /**
     * 一键登录是否可用请求结果
     */
    fun onQuickLoginAvailableResult(result: Int?) {
        val params = buildCommonParams()
        // result == 2 is false for null and for every other number, so only 2 leads select to the
        // "available" label. All other inputs, including a missing result, share "unavailable".
        params["quick_login_result"] = select(result == 2, "available", "unavailable")
        params["login_verify_type"] = "biometric"
        PubEventTracker.trackEventWithMap("fin_quicklogin_available_result_bt", params)
    }

    /**
     * 生物识别登陆引导 关闭快捷登陆 显示
     */
    fun onQuickLoginDisShow() {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        PubEventTracker.trackEventWithMap("fin_fintechvip_quicklogindis_sw", params)
    }

    /**
     * 生物识别登陆引导 关闭快捷登陆 关闭结果
     */
    fun onQuickLoginDisResult(result: String) {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        // The caller's outcome goes under close_result, a key used only by this event.
        params["close_result"] = result
        PubEventTracker.trackEventWithMap("fin_quicklogindis_result_bt", params)
    }

    /**
     * 生物识别登陆引导 关闭快捷登陆 点击
     */
    fun onQuickLoginDisClick(button: String) {
        val params = buildCommonParams()
        params["login_verify_type"] = "biometric"
        params["button_name"] = button
        PubEventTracker.trackEventWithMap("fin_fintechvip_quicklogindis_ck", params)
    }

    /**
     * 重新登录 点击
     */
    fun onReloginClick(button: String, scene: String) {
        val params = buildCommonParams()
        // Maps the scene to a verification type: "login" gives "biometric", "otp" gives "otp", and
        // any other scene, such as "pay", sends an empty string. The same mapping is repeated in
        // onReloginShow, so both must change together.
        params["login_verify_type"] = if (scene == "login") "biometric" else if (scene == "otp") "otp" else ""
        params["button_name"] = button
        PubEventTracker.trackEventWithMap("fin_fintechvip_relogin_ck", params)
    }

    /**
     * 重新登录 显示
     */
    fun onReloginShow(scene: String) {
        val params = buildCommonParams()
        params["login_verify_type"] = if (scene == "login") "biometric" else if (scene == "otp") "otp" else ""
        PubEventTracker.trackEventWithMap("fin_fintechvip_relogin_sw", params)
    }

    /**
     * 生物识别登陆引导 多种登陆入口展示 点击
     */
    fun onOtherLoginOptionClick(button: String, list: List<LoginTypeResp.LoginOption>?) {
        // A null option list skips the event entirely, so no click is reported. An empty list
        // still reports, with login_verify_type "[]".
        list ?: return
        val params = buildCommonParams()
        // Each option's loginType becomes a label, and the list is flattened with List.toString:
        // types 0 and 2 give "[otp, biometric]". Unrecognised types become empty entries, so types
        // 0 and 5 give "[otp, ]". The order follows the input list.
        params["login_verify_type"] = list.map {
            when (it.loginType) {
                0 -> "otp"
                1 -> "password"
                2 -> "biometric"
                else -> ""
            }
        }.toString()
        params["button_name"] = button
        PubEventTracker.trackEventWithMap("fin_fintechvip_loginotheropt_ck", params)
    }

    /**
     * 生物识别登陆引导 多种登陆入口展示 显示
     */
    fun onOtherLoginOptionShow(list: List<LoginTypeResp.LoginOption>?) {
        // Same null and label rules as onOtherLoginOptionClick. The when block is duplicated, so a
        // new login type must be added in both places.
        list ?: return
        val params = buildCommonParams()
        params["login_verify_type"] = list.map {
            when (it.loginType) {
                0 -> "otp"
                1 -> "password"
                2 -> "biometric"
                else -> ""
            }
        }.toString()
        PubEventTracker.trackEventWithMap("fin_fintechvip_loginotheropt_sw", params)
    }


    /**
     * 忘记手机号弹窗类型
     */
    fun onPhoneRetrievePopupType() {
        // Carries only the common parameters; no popup-specific key is added.
        val params = buildCommonParams()
        PubEventTracker.trackEventWithMap("fin_vip_phone_retrieve_popup_typ", params)
    }

    /**
     * 忘记手机号弹窗显示
     */
    fun onPhoneRetrievePopupShow() {
        val params = buildCommonParams()
        PubEventTracker.trackEventWithMap("fin_vip_phone_retrieve_popup_sw", params)
    }

    /**
     * 点击
     * 忘记手机号弹窗
     */
    fun onPhoneRetrievePopupClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_phone_retrieve_popup_ck", params)
    }

    /**
     * 忘记手机号弹窗结果
     */
    fun onPhoneRetrievePopupResult(result: String) {
        val params = buildCommonParams()
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_phone_retrieve_popup_bt", params)
    }

    /**
     * 忘记手机号等待状态
     */
    fun onPhoneRetrieveWaitType() {
        // Like onPhoneRetrievePopupType, it sends only the common parameters.
        val params = buildCommonParams()
        PubEventTracker.trackEventWithMap("fin_vip_phone_retrieve_wait_typ", params)
    }

    /**
     * 首登首页显示
     */
    fun onFirstLoginHomeShow() {
        val params = buildCommonParams()

        // is_phonenumber is "N" only when both the temporary phone number and the stored session
        // phone number equal the empty string. If either is non-empty, for example a stored number
        // with no temporary one, it is "Y".
        params["is_phonenumber"] = if (Membership.application.tempPhoneNumber == "" && MembershipSessionStore.getPhoneNumber() == "") "N" else "Y"
        PubEventTracker.trackEventWithMap("fin_vip_first_login_home_sw", params)
    }

    /**
     * 首登首页按钮点击
     */
    fun onFirstLoginHomeClick(name: String, isSelect: Boolean?) {
        val params = buildCommonParams()
        params["button_name"] = name
        // A null isSelect becomes an empty string; otherwise Boolean.toString gives "true" or
        // "false".
        params["is_select"] = isSelect?.toString() ?: ""
        PubEventTracker.trackEventWithMap("fin_vip_first_login_home_ck", params)
    }

    /**
     * 首登首页输入首个字符时上报
     */
    fun onFirstLoginHomeType(original: String) {
        // Fires only when the text is exactly one character long, so "5" reports but "58" does
        // not. Pasting several characters at once never reports, and a later call with the text
        // cut back to one character reports again.
        if (original.length != 1) return
        val params = buildCommonParams()
        PubEventTracker.trackEventWithMap("fin_vip_first_login_home_typ", params)
    }

    /**
     * 人脸验证弹窗调用按钮点击
     */
    fun onVerificationFacePull() {
        val params = buildCommonParams()
        PubEventTracker.trackEventWithMap("fin_vip_verification_face_pull_bt", params)
    }

    /**
     * 人脸验证结果
     */
    fun onVerificationFaceResult(result: String) {
        val params = buildCommonParams()
        params["result"] = result
        PubEventTracker.trackEventWithMap("fin_vip_verification_face_result_bt", params)
    }

    /**
     * 首登首页挽留弹窗显示
     */
    fun onRetentionPopupShow(type: String) {
        val params = buildCommonParams()
        // contract_type comes from the caller on the show event, while the click event of this
        // popup sends button_name with no contract_type.
        params["contract_type"] = type
        PubEventTracker.trackEventWithMap("fin_vip_first_login_retention_popup_sw", params)
    }

    /**
     * 首登首页合同挽留弹窗点击
     */
    fun onRetentionPopupClick(name: String) {
        val params = buildCommonParams()
        params["button_name"] = name
        PubEventTracker.trackEventWithMap("fin_vip_first_login_retention_popup_ck", params)
    }

    /**
     * 首登页合同显示
     */
    fun onFirstLoginContractShow(type: String) {
        val params = buildCommonParams()
        params["contract_type"] = type
        // The contract show and click events both carry the caller's contract_type, and the click
        // event adds button_name.
        PubEventTracker.trackEventWithMap("fin_vip_first_login_contract_sw", params)
    }

    /**
     * 首登页合同点击
     */
    fun onFirstLoginContractClick(type: String, name: String) {
        val params = buildCommonParams()
        params["contract_type"] = type
        params["button_name"] = name
        PubEventTracker.trackEventWithMap("fin_vip_first_login_contract_ck", params)
    }

    /**
     * 验证阻断提示显示
     */
    fun onVerificationBlockShow(formatMsg: String?) {
        val params = buildCommonParams()
        // A null message is sent as an empty string, so format_msg is always present.
        params["format_msg"] = formatMsg ?: ""
        PubEventTracker.trackEventWithMap("fin_vip_verification_block_sw", params)
    }

    /**
     * 账号授权登录弹窗点击
     */
    fun onAuthorizeLoginPopupClick(buttonName: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        PubEventTracker.trackEventWithMap("fin_vip_authorize_login_popup_ck", params)
    }

    /**
     * 账号授权登录弹窗显示
     */
    fun onAuthorizeLoginPopupShow() {
        PubEventTracker.trackEventWithMap("fin_vip_authorize_login_popup_sw", buildCommonParams())
    }

    /**
     * 账号授权登录调起
     */
    fun onAuthorizeLoginPull(loginProcess: String) {
        val params = buildCommonParams()
        // login_process comes from the caller here, whereas onOtpVerifyStart always sends
        // "global".
        params["login_process"] = loginProcess
        PubEventTracker.trackEventWithMap("fin_vip_authorize_login_pull_bt", params)
    }

    /**
     * 账号授权登录结果
     */
    fun onAuthorizeLoginResult(result: String, loginProcess: String) {
        val params = buildCommonParams()
        params["result"] = result
        params["login_process"] = loginProcess
        PubEventTracker.trackEventWithMap("fin_vip_authorize_login_result_bt", params)
    }

    /**
     * 授权登陆失败弹窗点击
     */
    fun onAuthorizeLoginPopupFailClick(buttonName: String, pageTitle: String) {
        val params = buildCommonParams()
        params["button_name"] = buttonName
        params["page_title"] = pageTitle
        PubEventTracker.trackEventWithMap("fin_vip_authorize_login_popup_fail_ck", params)
    }

    /**
     * 授权登陆失败弹窗显示
     */
    fun onAuthorizeLoginPopupFailShow(pageTitle: String) {
        val params = buildCommonParams()
        params["page_title"] = pageTitle
        PubEventTracker.trackEventWithMap("fin_vip_authorize_login_popup_fail_sw", params)
    }

    /**
     * 风控返回审核失败弹窗显示
     */
    fun onLoginErrorShow(pageTitle: String, isSuccess: Int) {
        val params = buildCommonParams()
        params["page_title"] = pageTitle
        // isSuccess is stored as an Int, so it is sent as a number, while page_title is text.
        params["is_success"] = isSuccess
        PubEventTracker.trackEventWithMap("fin_fintech_vip_login_error_sw", params)
    }

    /**
     * 风控返回审核失败弹窗点击
     */
    fun onLoginErrorClick(pageTitle: String, buttonTitle: String, isSuccess: Int, pageType: String) {
        val params = buildCommonParams()
        // The button goes under button_title rather than button_name. The event also adds
        // page_type, which the matching show event does not send.
        params["button_title"] = buttonTitle
        params["page_title"] = pageTitle
        params["is_success"] = isSuccess
        params["page_type"] = pageType
        PubEventTracker.trackEventWithMap("fin_fintech_vip_login_error_ck", params)
    }

    /**
     * 验证 SDK 调起
     *
     * actionType: 风控动作标识
     */
    fun onAuthenticationSdkStart(actionType: Int) {
        val params = buildCommonParams()
        // NONE_VERIFY_ACTION 不上报 action_type
        if (actionType != ActionType.NONE_VERIFY_ACTION.value) {
            params["action_type"] = actionType
        }
        params["login_verify_type"] = "biometric"
        PubEventTracker.trackEventWithMap("fin_authentication_sdk_start_bt", params)
    }

    /**
     * 验证 SDK 返回结果
     * * actionType: 风控动作标识
     */
    fun onAuthenticationSdkResult(actionType: Int, verifyResult: String, errorCode: String, errorMsg: String) {
        val params = buildCommonParams()
        // Applies the same NONE_VERIFY_ACTION exclusion as onAuthenticationSdkStart, so the start
        // and result events of a no-action flow both lack action_type. Otherwise, action_type
        // stays a number.
        if (actionType != ActionType.NONE_VERIFY_ACTION.value) {
            params["action_type"] = actionType
        }
        params["login_verify_type"] = "biometric"
        params["verify_result"] = verifyResult
        // errorCode and errorMsg are non-null parameters that are always written, so every result
        // event carries both keys, including on success.
        params["error_code"] = errorCode
        params["error_msg"] = errorMsg
        PubEventTracker.trackEventWithMap("fin_authentication_sdk_result_bt", params)
    }

    /**
     * OTP 验证开始
     */
    fun onOtpVerifyStart(codeType: Int) {
        val params = buildCommonParams()
        // Only CodeType.SMS.value maps to "message"; every other code, including values outside
        // CodeType, is reported as "voice". login_process is fixed to "global".
        params["code_type"] = if (codeType == CodeType.SMS.value) "message" else "voice"
        params["login_process"] = "global"
        PubEventTracker.trackEventWithMap("fin_otp_verify_start_bt", params)
    }



    /**
     * 通用埋点，附加自定义参数
     */
    fun trackEvent(eventId: String, map: Map<String, String>?) {
        // Caller entries are copied after the common ones, so a key such as "scene" in map
        // replaces the common scene value. A null map sends only the common parameters.
        val params = buildCommonParams()
        if (map != null) {
            for (key in map.keys) {
                val value: String? = map[key]
                // Entries whose lookup yields null are skipped, so they neither add a key nor
                // erase a common one.
                if (value != null) {
                    params[key] = value
                }
            }
        }
        PubEventTracker.trackEventWithMap(eventId, params)
    }

}
