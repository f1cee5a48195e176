/*
 * Declares the local store for onboarding state: session credentials such as token, interview id
 * and device id, image and selfie URLs, name parts, ID scan results, configuration objects and
 * captured face records. Most members are plain get/set pairs. Faces are handled differently: they
 * are added one at a time or replaced as a whole list, then read back through getFaces or filtered
 * by template id.
 */
package com.telrofen.welcome_sdk.data.local;

import com.telrofen.welcome_sdk.CommonConfig;
import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ProfileInfo;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.IdScanResult;

import io.reactivex.i;

import java.io.File;
import java.util.List;

public interface LocalDataSource {
    void addFace(FaceInfo faceInfo);

    void setBackImageUrl(String url);

    void setFrontImageUrl(String url);

    String getBackImageUrl();

    void setSelfieUrl(String selfieUrl);

    String getSelfieUrl();

    String getFrontImageUrl();

    String getToken();

    void setToken(String token);

    String getInterviewId();

    void setInterviewId(String interviewId);

    void setAutoCapture(boolean autoCapture);

    void setRegion(Region region);

    void setLocale(String locale);

    void setCountry(String country);

    void setEnvironment(String environment);

    String getCountry();

    String getEnvironment();

    boolean isAutoCapture();

    void setFullName(String fullName);

    void setFirstName(String firstName);

    void setMiddleName(String middleName);

    void setLastName(String lastName);

    /**
     * The ID type is stored per IdCategory, so setIdType and getIdType must be given the same
     * category for a value to round-trip.
     */
    IdScan.IdType getIdType(IdCategory category);

    void setIdType(IdScan.IdType type, IdCategory idCategory);

    void setFaceCaptured(boolean faceCaptured);

    SessionConfig getSessionConfig();

    void setSessionConfig(SessionConfig sessionConfig);

    String getUserId();

    File getTemplateFile();

    String getDocumentNumber();

    boolean isFaceMatched();

    void setFaceMatched(boolean faceMatched);

    void setRegistrationComplete(boolean registrationComplete);

    IdScanResult getIdScanResult();

    void setIdNumber(String idNumber);

    Region getRegion();

    CommonConfig getCommonConfig();

    void setDocumentNumber(String documentNumber);

    void setCommonConfig(CommonConfig commonConfig);

    /**
     * setFaces takes a whole list, while addFace adds a single FaceInfo and removeFace drops one
     * identified by its normalized file path.
     */
    void setFaces(List<FaceInfo> faceInfo);

    String getIdNumber();

    void setSessionUrl(String sessionUrl);

    void setAppVersion(String appVersion);

    void setIdScanResult(IdScanResult idScanResult);

    void setTemplateId(String templateId);

    /**
     * This holds the same ProfileInfo bean type that SessionDataMapper casts its input to before
     * calling ScanSession.build.
     */
    void setSessionResponse(ProfileInfo profileInfo);

    ProfileInfo getSessionResponse();

    @Deprecated
    void setLegacyToken(String token);

    void setDeviceId(String deviceId);

    void setUserId(String userId);

    String getDeviceId();

    String getFullName();

    void setLastIdScanResult(IdScanResult lastIdScanResult);

    IdScanResult getLastIdScanResult();

    /**
     * Unlike the other getters here, the faces come back wrapped in io.reactivex.i rather than as
     * a plain List.
     */
    i<List<FaceInfo>> getFaces();

    i<List<FaceInfo>> findFacesByTemplate(String templateId);

    void removeFace(String normalizedFilePath);

    boolean hasCompletedScan();

    boolean isOnboardingComplete();

    String getAvatarUrl();

    void setAvatarUrl(String avatarUrl);

    void setPhoneNumber(String phone);

    File getSelfieFile();
}
