/*
 * Declares the membership backend endpoints as an annotated RPC interface. Each method binds one
 * path and HTTP verb, serializes a caller-built body map with Gson, and deserializes the reply
 * into its own typed response. The parsed response reaches the caller through the callback on the
 * main thread. Interceptors and the connect timeout declared on the interface cover every method,
 * so a new endpoint needs only another annotated method. Related endpoints share path prefixes and
 * sometimes a response type, so editing one of those types affects every method that names it.
 */
package membership.api

import com.didi.global.fintech.membership.net.interceptors.MembershipInterceptor
import com.didi.payment.base.interceptor.RequestMonitorInterceptor
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.AppealRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.AppealResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CancelRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CaptchaResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CellChangeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CellRemindResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CodeTypeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FacePageResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FaceSessionIdResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.FinNativeSignInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.LoginTypeResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordCheckResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordForgetWhileLoggedInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordForgetWhileLoggedOutResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordResetResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.PasswordSetResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.RetrieveResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SaveCellResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignInSourcesResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.SignOffResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.TaskFinishResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.UserCancelResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.VerifyCaptchaResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthApplyResp
import com.didi.global.fintech.membership.net.membershipResp.p2Resp.biometric.BMAuthOperateResultResp
import com.didichuxing.foundation.gson.GsonDeserializer
import com.didichuxing.foundation.gson.GsonSerializer
import com.didichuxing.foundation.rpc.RpcCallbacks
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcannotation.BodyParameter
import rpcannotation.Deserialization
import rpcannotation.HeaderParameter
import rpcannotation.Interception
import rpcannotation.Path
import rpcannotation.Serialization
import rpcannotation.TargetThread
import rpcannotation.Timeout
import rpcannotation.Get
import rpcannotation.Post

/**
 * Both interceptors and the connectTimeout of 30000 are declared once here and apply to every
 * method below. Extending RpcCallbacks ties the interface to that library's callback types.
 */
@Interception(RequestMonitorInterceptor::class, MembershipInterceptor::class)
@Timeout(connectTimeout = 30000)
interface MembershipApi : RpcCallbacks {

    /**
     * Requests a captcha under the code path, parsed into CaptchaResp. Checking it is a separate
     * call, verifyCaptcha, with its own VerifyCaptchaResp.
     */
    @Path(value = "/hermes/api/code/v0/getCaptcha")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getCaptcha(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CaptchaResp>
    ): Any

    /**
     * Starts an authorization apply and parses BMAuthApplyResp. queryApplyResult and
     * cancelAuthorizationApply sit under the same apply path but both parse
     * BMAuthOperateResultResp instead.
     */
    @Path(value = "/hermes/api/v0/user/authorization/apply")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun applyAuthorization(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<BMAuthApplyResp>
    ): Any

    /**
     * One of five password endpoints (check, set, reset and two forget variants), each parsed into
     * its own response type, so changes to one reply shape stay local to that method.
     */
    @Path(value = "/hermes/api/v0/password/reset")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun resetPassword(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<PasswordResetResp>
    ): Any

    /**
     * Fetches face page data as FacePageResp. getFaceSessionId shares the face path but returns a
     * separate FaceSessionIdResp, so the two replies cannot be swapped.
     */
    @Path(value = "/hermes/api/v0/user/face/page")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getFacePage(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<FacePageResp>
    ): Any

    /**
     * The cell reminder and changeCell share the cell path and the same argument shape: body map,
     * caller headers and a main-thread callback.
     */
    @Path(value = "/hermes/api/v0/cell/remind")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun remindCell(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CellRemindResp>
    ): Any

    /**
     * Sits under the task path next to saveCell; it parses TaskFinishResp, which no other method
     * here uses.
     */
    @Path(value = "/hermes/api/v0/task/finish")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun finishTask(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<TaskFinishResp>
    ): Any

    /**
     * Reminder step for user cancellation, parsed as CancelRemindResp. The cancellation itself is
     * cancelUser, which parses UserCancelResp on a sibling path.
     */
    @Path(value = "/hermes/api/v0/user/cancel/remind")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun remindUserCancel(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CancelRemindResp>
    ): Any

    /**
     * Although it only fetches a list, it is declared as a JSON POST like the others, so callers
     * still supply both a body map and a header map.
     */
    @Path(value = "/hermes/api/v0/user/getCountryList")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getCountryList(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CountryListResp>
    ): Any

    /**
     * Reads the result of an authorization apply. It shares BMAuthOperateResultResp with
     * cancelAuthorizationApply, so changing that type affects both calls.
     */
    @Path(value = "/hermes/api/v0/user/authorization/query/applyResult")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun queryApplyResult(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<BMAuthOperateResultResp>
    ): Any

    /**
     * Submits an appeal, parsed as AppealResp. remindAppeal on the appeal/remind sub-path returns
     * a different AppealRemindResp.
     */
    @Path(value = "/hermes/api/v0/appeal")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun submitAppeal(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<AppealResp>
    ): Any

    /**
     * Lives under the login path with getLoginType, signIn and signInNative. All four are JSON
     * POSTs with caller-built headers.
     */
    @Path(value = "/hermes/api/login/v0/sources")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getSignInSources(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<SignInSourcesResp>
    ): Any

    /**
     * Performs the user cancellation, parsed as UserCancelResp, on the path that remindUserCancel
     * extends with a remind segment.
     */
    @Path(value = "/hermes/api/v0/user/cancel")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun cancelUser(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<UserCancelResp>
    ): Any

    /**
     * Lives under the task path rather than the cell path used by remindCell and changeCell, even
     * though it deals with a cell value.
     */
    @Path(value = "/hermes/api/v0/task/saveCell")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun saveCell(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<SaveCellResp>
    ): Any

    /**
     * Changes the cell under the cell path and parses CellChangeResp, separate from the reminder's
     * CellRemindResp.
     */
    @Path(value = "/hermes/api/v0/cell/change")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun changeCell(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CellChangeResp>
    ): Any

    /**
     * The method name and the last path segment differ, so match on the path, not the name, when
     * tracing requests.
     */
    @Path(value = "/hermes/api/login/v0/gateKeeper")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getLoginType(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<LoginTypeResp>
    ): Any

    /**
     * Differs from signIn only in path and in response type, FinNativeSignInResp instead of
     * SignInResp; the arguments are identical.
     */
    @Path(value = "/hermes/api/login/v0/fintechNative/signIn")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun signInNative(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<FinNativeSignInResp>
    ): Any

    /**
     * The logged-out and logged-in forget variants use different paths and response types, so
     * callers choose one by the user's login state.
     */
    @Path(value = "/hermes/api/v0/password/forgetWhileLoggedOut")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun forgetPasswordLoggedOut(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<PasswordForgetWhileLoggedOutResp>
    ): Any

    /**
     * Checks a captcha on the code path and parses VerifyCaptchaResp, separate from getCaptcha's
     * CaptchaResp.
     */
    @Path(value = "/hermes/api/code/v0/verifyCaptcha")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun verifyCaptcha(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<VerifyCaptchaResp>
    ): Any

    /**
     * The only GET here and the only method without a header-map parameter, so callers cannot pass
     * per-call headers. Its body map is still handed to GsonSerializer.
     */
    @Path(value = "/hermes/api/v0/user/signOff")
    @Get
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun signOff(
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<SignOffResp>
    ): Any

    /**
     * Returns the same RetrieveResp as retrieveUser, so the reminder and the retrieval parse one
     * reply shape and a change to it affects both.
     */
    @Path(value = "/hermes/api/v0/user/retrieve/remind")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun remindRetrieve(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<RetrieveResp>
    ): Any

    /**
     * The method name does not match the last path segment, and the reply is parsed as
     * CodeTypeResp under the code path.
     */
    @Path(value = "/hermes/api/code/v0/codeMT")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getCodeType(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<CodeTypeResp>
    ): Any

    /**
     * Cancels an authorization apply. It shares its response type with queryApplyResult, so
     * callers reading either reply handle the same fields.
     */
    @Path(value = "/hermes/api/v0/user/authorization/apply/cancel")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun cancelAuthorizationApply(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<BMAuthOperateResultResp>
    ): Any

    /**
     * The appeal reminder, parsed as AppealRemindResp, on a sub-path of submitAppeal's path.
     */
    @Path(value = "/hermes/api/v0/appeal/remind")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun remindAppeal(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<AppealRemindResp>
    ): Any

    /**
     * Checks a password and parses PasswordCheckResp; it sits beside set, reset and the forget
     * variants under the password path.
     */
    @Path(value = "/hermes/api/v0/password/check")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun checkPassword(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<PasswordCheckResp>
    ): Any

    /**
     * Retrieves the user and parses RetrieveResp, the same type remindRetrieve uses.
     */
    @Path(value = "/hermes/api/v0/user/retrieve")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun retrieveUser(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<RetrieveResp>
    ): Any

    /**
     * Sets a password and parses PasswordSetResp, distinct from resetPassword's PasswordResetResp
     * even though both sit under the password path.
     */
    @Path(value = "/hermes/api/v0/password/set")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun setPassword(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<PasswordSetResp>
    ): Any

    /**
     * The plain sign-in under the login path, parsed as SignInResp; signInNative is the variant on
     * the fintechNative sub-path.
     */
    @Path(value = "/hermes/api/login/v0/signIn")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun signIn(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<SignInResp>
    ): Any

    /**
     * Fetches a face session id, parsed as FaceSessionIdResp, under the same face path as
     * getFacePage.
     */
    @Path(value = "/hermes/api/v0/user/face/getSessionId")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun getFaceSessionId(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<FaceSessionIdResp>
    ): Any

    /**
     * Forget-password variant for a logged-in user, parsed as PasswordForgetWhileLoggedInResp.
     * Like every method here except signOff, it takes a caller-built header map and delivers its
     * callback on the main thread.
     */
    @Path(value = "/hermes/api/v0/password/forgetWhileLoggedIn")
    @Post(contentType = "application/json")
    @Serialization(GsonSerializer::class)
    @Deserialization(GsonDeserializer::class)
    fun forgetPasswordLoggedIn(
            @HeaderParameter("") header: Map<String, Any?>,
            @BodyParameter("") body: Map<String, Any?>,
            @TargetThread(ThreadType.MAIN) callback: RpcCallbacks.RpcCallback<PasswordForgetWhileLoggedInResp>
    ): Any

}
