/*
 * What the login flow remembers between its steps: the scene it is in, the cell and the last cell
 * a code went to, the code (its kind, length, when it was sent, the prompt and whether a voice call
 * is offered), the password typed, how the user signs in (sms, password ...) and the e-mail texts
 * the server sent for verifying an e-mail. The account is the cell, or the e-mail when the flow
 * goes by e-mail.
 */
package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.List;

public class FragmentMessenger {
    private LoginScene currentScene = LoginScene.SCENE_LOGIN;
    private String cell;
    private String email;
    private String lastCell;
    private String code;
    private int codeType;
    private int codeLength;
    private long codeSendTime;
    private String prompt;
    private Boolean voiceSupport;
    private String password;
    private String loginMethod;
    private String verifyEmailTexts;

    public LoginScene getCurrentScene() {
        return currentScene;
    }

    public void setCurrentScene(LoginScene scene) {
        currentScene = scene == null ? LoginScene.SCENE_LOGIN : scene;
    }

    public void setScene(LoginScene scene) {
        setCurrentScene(scene);
    }

    /** The scene a page last chose for the flow (the password page: forget or reset). */
    private LoginScene lastScene;

    public LoginScene getLastScene() {
        return lastScene;
    }

    public void setLastScene(LoginScene scene) {
        lastScene = scene;
    }

    public int getSceneNum() {
        return currentScene.getSceneNum();
    }

    /** The scene's number, which the requests of the flow carry. */
    public int getScene() {
        return getSceneNum();
    }

    /** The scene number a third-party (auth) request of the flow is made with. */
    public int getAuthConfig() {
        return getSceneNum();
    }

    private String loginSource;
    private String credential;

    /** What a sign-in reply says of the account, kept for the rest of the flow. */
    public void updateCell(String cell) {
        setCell(cell);
    }

    public void updateEmail(String email) {
        setEmail(email);
    }

    public void updateCredential(String credential) {
        this.credential = credential;
    }

    public String getCredential() {
        return credential;
    }

    /** The provider (social channel) the flow signed in through, if any. */
    public String getLoginSource() {
        return loginSource;
    }

    public void setLoginSource(String loginSource) {
        this.loginSource = loginSource;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccount() {
        return cell != null && !cell.isEmpty() ? cell : email;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getLastCell() {
        return lastCell;
    }

    public void setLastCell(String lastCell) {
        this.lastCell = lastCell;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
    }

    public long getCodeSendTime() {
        return codeSendTime;
    }

    public void setCodeSendTime(long codeSendTime) {
        this.codeSendTime = codeSendTime;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public Boolean getVoiceSupport() {
        return voiceSupport;
    }

    public void setVoiceSupport(Boolean voiceSupport) {
        this.voiceSupport = voiceSupport;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public String getVerifyEmailTexts() {
        return verifyEmailTexts;
    }

    public void setVerifyEmailTexts(String verifyEmailTexts) {
        this.verifyEmailTexts = verifyEmailTexts;
    }
    /** The scene queued to show next (one for the whole flow, shared by its pages). */
    private static LoginScene pendingScene;
    private String recToken;

    public void setNextScene(LoginScene scene) {
        pendingScene = scene;
    }

    public static LoginScene getPendingScene() {
        return pendingScene;
    }

    /** What the current prompt page shows; null when no prompt is set. */
    private PromptPageData promptPageData;

    public PromptPageData getPromptPageData() {
        return promptPageData;
    }

    /** The prompt a change-cell reply sent: what the next prompt page shows. */
    public void setChangeCellPrompt(PromptPageData prompt) {
        this.promptPageData = prompt;
    }

    /** The new e-mail the e-mail pages took (kept as the flow's e-mail). */
    public String getNewEmail() {
        return email;
    }

    /** The account's e-mail as the e-mail status query returned it (the one to activate). */
    private String activationEmail;

    public String getActivationEmail() {
        return activationEmail;
    }

    public void setActivationEmail(String activationEmail) {
        this.activationEmail = activationEmail;
    }

    /** The ID (CPF) number the account's owner gave to change the cell. */
    private String idNumber;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /** Token of an account recovery; when set, the action query after login asks for recovery. */
    public String getRecToken() {
        return recToken;
    }

    public void setRecToken(String recToken) {
        this.recToken = recToken;
    }

    /** What the server said about an account that could not be deleted: error, tip, contents. */
    private String userError;
    private String userTip;
    private List<DeleteUserResponse.DeleteContent> userContents;

    public String getUserError() {
        return userError;
    }

    public void setUserError(String userError) {
        this.userError = userError;
    }

    public String getUserTip() {
        return userTip;
    }

    public void setUserTip(String userTip) {
        this.userTip = userTip;
    }

    public List<DeleteUserResponse.DeleteContent> getUserContents() {
        return userContents;
    }

    public void setUserContents(List<DeleteUserResponse.DeleteContent> userContents) {
        this.userContents = userContents;
    }

    /** Calling code of the country the cell belongs to. */
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The cell under the name the presenters use. */
    public String getPhone() {
        return cell;
    }

    public void setPhone(String phone) {
        this.cell = phone;
    }

    public String getPhoneNumber() {
        return cell;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.cell = phoneNumber;
    }

    /** The code typed on the code page (kept as the auth token), as the password-recovery presenters read it. */
    public String getVerifyCode() {
        return authToken;
    }

    /** Name the user gave when proving who they are (password recovery). */
    private String name;
    private String authCode;
    private String ticket;
    private String sessionId;

    public String getName() {
        return name;
    }

    public FragmentMessenger setName(String name) {
        this.name = name;
        return this;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    private String authToken;
    private String accessToken;

    /** The code the user typed on a verify-code page. */
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /** The access token the server gave for a verified code. */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** The same as setCodeType, under the name the code pages use. */
    public void saveCodeType(int codeType) {
        setCodeType(codeType);
    }

    /** Whether the server offers the code by voice call too. */
    public boolean isVoiceSupported() {
        return Boolean.TRUE.equals(getVoiceSupport());
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private String regionName;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /** Id of the device the flow runs on, sent with the sign-in and deletion requests. */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Token of the verification step the user passed, sent with the change-password request. */
    private String verifyToken;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    /** Reasons the user picked for deleting the account, sent with the deletion request. */
    private List<String> deleteReasons;

    public List<String> getDeleteReasons() {
        return deleteReasons;
    }

    public void setDeleteReasons(List<String> deleteReasons) {
        this.deleteReasons = deleteReasons;
    }

    /** Change phone: the new number, the cell the new-number page stored. */
    public String getNewPhone() {
        return cell;
    }

    /** The country picked for the number, if any (its calling code goes with the request). */
    private CountryListResponse.CountryRule country;

    public CountryListResponse.CountryRule getCountry() {
        return country;
    }

    public void setCountry(CountryListResponse.CountryRule country) {
        this.country = country;
    }

    /** The captcha token a passed captcha check gave, sent with the next code request. */
    private String captchaToken;
    /** The number the captcha page asks the captcha for. */
    private String captchaPhone;

    public String getCaptcha() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public String getCaptchaPhone() {
        return captchaPhone;
    }

    public void setCaptchaPhone(String captchaPhone) {
        this.captchaPhone = captchaPhone;
    }

    /** What a refused deletion reported (the failed page shows them as the user's error, tip, contents). */
    public void setDeleteTitle(String title) {
        setUserError(title);
    }

    public void setDeleteTip(String tip) {
        setUserTip(tip);
    }

    public void setDeleteContents(List<DeleteUserResponse.DeleteContent> contents) {
        setUserContents(contents);
    }

    /** Whether the code can come by voice call too. */
    public boolean hasVoiceOption() {
        return isVoiceSupported();
    }

    /** The account's current number (the signed-in one), which a change of number moves from. */
    public String getCellNumber() {
        return store.LoginStore.getInstance().getCell();
    }

    /** The calling code of the new number: the picked country's, else the flow's. */
    public String getNewCountryCode() {
        return country != null && country.callingCode != null ? country.callingCode : getCountryCode();
    }

    /** The region of the flow's number under the name the e-mail code page uses. */
    public String getRegion() {
        return getRegionName();
    }

    public void setCaptcha(String captchaToken) {
        setCaptchaToken(captchaToken);
    }

    /** The scene the captcha page shows: it is a step of the password sign-in. */
    public static LoginScene getCaptchaScene() {
        return LoginScene.SCENE_PWD_LOGIN;
    }

    /** The server's hint for the password page's side link (its text), when a reply gave one. */
    public static class PasswordHint {
        public String text;
    }

    private PasswordHint passwordHint;
    /** How the account last signed in ("password" ...). */
    private String lastLoginType;

    public PasswordHint getPasswordHint() {
        return passwordHint;
    }

    public void setPasswordHint(PasswordHint passwordHint) {
        this.passwordHint = passwordHint;
    }

    public String getLastLoginType() {
        return lastLoginType;
    }

    public void setLastLoginType(String lastLoginType) {
        this.lastLoginType = lastLoginType;
    }

    /** The password, account and country under the names the e-mail password page uses. */
    public void setLoginPassword(String password) {
        setPassword(password);
    }

    public String getLoginAccount() {
        return getAccount();
    }

    public String getLoginCountry() {
        return getCountryCode();
    }
    /** What a third-party sign-in that found no number tells the bind-phone page (its title). */
    public static class ThirdPartyInfo {
        public String text;

        public String getText() {
            return text;
        }
    }

    /** The third-party sign-in (provider's channel and token) whose account is to get a number. */
    private com.didi.unifylogin.base.net.pojo.request.AuthParam bindParams;
    private ThirdPartyInfo thirdPartyInfo;
    /** Whether the flow binds a number to a third-party account. */
    private boolean thirdPartyBind;

    public com.didi.unifylogin.base.net.pojo.request.AuthParam getBindParams() {
        return bindParams;
    }

    public void setBindParams(com.didi.unifylogin.base.net.pojo.request.AuthParam bindParams) {
        this.bindParams = bindParams;
    }

    public ThirdPartyInfo getThirdPartyInfo() {
        return thirdPartyInfo;
    }

    public void setThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
        this.thirdPartyInfo = thirdPartyInfo;
    }

    public boolean isThirdPartyBind() {
        return thirdPartyBind;
    }

    public void setThirdPartyBind(boolean thirdPartyBind) {
        this.thirdPartyBind = thirdPartyBind;
    }
}
