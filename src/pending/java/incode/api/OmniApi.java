/*
 * Declares the remote calls of a session. Each method pairs either a relative path or a
 * caller-supplied url with annotated parameters and returns an l wrapping b0_2; putToUrl is the
 * exception and yields l<Void>. Almost every method passes hardwareId under the same @i name, and
 * payloads travel as a z_2 parameter marked @a_2. The interface holds no state, so any order of
 * calls is set by the callers.
 */
package incode.api;

import io.reactivex.l;

import k10.a_2;
import k10.f_2;
import k10.i;
import k10.o_2;
import k10.p_2;
import k10.s_2;
import k10.t_2;
import k10.y_2;

import okhttp3.b0_2;
import okhttp3.z_2;

public interface OmniApi {

    @o_2("liveness-stat")
    l<b0_2> postLivenessStat(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @p_2("liveness-stat/{statId}")
    l<b0_2> putLivenessStat(@i("X-Incode-Hardware-Id") String hardwareId, @s_2("statId") String statId, @a_2 z_2 body);

    @o_2("omni/add/curp/v2")
    l<b0_2> addCurpV2(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @f_2("omni/get/id-summary")
    l<b0_2> getIdSummary(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2
    l<b0_2> postToUrlWithId(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body, @i("internal_request_id") int requestId);

    @f_2
    l<b0_2> getFromUrl(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/add/qr-code-text")
    l<b0_2> addQrCodeText(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/add/device-fingerprint")
    l<b0_2> addDeviceFingerprint(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/add/event")
    l<b0_2> addEvent(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/add/face")
    l<b0_2> addFace(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("imageType") String imageType, @a_2 z_2 body);

    @o_2("omni/add/signature")
    l<b0_2> addSignature(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/videoselfie/compare-id/v2")
    l<b0_2> compareIdVideoSelfieV2(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/add/curp")
    l<b0_2> addCurp(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/videoselfie/compare-id/encrypted")
    l<b0_2> compareIdVideoSelfieEncrypted(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @f_2("omni/get/score")
    l<b0_2> getScore(@i("X-Incode-Hardware-Id") String hardwareId);

    @f_2("omni/get/medical-ocr-data")
    l<b0_2> getMedicalOcrData(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/add/document")
    l<b0_2> addDocument(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("type") String type, @t_2("format") String format, @t_2("subtype") String subtype, @a_2 z_2 body, @i("internal_request_id") int requestId);

    @o_2("omni/add/user-consent")
    l<b0_2> addUserConsent(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @p_2("omni/update")
    l<b0_2> updateOmni(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    /**
     * getRegions, startOmni, identifyOneToN and identifyOneToOne are the fixed-path calls that
     * take no hardwareId parameter.
     */
    @f_2("omni/getRegions")
    l<b0_2> getRegions();

    /**
     * This path starts with "/" while most here don't, so keep each path exactly as written when
     * editing.
     */
    @o_2("/omni/oneToN/identify")
    l<b0_2> identifyOneToN(@a_2 z_2 body);

    @o_2
    l<b0_2> postToUrlWithHardwareId(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/add/document/encrypted")
    l<b0_2> addEncryptedDocument(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("type") String type, @t_2("format") String format, @t_2("title") String title, @a_2 z_2 body, @i("internal_request_id") int requestId);

    @o_2("omni/add/phone")
    l<b0_2> addPhone(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/add/name")
    l<b0_2> addName(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/add/email")
    l<b0_2> addEmail(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @f_2("/omni/get/payment-proof-info")
    l<b0_2> getPaymentProofInfo(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2
    l<b0_2> postToUrlOnlyFront(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body, @t_2("onlyFront") boolean onlyFront, @i("internal_request_id") int requestId);

    @f_2("omni/finish-status")
    l<b0_2> getFinishStatus(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/process/face")
    l<b0_2> processFace(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("imageType") String imageType);

    @o_2("omni/process/government-validation")
    l<b0_2> processGovernmentValidation(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/videoselfie/compare-ocr/encrypted")
    l<b0_2> compareOcrEncrypted(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/process/approve")
    l<b0_2> processApprove(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("interviewId") String interviewId);

    @o_2("omni/get/report")
    l<b0_2> getReport(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    /**
     * numberOfQuestions and returnVoiceConsentQuestion are primitives, so callers can't pass null
     * for either.
     */
    @f_2("omni/get/questionAndAnswer")
    l<b0_2> getQuestionAndAnswer(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("numberOfQuestions") int numberOfQuestions, @t_2("returnVoiceConsentQuestion") boolean returnVoiceConsentQuestion);

    /**
     * Shares its path, annotation and parameters with updateOmni, so both methods describe the
     * same request.
     */
    @p_2("omni/update")
    l<b0_2> updateOmniRequest(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @f_2("omni/code/generate")
    l<b0_2> generateCode(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/session/attachFlow")
    l<b0_2> attachFlow(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @f_2("/omni/consents")
    l<b0_2> getConsents(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("regulationType") String regulationType, @t_2("language") String language, @t_2("type") String type);

    @o_2("omni/add/geolocation")
    l<b0_2> addGeolocation(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @f_2("omni/flow/onboarding")
    l<b0_2> getOnboardingFlow(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/start")
    l<b0_2> startOmni(@a_2 z_2 body);

    @f_2("omni/generateVideoSelfieUrl")
    l<b0_2> generateVideoSelfieUrl(@i("X-Incode-Hardware-Id") String hardwareId);

    /**
     * Has the same shape as postToUrlWithId.
     */
    @o_2
    l<b0_2> postToUrlWithIdAndBody(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body, @i("internal_request_id") int requestId);

    /**
     * The only url-based call without hardwareId, and the only one whose stream carries Void.
     */
    @p_2
    l<Void> putToUrl(@y_2 String url, @a_2 z_2 body);

    /**
     * Uses the same path as addFace but sends no imageType value.
     */
    @o_2("omni/add/face")
    l<b0_2> addFaceWithBody(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("/omni/validation-archive")
    l<b0_2> getValidationArchive(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/process/imss")
    l<b0_2> processImss(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/process/watchlist")
    l<b0_2> processWatchlist(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2
    l<b0_2> postToUrlNoParams(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    /**
     * Its annotations and parameters are identical to those of postToUrlOnlyFront.
     */
    @o_2
    l<b0_2> postToUrlWithOptions(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body, @t_2("onlyFront") boolean onlyFront, @i("internal_request_id") int requestId);

    @f_2("omni/get/postprocess/isfinished")
    l<b0_2> getPostprocessIsFinished(@i("X-Incode-Hardware-Id") String hardwareId);

    @o_2("omni/process/address")
    l<b0_2> processAddress(@i("X-Incode-Hardware-Id") String hardwareId);

    @f_2("omni/generateSessionRecordingUploadUrl")
    l<b0_2> generateSessionRecordingUploadUrl(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("type") String type);

    @f_2("omni/flow/get-all")
    l<b0_2> getAllFlows(@i("X-Incode-Hardware-Id") String hardwareId);

    @f_2("omni/get/face-template")
    l<b0_2> getFaceTemplate(@i("X-Incode-Hardware-Id") String hardwareId, @t_2("type") String type, @t_2("origin") String origin, @t_2("id") String id);

    @f_2("omni/flow/{id}")
    l<b0_2> getFlowById(@i("X-Incode-Hardware-Id") String hardwareId, @s_2("id") String id);

    @o_2("/omni/process/payment-proof")
    l<b0_2> processPaymentProof(@i("X-Incode-Hardware-Id") String hardwareId);

    /**
     * Its annotations and parameters are identical to those of postToUrlNoParams.
     */
    @o_2
    l<b0_2> postToUrlWithBody(@y_2 String url, @i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    /**
     * The path string embeds audioOnly=true, so every call through this method carries that fixed
     * value.
     */
    @o_2("omni/add/speech?audioOnly=true")
    l<b0_2> addSpeechAudioOnly(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("/omni/consents/submit")
    l<b0_2> submitConsents(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/videoselfie/compare-ocr/v2")
    l<b0_2> compareOcrV2(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    @o_2("omni/code/verify")
    l<b0_2> verifyCode(@i("X-Incode-Hardware-Id") String hardwareId, @a_2 z_2 body);

    /**
     * Unlike identifyOneToN, the path has no leading slash; both calls take only a z_2 body.
     */
    @o_2("omni/1to1/identify")
    l<b0_2> identifyOneToOne(@a_2 z_2 body);
}
