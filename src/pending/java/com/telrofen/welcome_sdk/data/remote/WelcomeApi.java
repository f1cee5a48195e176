/*
 * Declares the SDK's remote calls as one interface. Each method takes its request values as plain
 * arguments and returns an l typed with a response bean from the beans package. The exceptions are
 * uploadFile, which returns a raw l, and getResponseBody, which wraps an OkHttp ResponseBody.
 * Every method except createSession and fetchRegions takes a token as its first argument. Several
 * upload methods also take an UploadProgress.UploadListener so a caller can follow the transfer.
 */
package com.telrofen.welcome_sdk.data.remote;

import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.EventData;
import com.telrofen.welcome_sdk.data.ImageType;
import com.telrofen.welcome_sdk.data.local.ImageKind;
import com.telrofen.welcome_sdk.data.remote.beans.AccessToken;
import com.telrofen.welcome_sdk.data.remote.beans.BooleanBean;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureData;
import com.telrofen.welcome_sdk.data.remote.beans.ConfigData;
import com.telrofen.welcome_sdk.data.remote.beans.ConsentResponse;
import com.telrofen.welcome_sdk.data.remote.beans.Flow;
import com.telrofen.welcome_sdk.data.remote.beans.FlowInfo;
import com.telrofen.welcome_sdk.data.remote.beans.FlowState;
import com.telrofen.welcome_sdk.data.remote.beans.IntBean;
import com.telrofen.welcome_sdk.data.remote.beans.ItemList;
import com.telrofen.welcome_sdk.data.remote.beans.ItemsResponse;
import com.telrofen.welcome_sdk.data.remote.beans.JsonPayload;
import com.telrofen.welcome_sdk.data.remote.beans.LimitsData;
import com.telrofen.welcome_sdk.data.remote.beans.LocationInfo;
import com.telrofen.welcome_sdk.data.remote.beans.MetricsResponse;
import com.telrofen.welcome_sdk.data.remote.beans.OtpInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ProfileInfo;
import com.telrofen.welcome_sdk.data.remote.beans.RecordData;
import com.telrofen.welcome_sdk.data.remote.beans.RegionListBean;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurp;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddCurpV2;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.ScoreInfo;
import com.telrofen.welcome_sdk.data.remote.beans.SessionInfo;
import com.telrofen.welcome_sdk.data.remote.beans.SessionState;
import com.telrofen.welcome_sdk.data.remote.beans.SettingsInfo;
import com.telrofen.welcome_sdk.data.remote.beans.SignatureResult;
import com.telrofen.welcome_sdk.data.remote.beans.StringBean;
import com.telrofen.welcome_sdk.data.remote.beans.StringFieldBean;
import com.telrofen.welcome_sdk.data.remote.beans.StringValueBean;
import com.telrofen.welcome_sdk.data.remote.beans.UserProfile;
import com.telrofen.welcome_sdk.data.remote.beans.VerificationResults;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import io.reactivex.l;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Network calls of the SDK.
 */
public interface WelcomeApi {

    /**
     * Sends coordinates as doubles along with a hardware id and name, birth and address fields,
     * all as strings in the order shown.
     */
    l<StringFieldBean> submitVerification(String token, double latitude, double longitude, String hardwareId,
                                          String first, String last, String birth, String street, String number,
                                          String city, String state, String postal);

    /**
     * Unlike the other uploads, this one declares no type argument for its result, so callers get
     * an untyped l.
     */
    l uploadFile(String token, File file);

    l<ResponseSuccess> sendPreview(String token, String secret);

    l<ItemsResponse> getItems(String token, String value);

    /**
     * This overload takes an ImageKind; the one further down has the same arguments without it,
     * and both return CaptureData.
     */
    l<CaptureData> uploadImage(String token, File file, UploadProgress.UploadListener listener, int size,
                               ImageKind kind, boolean flag);

    /**
     * The image is passed as a String together with a hardware id; faceLoginWithData passes
     * FaceProcessingUtils.DetectionData in its place and returns the same ResponseFaceLogin.
     */
    l<ResponseFaceLogin> faceLogin(String token, String image, String hardwareId, boolean saveData,
                                   String expectedDocType);

    l<ResponseSuccess> setFlag(String token, boolean flag);

    l<OtpInfo> requestOtp(String token, String value);

    /**
     * Shares MetricsResponse and the dtime-plus-float-map shape with sendMetrics, which adds a
     * boolean status.
     */
    l<MetricsResponse> sendScores(String token, String dtime, Map<String, Float> params);

    l<ResponseSuccess> verifyCode(String token, String code);

    l<ResponseSuccess> updateStatus(String token, boolean doSkip);

    l<LimitsData> getLimits(String token, String value);

    l<ResponseMedicalDoc> fetchMedicalDoc(String token);

    l<AccessToken> getAccessToken(String token, boolean flag);

    /**
     * Takes the same street, number, city and postal strings that submitVerification also sends.
     */
    l<ResponseSuccess> submitAddress(String token, String street, String number, String city, String postal);

    /**
     * updateFlow, cancelFlow, confirmFlow, fetchFlowResult and getFlow each take a single flowId
     * string, while attachFlow takes a list of them.
     */
    l<ResponseSuccess> updateFlow(String token, boolean flag, String flowId);

    /**
     * Has the same arguments and return type as fetchOcrResult.
     */
    l<JsonPayload> fetchResult(String token, boolean saveData);

    l<ResponseSuccess> cancelFlow(String token, String flowId);

    l<ProfileInfo> fetchFlowResult(String token, String flowId);

    l<CaptureData> uploadImage(String token, File file, UploadProgress.UploadListener listener, int size,
                               boolean flag);

    /**
     * The detection box arrives as four separate floats, followed by the DetectionData, a hardware
     * id and one more string.
     */
    l<ResponseSuccess> sendFaceDetection(String token, float x, float y, float width, float height,
                                         FaceProcessingUtils.DetectionData detectionData, String hardwareId,
                                         String value);

    /**
     * Takes only the curp; addCurpV2 adds country code, phone, override token, reference id and an
     * extra string, and returns a separate response type.
     */
    l<ResponseAddCurp> addCurp(String token, String curp);

    /**
     * All consent ids travel in one String rather than a list.
     */
    l<ResponseSuccess> updateConsent(String token, String ids, boolean approve);

    l<ResponseSuccess> deleteImage(String token, String index);

    l<ResponseSuccess> submitForm(String token, String name, String data, boolean fromEdits);

    l<ResponseSuccess> confirmFlow(String token, String flowId);

    l<FlowInfo> getFlowInfo(String token);

    l<ResponseAttachFlow> attachFlow(String token, List<String> flows);

    l<StringValueBean> getDeviceInfo(String token);

    l<SessionState> getSessionToken(String token);

    l<ConfigData> getConfig(String token);

    /**
     * Unlike most calls, this one takes no session token: it uses a hardware id and a short token,
     * plus a string map of body values and a bgCheck string.
     */
    l<ProfileInfo> createSession(String hardwareId, String shortToken, String value, Map<String, String> body,
                                 String bgCheck);

    /**
     * Takes an accessToken in addition to the leading token, as getDetails does.
     */
    l<ItemList> fetchUserInfo(String token, String accessToken);

    /**
     * Pairs a DocumentType with the file and a hardware id; unlike uploadImage it returns
     * ResponseSuccess rather than CaptureData.
     */
    l<ResponseSuccess> uploadDocument(String token, DocumentType type, File file, String hardwareId,
                                      UploadProgress.UploadListener listener, int size);

    l<SettingsInfo> getSettings(String token, int size, boolean flag);

    l<StringBean> uploadSignature(String token, String stage, File file);

    l<IntBean> fetchDocument(String token);

    l<ResponseSuccess> updateProfile(String token, String json);

    l<LocationInfo> getLocation(String token, String firstValue, String secondValue, String thirdValue);

    /**
     * Sends a content type string, a map with Object values and an EventData in one call.
     */
    l<ResponseSuccess> sendEvent(String token, String contentType, Map<String, Object> params, EventData data);

    l<UserProfile> getUserProfile(String token);

    l<ResponseSuccess> deleteSession(String token, String hardwareId);

    l<FlowState> getFlowState(String token);

    l<JsonPayload> fetchOcrResult(String token, boolean saveData);

    l<ResponseBody> getResponseBody(String token);

    /**
     * Takes a progress listener but, unlike the image and document uploads, no size argument.
     */
    l<ResponseSuccess> uploadVideo(String token, File file, UploadProgress.UploadListener listener);

    l<SessionInfo> getSessionInfo(String token);

    l<ResponseAddCurpV2> addCurpV2(String token, String curp, String countryCode, String phone,
                                   String overrideToken, String refId, String extra);

    l<ResponseSuccess> resetPassword(String token);

    /**
     * Carries two floats, the DetectionData and a hardware id, plus a faceMatch flag with its own
     * float threshold.
     */
    l<ResponseSuccess> sendLiveness(String token, String stage, float handleOffset, float recallFace,
                                    FaceProcessingUtils.DetectionData detectionData, String hardwareId,
                                    boolean faceMatch, float faceMatchThreshold);

    l<RecordData> getRecord(String token);

    /**
     * Requests several image types at once through an ImageType array, plus a render flag.
     */
    l<ResponseGetImages> fetchImages(String token, ImageType[] types, boolean render);

    l<BooleanBean> getAccountInfo(String token);

    l<ResponseSuccess> logout(String token);

    l<ScoreInfo> getDetails(String token, String accessToken);

    l<SignatureResult> getSignatureResult(String token);

    /**
     * Returns ConsentResponse, and takes a type string with first and last names.
     */
    l<ConsentResponse> startVerification(String token, String type, String first, String last);

    l<Flow> getFlow(String token, String flowId);

    l<ResponseSuccess> closeSession(String token);

    l<ResponseFaceLogin> faceLoginWithData(String token, String image,
                                           FaceProcessingUtils.DetectionData detectionData, boolean saveData,
                                           String expectedDocType);

    l<ResponseOCRData> getOcrData(String token, boolean fromEdits);

    /**
     * The only call with no arguments at all.
     */
    l<RegionListBean> fetchRegions();

    l<VerificationResults> fetchProcessStatus(String token, String value);

    l<ResponseSuccess> sendFile(String token, File file);

    /**
     * Same as sendScores except for the extra boolean status before the map.
     */
    l<MetricsResponse> sendMetrics(String token, String dtime, boolean status, Map<String, Float> params);
}
