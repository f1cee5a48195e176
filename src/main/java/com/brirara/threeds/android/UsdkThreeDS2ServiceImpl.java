/*
 * Implements the ThreeDS2Service lifecycle on top of a small state machine. initialize stores the
 * context, configuration and UI settings, then hands control to BottomBarView.setup; its
 * ConfigLoadCallback loads the directory servers and starts device attribute collection, and
 * InitializerListener finishes by creating the SdkSession and setting the state to INITIALIZED.
 * The outcome is announced as a local broadcast. Every other public operation except the version
 * queries calls ensureInitialized first, so initialization must finish before authenticate,
 * createTransaction, getWarnings or cleanup. cleanup resets this instance and the shared static
 * fields so that initialize can run again.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.emvco.threeds.core.AuthCallback;
import org.emvco.threeds.core.AuthSpec;
import org.emvco.threeds.core.ConfigParameters;
import org.emvco.threeds.core.DirectoryServer;
import org.emvco.threeds.core.ThreeDS2Service;
import org.emvco.threeds.core.Transaction;
import org.emvco.threeds.core.Warning;
import org.emvco.threeds.core.exceptions.InvalidInputException;
import org.emvco.threeds.core.exceptions.SDKAlreadyInitializedException;
import org.emvco.threeds.core.exceptions.SDKNotInitializedException;
import org.emvco.threeds.core.ui.UiCustomization;

/**
 * Most state here belongs to the instance, but currentInstance and authCallbackRelay are static
 * and shared by all instances, so the latest initialize, authenticate or cleanup call on any
 * instance decides what those two fields hold.
 */
public final class UsdkThreeDS2ServiceImpl implements ThreeDS2Service {

    /**
     * The state moves from UNINITIALIZED to INITIALIZING in initializeSdk, then to INITIALIZED in
     * InitializerListener.onSuccess. Only cleanup sets it back to UNINITIALIZED.
     */
    enum InitializationState{
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    /**
     * Also used as the tag by InitializerListener when it logs a failed initialization.
     */
    static final String LOG_TAG = UsdkThreeDS2ServiceImpl.class.getSimpleName();
    static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * A fresh relay is created at the start of every initializeSdk call. getAuthCallback hands it
     * out, authenticate gives it the app's AuthCallback as its delegate, and cleanup sets it to
     * null.
     */
    private static AuthCallbackDelegate authCallbackRelay = null;

    /**
     * Package-private because InitializerListener writes INITIALIZED into it directly.
     * ensureInitialized and initializeSdk read it to accept or reject calls.
     */
    InitializationState initializationState = InitializationState.UNINITIALIZED;

    /**
     * Set by authenticate and cleared by cleanup, so getCurrentInstance returns null before the
     * first authenticate call.
     */
    private static UsdkThreeDS2ServiceImpl currentInstance;
    /**
     * Created by InitializerListener.onSuccess from the collected attributes and read by
     * getWarnings and getSdkSession. It is null before that point and again after cleanup.
     */
    SdkSession sdkSession;
    private Exception lastException;
    /**
     * Completion hook for initializeSdk. ConfigLoadCallback carries it to InitializerListener,
     * which calls onSuccess with the collected attributes or onFailure with the collection error.
     */
    interface InitCallback{
        void onSuccess(List<Attribute> attributes);
        void onFailure(Exception e);
    }

    /**
     * Keyed by DirectoryServer.getId(). loadDirectoryServers builds it and createTransaction looks
     * servers up in it; it is null before loading and after cleanup.
     */
    Map<String, DirectoryServer> directoryServers;
    /**
     * Written by ConfigLoadCallback.onConfigLoaded from DeviceDataCollector.getAppId() and
     * returned by getDeviceData.
     */
    String deviceData;

    /**
     * Every localized error message and both local broadcasts use this context. It is captured in
     * initializeSdk and cleared in cleanup.
     */
    private Context context;
    private UiCustomization uiCustomization;
    /**
     * Kept so that getConfigParameters can return it after initialization. ConfigLoadCallback
     * receives the same reference separately.
     */
    private ConfigParameters configParameters;

    /**
     * Package-private factory hook that ConfigLoadCallback calls to get the collector for device
     * attributes, together with the exclude list parsed from configuration.
     */
    final DeviceInfoCollector createInitializer(Context context, List<String> excludeList) {
        return DeviceInfoCollectorFactory.create(context, excludeList);
    }

    public UsdkThreeDS2ServiceImpl() {
    }

    /**
     * Splits a comma-separated configuration value and trims each piece, so " a, b ,c" gives [a,
     * b, c]. Null or empty input gives an empty list. String.split drops trailing empty pieces but
     * keeps inner ones, so "a,,b" gives three entries, the middle one empty.
     */
    private List<String> parseExcludeList(String excludeItems) {
        List<String> excludeList = new ArrayList<>();
        Log.i(LOG_TAG, "Attempt to parse deviceInfo exclude list: " + excludeItems);
        if (!TextUtils.isEmpty(excludeItems)) {
            String[] itemArray = excludeItems.split(",");
            for (String item : itemArray) {
                excludeList.add(item.trim());
            }
        }
        Log.i(LOG_TAG, "Parse deviceInfo exclude list completed");
        return excludeList;
    }

    /**
     * Performs the synchronous part of initialization: argument checks, applying the locale, the
     * state change and reading the usdk.config values. It then passes control to
     * BottomBarView.setup. Success or failure is reported through callback by way of
     * ConfigLoadCallback and InitializerListener, not by this method returning.
     */
    private void initializeSdk(
            Context context,
            ConfigParameters configParameters,
            String locale,
            UiCustomization uiCustomizationParam,
            final InitCallback callback) {

        // The relay is replaced before any check runs, so even a call that throws below leaves a
        // new relay in the static field.
        authCallbackRelay = new AuthCallbackDelegate();
        // This message is a fixed string because there is no context yet to load a localized one
        // from.
        if (context == null) {
            throw new InvalidInputException("No Android Context given!");
        }

        // The context is stored before the locale and state checks because both of them, and every
        // error message below, depend on it.
        this.context = context;

        // The locale is applied before any getString call below, so later error messages already
        // use it. A string that matches no available locale makes parseLocale throw
        // InvalidInputException.
        if (locale != null) {
            setLocale(parseLocale(locale));
        }

        // A second initialize without cleanup throws, including while an earlier call is still
        // INITIALIZING.
        if (InitializationState.UNINITIALIZED != initializationState) {
            throw new SDKAlreadyInitializedException(context.getString(R.string.already_initialized_error_msg), null);
        }

        // From here on the state is INITIALIZING. It becomes INITIALIZED only in
        // InitializerListener.onSuccess, after the configuration has loaded and the attributes
        // have been collected.
        initializationState = InitializationState.INITIALIZING;
        Log.i(LOG_TAG, "Initializing UsdkThreeDSServiceImpl");

        if (configParameters == null) {
            initializationState = InitializationState.UNINITIALIZED;
            throw new InvalidInputException(context.getString(R.string.parameter_null_error_msg, "configParameters"));
        }

        // Stored before the later steps run, because getConfigParameters and the transaction code
        // read it from this instance.
        this.configParameters = configParameters;    // store for later use

        // When null is passed, uiCustomization keeps its current value, which is null on a first
        // initialization or after cleanup.
        if (uiCustomizationParam != null) {
            this.uiCustomization = UiCustomizationCopier.deepCopy(uiCustomizationParam);
        }

        // Reads device-info-exclude-list from the usdk.config group. A null or empty value gives
        // an empty exclude list.
        List<String> excludeList = parseExcludeList(this.configParameters.getParamValue("usdk.config", "device-info-exclude-list"));

        // The license key and the configuration URL go unchecked to BottomBarView.setup. The
        // ConfigLoadCallback built below carries everything the later steps need, because those
        // steps run from the BottomBarListener callback rather than inside this method.
        String licenseKey = configParameters.getParamValue("usdk.config", "license-key");
        String configUrl = configParameters.getParamValue("usdk.config", "usdk-manager-config-url");
        BottomBarView bottomBar = new BottomBarView();
        bottomBar.setup(context, configUrl, licenseKey, new ConfigLoadCallback(this, configParameters, context, excludeList, callback));
    }

    /**
     * Sends the THREEDS2_SERVICE_INITIALIZED action with success set to false and the fixed
     * GENERIC_SDK_ERROR code and description. LocalBroadcastManager delivers it only to receivers
     * registered inside this app process.
     */
    private void broadcastInitFailure(Exception e) {
        Intent intent = new Intent("com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED");
        intent.putExtra("success", false);
        // TODO: set a proper error?
        intent.putExtra("error_code", Error.GENERIC_SDK_ERROR.getCode());
        intent.putExtra("error_type", Error.GENERIC_SDK_ERROR.getDescription());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Uses the same action as the failure broadcast, so receivers tell the two outcomes apart only
     * by the boolean extra success, which is true here.
     */
    private void broadcastInitSuccess(List<Attribute> sdkAttributes) {
        Intent intent = new Intent("com.brirara.android.threeds.THREEDS2_SERVICE_INITIALIZED");
        intent.putExtra("success", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Writes the locale into the configuration of the stored context's Resources and applies it
     * with the current display metrics, so later getString calls through that context return text
     * for this locale.
     */
    private void setLocale(Locale l) {
        Resources r = context.getResources();
        Configuration c = r.getConfiguration();
        c.locale = l;
        r.updateConfiguration(c, r.getDisplayMetrics());
    }

    /**
     * Guards every operation that needs a finished initialization. INITIALIZING counts as not
     * initialized, so a call made after initialize returns but before
     * InitializerListener.onSuccess runs throws SDKNotInitializedException.
     */
    private void ensureInitialized() {
        if(InitializationState.INITIALIZED != initializationState) {
            throw new SDKNotInitializedException(context != null ? context.getString(R.string.not_initialized_error_msg) : "SDK is not initialized", null);
        }
    }

    /**
     * TextUtils.isEmpty rejects both null and "". An id that is non-empty but unknown is caught
     * later, by the map lookup in createTransaction.
     */
    private void validateDirectoryServerId(String directoryServerId) {
        if(TextUtils.isEmpty(directoryServerId)) {
            throw new InvalidInputException(context.getString(R.string.parameter_null_error_msg, "directoryServerID"));
        }
    }

    /**
     * Accepts only an exact match of Locale.toString() among the available locales, and toString
     * uses an underscore. So "en_US" matches, while "en-US" or "EN_us" throws
     * InvalidInputException. The search is a linear scan that stops at the first match.
     */
    private Locale parseLocale(String strLocale) {
        Locale matched = null;
        for (Locale l: Locale.getAvailableLocales()) {
            if (strLocale.equals(l.toString())) {
                matched = l;
                break;
            }
        }
        if (null == matched) {
            throw new InvalidInputException(context.getString(R.string.invalid_parameter_error_msg, "locale"));
        }

        return matched;
    }

    /**
     * MessageVersion.isSupported decides which versions are valid. createTransaction calls this
     * only for a non-null version.
     */
    private void validateMessageVersion(String messageVersion) {
        if (!MessageVersion.isSupported(messageVersion)) {
            throw new InvalidInputException(context.getString(R.string.invalid_parameter_error_msg, "messageVersion"));
        }
    }

    /**
     * Static access to the relay for code without a reference to the service. It returns null
     * before the first initialize and after cleanup.
     */
    static AuthCallback getAuthCallback() {
        return authCallbackRelay;
    }

    /**
     * Returns the instance that last called authenticate, or null after cleanup.
     */
    static UsdkThreeDS2ServiceImpl getCurrentInstance() {
        return currentInstance;
    }

    /**
     * Rebuilds the map from scratch on every call: built-in servers first, then configured ones,
     * then a check of every entry's public key and CA certificate. ConfigLoadCallback calls this
     * before device attributes are collected, so if a check throws, initialization stops before
     * the state can become INITIALIZED.
     */
    void loadDirectoryServers(ConfigParameters parameters) {
        directoryServers = new HashMap<String,DirectoryServer>();
        
        // Each built-in entry receives a string id, a second value that equals the kid member of
        // the JSON key where one is present and is null otherwise, an RSA JWK as JSON text, a PEM
        // certificate, a display label and a logo drawable.
        DirectoryServer server =  new DirectoryServer(
                "A000000003",
                "747da056-476c-4296-a7c4-7e853e235ef0",
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"747da056-476c-4296-a7c4-7e853e235ef0\",\"n\":\"kgASyOWgJ3_AsqZ_7ChExPlN3t2K7mM1JKjaRDB9LDzKQgFtVd98YpJZuUdEt2RThM85Zi9trUco12gev1iVGuumo0c9g4mPPu8eQnDCTVZcKkujhk5Zr1xjsT1yFc-ocQrAG-5iku3J6RqZI1Q_znuLvGZnlK3D1inXh_nuQX3lqdiHpYfPaVOLaSfOD5T05S42d0y2tjrrRS7DARMXK-IqVpxHG6ZM7wDwUQAQVWW5FkwPYlTPb-TFyCRs1w7EFSRDoMZv5MkF3jtybTcrWDmkOrEIvs_YBd9qZT94bK1ENoydxwp2Zjsqx5fLUFsYQCDGf1h6IKbxBrn4teHsgQ\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIG4TCCBMmgAwIBAgIPUT6WAAAA5aNthPTd5IBlMA0GCSqGSIb3DQEBCwUAMG8x\n" +
                "CzAJBgNVBAYTAlVTMQ0wCwYDVQQKDARWSVNBMS8wLQYDVQQLDCZWaXNhIEludGVy\n" +
                "bmF0aW9uYWwgU2VydmljZSBBc3NvY2lhdGlvbjEgMB4GA1UEAwwXVmlzYSBQdWJs\n" +
                "aWMgUlNBIFJvb3QgQ0EwHhcNMjEwNjAzMDAwMDAwWhcNNDEwMzExMDAwMDAwWjB2\n" +
                "MQswCQYDVQQGEwJVUzENMAsGA1UECgwEVklTQTEvMC0GA1UECwwmVmlzYSBJbnRl\n" +
                "cm5hdGlvbmFsIFNlcnZpY2UgQXNzb2NpYXRpb24xJzAlBgNVBAMMHlZpc2EgZUNv\n" +
                "bW1lcmNlIElzc3VpbmcgQ0EgLSBHMjCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCC\n" +
                "AgoCggIBAI9EkpA/PCs8Rbz8/WTlVKxXvj9Y5BIX6nVHV21IEUafNYAvCqL1o9ht\n" +
                "rdrmUjZn6ci5Y1g9fGHekTfibDouChkkxyiVs2lz8JoEGuJfuDJ/UjUJRRfs5LlH\n" +
                "CvWibhMiX/AtdFYzbVPQOtWpyPmf/fZURwa9tLtlAEHr6erAUqLWjm77pyofQWcy\n" +
                "HT9+Ug8EBsFS3RRAW6ILNiKXCV9ZSHNLLWFmkgbvfyvBE7VmAJavYF2cFIOCtBrX\n" +
                "DZsV/cxFzObC/EMCyZp9Ooa0iYSFxLaytSx8pwmI0shleFRHKoc76eVcooT7Ym13\n" +
                "hrh388Gng3C4ZR4UIuaoNlhSLfUnoFlNRDIPwky5KC62uuPBh6aHlKmMOsp0+zTf\n" +
                "q8u1sjMyzuFyJnk/D12kkLPjTpABSv1zeVjlKxzvlrVNlePgY4lSPvtIbLcBn2YH\n" +
                "ElTe4YoZK12H8RGlhuFDzNm4IWDfqIFiPD7KYFWKp069A6EGA8L93mSoPIs9SCIw\n" +
                "i2q3shQBOMjeLKhLAB1NgRI1vcL8/deuppey7siKh+15OA0T4vtcLIwtu3SFyMvD\n" +
                "zMciQV1YbGZmyIWAZwGlqtH0hkkQyeWCrCviIcVZ3MX6dv+oRE1YhI9lXZIbpkhf\n" +
                "+INbAW7VgEzKAwTruAeme7TLB1UvoYJV3mUCQ0KQaAei/RYeE9tFAgMBAAGjggFx\n" +
                "MIIBbTAfBgNVHSMEGDAWgBRLTaYO+6AR6K0L4vDzCgAvrIsW+zAdBgNVHQ4EFgQU\n" +
                "vSdjKKSuVLfII7fBNUIX6cZ4X4UwEgYDVR0TAQH/BAgwBgEB/wIBADAOBgNVHQ8B\n" +
                "Af8EBAMCAQYwWwYDVR0gBFQwUjAyBggrBgEFBQcCATAmMCQGCCsGAQUFBwIBFhho\n" +
                "dHRwczovL3d3dy52aXNhLmNvbS9wa2kwCAYGZ4EMAQICMAgGBmeBAwEBATAIBgZn\n" +
                "gQMBAQIwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMCMD8GA1UdHwQ4MDYw\n" +
                "NKAyoDCGLmh0dHA6Ly9lbnJvbGwudmlzYWNhLmNvbS9WaXNhUHVibGljUlNBUm9v\n" +
                "dC5jcmwwSgYIKwYBBQUHAQEEPjA8MDoGCCsGAQUFBzAChi5odHRwOi8vZW5yb2xs\n" +
                "LnZpc2FjYS5jb20vVmlzYVB1YmxpY1JTQVJvb3QuY3J0MA0GCSqGSIb3DQEBCwUA\n" +
                "A4ICAQCBWVbChQzmXCjOwq9UmoDL/MRjfCkh1a+F9+Y3FG+mdI3EbP9q0U9dgH2s\n" +
                "SQM6WFh3N5PeAUZ1jqA8d3L1nyS1o9/blRyM2viEzYLxQyiAHlwzAwvCz4LyH9Or\n" +
                "NJ9LUXpa4LNl2KkAr8HHC5lRUCX/igAlEXSeQP/hMb7CJXi7rcZjS7EQjogvmBjL\n" +
                "2qH04GN2kUluOW5dIfGqTxxKNm9xOgaCGy1mRnr1APcPdYO4dMB/fEcQ6ZF0ONMC\n" +
                "esxN2wzHxSQsCAFuAH4yBVusfPDbx7sSkT9sYmsuP0Kj3MxWXe6vtfkT+PLOf4rm\n" +
                "F791yqhBbP4TKjPI9Fkqy0V5EDbPAkFNA3lQpIJ4G2sR8dXiaXJowjCW30HzFlBU\n" +
                "vbUJOB9IQwBpfuMzuvSVZl89eyOE26lvNbR0zmEDO2t6FZGOcF5XwUihYigpcsru\n" +
                "DulERt7xfXD5DHJPU/zCwr02RsBY1HtvY2DxycvA1bbVvZo4emz2EzQ5VZd7qlb8\n" +
                "h7Vaq6CJzHlfiK8SMJY8wwFv0cR3hP7rYzlPGNlfU/2EGt4DOu90o5geZ6DHxD1s\n" +
                "5iEXSEbviLzPvgX0BgfvzFrBBQ6pyy5SglS5kcFQvqjNCF99Fe969ttz+7I2+g6q\n" +
                "xaOWHz0rNSoAQ/Bw0vCRO67Ep16qvVoyo5k55Mf63yeFxFi3EQ==\n" +
                "-----END CERTIFICATE-----",
                "Visa",
                R.drawable.ic_logo_visa
        );
        // Entries are keyed by getId(), and HashMap.put replaces any earlier value with the same
        // id, so the last entry put for an id wins.
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000025",
                null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"oRLaQsbikh16mV1l7uQS4HTyqjDWg6dJtzPxcDsrxB58uzJFG-m998VDWbT61ua9Rv1gfQYZbl5Wx3_gVS4Y9nKKSPko3Gx3O_nyxUy_KzydBQcJqlfxHKizo7heZcFo8Yp8uqfF5plnBXllaXeYninV6rEuwtWttBFMok5CQNhLZtg5IaF_vtFlAjypXduPAV9e-bZP-OvfVOntFmowrDAD9_sd_Gjh4uguCcerHN6A7lFgHebaybFtp1QvPBA30ZeE5D7X1p9K4DGHieiZ3pIXeuqhDhkPioQ7F1f4b5my8cK2VDK-l_rQryzuWCo7J7GlNNaZVLnpQgVG8A7Yuw\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIDpjCCAo6gAwIBAgIUKIUEno8uwk6ousVAaZDnEVRYgTAwDQYJKoZIhvcNAQEL\n" +
                "BQAwazELMAkGA1UEBhMCVVMxITAfBgNVBAoTGEFtZXJpY2FuIEV4cHJlc3MgQ29t\n" +
                "cGFueTE5MDcGA1UEAxMwQW1lcmljYW4gRXhwcmVzcyBQcml2YXRlIENlcnRpZmlj\n" +
                "YXRpb24gQXV0aG9yaXR5MB4XDTE0MDgxMTE0NTMwN1oXDTI5MDgxMTE0NTMwN1ow\n" +
                "azELMAkGA1UEBhMCVVMxITAfBgNVBAoTGEFtZXJpY2FuIEV4cHJlc3MgQ29tcGFu\n" +
                "eTE5MDcGA1UEAxMwQW1lcmljYW4gRXhwcmVzcyBQcml2YXRlIENlcnRpZmljYXRp\n" +
                "b24gQXV0aG9yaXR5MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvEEf\n" +
                "8v/HaYba4PeyMcoHP4yRpRi7GcVVkQlHltb40/KuR1/dzAtvS3gxVO0COetO1zsf\n" +
                "pAvfyJ8MJl2HA++264XqUZ8y/OUjyup0Wu9BPKgeRn2D7AOFa3ybY4tXvJjUom40\n" +
                "A4G/VZWpKHKzn+ltLs2POYyN9MDPPHb8GJnVtNBKecUdJH4RR9vunVRyxqqjYnPX\n" +
                "/WfYdrEIkV8bZb5D0tnFXJYXAqnSlYmY2SJs2rVWfvpsIfwvAQvfa0zYTs32FsjA\n" +
                "mySN7GNSWyTAoSBfGxiXcR29Dm0jgveAvwiK46z/tNVD/uLARf4P3JcgkDcCIBQ/\n" +
                "WAfAdqlhqF/AY4bjiwIDAQABo0IwQDAPBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB\n" +
                "/wQEAwIBxjAdBgNVHQ4EFgQUpeoTDAJApCDbS1ox5CT6mqtJ+2owDQYJKoZIhvcN\n" +
                "AQELBQADggEBAE1GH7WI23sLPHAPW/Ye9TIsg1zEyOzogVdWWD5z45kPzzNzJv/7\n" +
                "IDfYpIfwwf1K7dKTvkTr91bEear+vsgAXabKDppaXjOqxQIV4q9whoZzy0xcu3wA\n" +
                "D80slzlAMyUqmKqI5JRHkq900nYw5VF27m2gevefQRoo24BtSC5uBgKq5NS9+vnY\n" +
                "kT/USgt0/bhc0zW9ytckI/E5oO0cu3l2yDJBHmsbg7OLpKTnVacBSiR25gk3fzCo\n" +
                "ucdkKEMnocZ8YTKU623oEs440NYYmGhRh6S0RBqREHELPzoKpxZa20FLRpbWdTCp\n" +
                "iSuhpMJJkPctEBxB6Osop+M+ZwSlGrl+o14=\n" +
                "-----END CERTIFICATE-----",
                "American Express",
                R.drawable.ic_logo_amex
        );
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000004",
                "115631fa5293673a9ce7eb840e38f44ce316b8e3",
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"115631fa5293673a9ce7eb840e38f44ce316b8e3\",\"n\":\"potEmif0j2SO-1jkga0shPNCO1QnRhuWIZ-qlAPlGyR-cjT446cnQk_8fPtty2i5Hr2jsVXj8dYOc_M16Npe53xcMywiRKzdVkinrFq2kvrs8I6a8EMOVPbJZezMmHDzd4X0sRYQ9yEMA9_DsMrjY-lmKCOvhKuvvhpP20DS3v23I0oeJtR-bsYMBnx9okVXBOnNziF_yOoT9V21eG6W14zje_p2wS-q43OK5-by00gz38GiacP5dsfxzepmfXlhuVDy193Cv0UR_TLRW_E1P_AYNZTmBgjmO5zNO8Xx6RWyJKt56W1a01LB_nf36BVyGWnfHiPreCPeee17rB_9Uw\"}",
                "\"-----BEGIN CERTIFICATE-----\n" +
                "MIIFxzCCA6+gAwIBAgIQFsjyIuqhw80wNMjXU47lfjANBgkqhkiG9w0BAQsFADB8\n" +
                "MQswCQYDVQQGEwJVUzETMBEGA1UEChMKTWFzdGVyQ2FyZDEoMCYGA1UECxMfTWFz\n" +
                "dGVyQ2FyZCBJZGVudGl0eSBDaGVjayBHZW4gMzEuMCwGA1UEAxMlUFJEIE1hc3Rl\n" +
                "ckNhcmQgSWRlbnRpdHkgQ2hlY2sgUm9vdCBDQTAeFw0xNjA3MTQwNzI0MDBaFw0z\n" +
                "MDA3MTUwODEwMDBaMHwxCzAJBgNVBAYTAlVTMRMwEQYDVQQKEwpNYXN0ZXJDYXJk\n" +
                "MSgwJgYDVQQLEx9NYXN0ZXJDYXJkIElkZW50aXR5IENoZWNrIEdlbiAzMS4wLAYD\n" +
                "VQQDEyVQUkQgTWFzdGVyQ2FyZCBJZGVudGl0eSBDaGVjayBSb290IENBMIICIjAN\n" +
                "BgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxZF3nCEiT8XFFaq+3BPT0cMDlWE7\n" +
                "6IBsdx27w3hLxwVLog42UTasIgzmysTKpBc17HEZyNAqk9GrCHo0Oyk4JZuXHoW8\n" +
                "0goZaR2sMnn49ytt7aGsE1PsfVup8gqAorfm3IFab2/CniJJNXaWPgn94+U/nsoa\n" +
                "qTQ6j+6JBoIwnFklhbXHfKrqlkUZJCYaWbZRiQ7nkANYYM2Td3N87FmRanmDXj5B\n" +
                "G6lc9o1clTC7UvRQmNIL9OdDDZ8qlqY2Fi0eztBnuo2DUS5tGdVy8SgqPM3E12ft\n" +
                "k4EdlKyrWmBqFcYwGx4AcSJ88O3rQmRBMxtk0r5vhgr6hDCGq7FHK/hQFP9LhUO9\n" +
                "1qxWEtMn76Sa7DPCLas+tfNRVwG12FBuEZFhdS/qKMdIYUE5Q6uwGTEvTzg2kmgJ\n" +
                "T3sNa6dbhlYnYn9iIjTh0dPGgiXap1Bhi8B9aaPFcHEHSqW8nZUINcrwf5AUi+7D\n" +
                "+q/AG5ItiBtQTCaaFm74gv51yutzwgKnH9Q+x3mtuK/uwlLCslj9DeXgOzMWFxFg\n" +
                "uuwLGX39ktDnetxNw3PLabjHkDlGDIfx0MCQakM74sTcuW8ICiHvNA7fxXCnbtjs\n" +
                "y7at/yXYwAd+IDS51MA/g3OYVN4M+0pG843Re6Z53oODp0Ymugx0FNO1NxT3HO1h\n" +
                "d7dXyjAV/tN/GGcCAwEAAaNFMEMwDgYDVR0PAQH/BAQDAgGGMBIGA1UdEwEB/wQI\n" +
                "MAYBAf8CAQEwHQYDVR0OBBYEFNSlUaqS2hGLFMT/EXrhHeEx+UqxMA0GCSqGSIb3\n" +
                "DQEBCwUAA4ICAQBLqIYorrtVz56F6WOoLX9CcRjSFim7gO873a3p7+62I6joXMsM\n" +
                "r0nd9nRPcEwduEloZXwFgErVUQWaUZWNpue0mGvU7BUAgV9Tu0J0yA+9srizVoMv\n" +
                "x+o4zTJ3Vu5p5aTf1aYoH1xYVo5ooFgl/hI/EXD2lo/xOUfPKXBY7twfiqOziQmT\n" +
                "GBuqPRq8h3dQRlXYxX/rzGf80SecIT6wo9KavDkjOmJWGzzHsn6Ryo6MEClMaPn0\n" +
                "te87ukNN740AdPhTvNeZdWlwyqWAJpsv24caEckjSpgpoIZOjc7PAcEVQOWFSxUe\n" +
                "sMk4Jz5bVZa/ABjzcp+rsq1QLSJ5quqHwWFTewChwpw5gpw+E5SpKY6FIHPlTdl+\n" +
                "qHThvN8lsKNAQg0qTdEbIFZCUQC0Cl3Ti3q/cXv8tguLJNWvdGzB600Y32QHclMp\n" +
                "eyabT4/QeOesqpx6Da70J2KvLT1j6Ch2BsKSzeVLahrjnoPrdgiIYYBOgeA3T8SE\n" +
                "1pgagt56R7nIkRQbtesoRKi+NfC7pPb/G1VUsj/cREAHH1i1UKa0aCsIiANfEdQN\n" +
                "5Ok6wtFJJhp3apAvnVkrZDfOG5we9bYzvGoI7SUnleURBJ+N3ihjARfL4hDeeRHh\n" +
                "YyLkM3kEyEkrJBL5r0GDjicxM+aFcR2fCBAkv3grT5kz4kLcvsmHX+9DBw==\n" +
                "-----END CERTIFICATE-----",
                "Mastercard",
                R.drawable.ic_logo_mastercard
        );
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000152",
                null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"rmGJq5hk39NQB185obcME9eh8vsCe6r_cJIoyteJOWSW5WOy9iXXO9P4xJYERGwgOwJEj6y11CCVaZ3xouM_gMYThPq3oE61aqbSsvfAahlo9cvUM4XOztY7-Df75cIUCf5VuL3Gzvck54uV-wjafP9KKcxZ3CHFqx8HWqrEEyY0Dt0DbC3Fm8l3QciIKuhni0LglFc1sG6jPoHcpsFC_QISIYxz8YB0-PTfAiXq79FS-5EmS16CHw9wp_uMhZ2hOhFGhrpluE3qojC-rRIWHBP0soLxhyeGQxIUP9l3OfaLP-rTygJ_PF_dghzdhYbPApSAi96BRKwU9YqzhA7jCQ\"}",
                "\"-----BEGIN CERTIFICATE-----\n" +
                "MIIEoTCCA4mgAwIBAgICAI0wDQYJKoZIhvcNAQEFBQAwgZwxCzAJBgNVBAYTAlVT\n" +
                "MREwDwYDVQQIEwhJbGxpbm9pczETMBEGA1UEBxMKUml2ZXJ3b29kczEkMCIGA1UE\n" +
                "ChMbRGlzY292ZXIgRmluYW5jaWFsIFNlcnZpY2VzMRkwFwYDVQQLExBQYXltZW50\n" +
                "IFNlcnZpY2VzMSQwIgYDVQQDExtleHRlbnRlZHJvb3QucHJvdGVjdGJ1eS5jb20w\n" +
                "HhcNMTQwMzE5MDAwMDAwWhcNMzQxMjMxMDAwMDAwWjCBnDELMAkGA1UEBhMCVVMx\n" +
                "ETAPBgNVBAgTCElsbGlub2lzMRMwEQYDVQQHEwpSaXZlcndvb2RzMSQwIgYDVQQK\n" +
                "ExtEaXNjb3ZlciBGaW5hbmNpYWwgU2VydmljZXMxGTAXBgNVBAsTEFBheW1lbnQg\n" +
                "U2VydmljZXMxJDAiBgNVBAMTG2V4dGVudGVkcm9vdC5wcm90ZWN0YnV5LmNvbTCC\n" +
                "ASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBALNsyG9oPkqHwiJ0MeXTkeHO\n" +
                "+HB7Nktvac0tjRY3ieiloPI90mVaS2etV2yLJw3R7qHq5HjNK5Zr+eg63T6zZwh/\n" +
                "EIxivpR2qwOVv/+ckTuycKfHGgsteKkC/NQEaIXly4voQUhRdkr3bemBBQR9G2Pa\n" +
                "+zxuPE5PgC5jnBqabE07exgBemRQpaSlwDCoEZ7w6zcS64HnvA6VqLyPt/spbvHS\n" +
                "6kVjjEjDUFoRRq8teFaKoAzkQYp3DyIRmj70UW8EPVsHK1psKIqoblKDsfwZ4xR8\n" +
                "E6bMsE/tW7LrnGWFrRxzUzZz3y0BaZbGb/lzdbcxu/ZczQx+176HO4t3f6ZMJiEC\n" +
                "AQOjgewwgekwIgYDVR0jAQEABBgwFoAUzRpCPovmFP5lf7UtRZ3jArTB/wcwIAYD\n" +
                "VR0OAQEABBYEFM0aQj6L5hT+ZX+1LUWd4wK0wf8HMBIGA1UdEwEB/wQIMAYBAf8C\n" +
                "AQEwDwYDVR0PAQH/BAUDAwCGADAqBgNVHSUBAQAEIDAeBggrBgEFBQcDAQYIKwYB\n" +
                "BQUHAwIGCCsGAQUFBwMJMFAGA1UdHwEBAARGMEQwQqJAhj5odHRwOi8vd3d3LmRp\n" +
                "c2NvdmVyZmluYW5jaWFsY2VydC5jb20vY3Jscy9SZXZvY2F0aW9uTGlzdF8xLmNy\n" +
                "bDANBgkqhkiG9w0BAQUFAAOCAQEAWEQpwrxMRthv6LbAeLL5jE5C7li1P9KxNTWS\n" +
                "5NY+JlC1PmEIsqdWOdweXTyfIQ7rWuKJjEy1EZY7t/WKJYEk/mLS4Gr0RdP2wkus\n" +
                "tKWaoFjWKp0xcRotKoB8ybGY53KwqDpsTZHZBKNTcpPLdcqX+XWSEHNqkyNizKcF\n" +
                "xH/wJodPhQLzHnPAOBIl34IaOx8r98/bAoTC/XQ87tnh8PK+ZgHyr9igvhuL/L3v\n" +
                "EJT4iUu5AwGTFDtFRls03Le1BK2aVwf1e+tWatlbQhqxBuj9w8k0BoR/+eM9vdPI\n" +
                "I7PvKE8UlqzD4CulHpFaKnltBPkZllf9TDI+Nmwx4JQ2kKBpOg==\n" +
                "-----END CERTIFICATE-----\n" +
                "\"",
                "Discover",
                R.drawable.ic_logo_discover
        );
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000065",
                null,
                "{\"kty\":\"RSA\",\"n\":\"y5PAzMFBQZCGEoFQD0hwTBctkVwmUH85avvF9FCs0aG0R9_ZgbZSQmChRGvklg_cJ-9FGFapWcjnnNDB2Y5hbEKorjxNvbqQIbsMLUw9ICeMY1pJbUuwOjpxgl8TxGcCKijdQZrqDxCIGgUl0rL4h1VAyrdyoeNprr9is7s3sRXf0E1D0VRM3iOwG3_qSk8OCb9iN6rIpZww0G7H8vAyEtoeI4sL_DGq8HMD9BpgX9nbhHDKwhdfJ6l1Rah-nCtvOzdeh7OIiqc1Kjvvh0cqoZ4K7lRhIf5si4inGMTpNc6KnaIHgWBfzZz0QF9xaMv5vXrnitOjT9EiAWmwanjoeQ\",\"e\":\"AQAB\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIDVzCCAj+gAwIBAgIBATANBgkqhkiG9w0BAQsFADBNMQswCQYDVQQGEwJKUDEW\n" +
                "MBQGA1UEChMNSkNCIENvLiwgTHRkLjEmMCQGA1UEAxMdSkNCIERTIFJvb3QgQ0Eg\n" +
                "RU1WIDMtRCBTZWN1cmUwHhcNMTgwMTA5MDIzOTMzWhcNMzYwMTA5MDIzOTMzWjBN\n" +
                "MQswCQYDVQQGEwJKUDEWMBQGA1UEChMNSkNCIENvLiwgTHRkLjEmMCQGA1UEAxMd\n" +
                "SkNCIERTIFJvb3QgQ0EgRU1WIDMtRCBTZWN1cmUwggEiMA0GCSqGSIb3DQEBAQUA\n" +
                "A4IBDwAwggEKAoIBAQCmSll0tye7bZoLVu+fEMczcGKHmEVv6hFcDSjjiyl+O2yH\n" +
                "l+uwtJQ3liRLb/c88a12OOtvitC8jPb2mRJu4F2RBjh+/k+DRuHO/FNRHp44aCF3\n" +
                "L4gDKU456rHKr3Ue3WJnGum9Xb/X5POp5hNf0/KZIojtSbgmFLkzEaL+gFxuNPlC\n" +
                "WSHa0P4wmZP97IAHh6qfGt15Al11qarpqwCjLSKsv9IxTCC80n6da5AWgb59k6pP\n" +
                "dLRmVCWiz+zXziWSzQN6DHLGJpPWVN+Wk33Z05dS6AZa7VifMg31lCdFCt9FuPFx\n" +
                "AJ++nWydNOQp/Pw31U47IOsrg97Ung6mytMWzjWRAgMBAAGjQjBAMA8GA1UdEwEB\n" +
                "/wQFMAMBAf8wDgYDVR0PAQH/BAQDAgHGMB0GA1UdDgQWBBTu+hXcLdA0GBsvzGca\n" +
                "RnEKVakh3jANBgkqhkiG9w0BAQsFAAOCAQEAcUt8ELxW/wQwxDTKZFYF5slFrcjb\n" +
                "WIeqpcb9rolrqsCmiFsT6IjdsvV+GA4c9WRCoqeFVE+BPiQytc4zuyxBKS8sipMn\n" +
                "FyB23YkOTViP5WRv3QDCDcfYalPRJpt8TSrqS2Bw4khtVOc4qRlA5PgRtvKgRVKo\n" +
                "zBAbzPOAHCZB+IcuRL4c5ioI/rp6bJTXupdevgVHoNdGpkSNcW7iaXq1r31dBop1\n" +
                "8efVyY1jeQn+sYjSXBVNKKQCyfEXo5JXQTaWDVCPtX5p2M5tnQA5szv8gWkzpkqN\n" +
                "O+1PGSIyLBJnl29N3wCTyIuRrVe6IHdRtb0ongrGA+tAUeU5sZXRR43gag==\n" +
                "-----END CERTIFICATE-----",
                "JCB",
                R.drawable.ic_logo_jcb
        );
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000042",
                null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"ukMGu1r2ikD5wvmkzRNbDl_JJAl2XElTysQbS942DWDessV9CulNKhF38ekXN2TAlY3GQkMDk8AnMuASvpJK9PwUU8uIA4hOVJ4W8D9MeXpUxL-_9fiIU8g2FULL1jXDueuOLb6F30gCLL6x2RZGGdm70MTeL5_xcOWTAQeIEscbcqzznq7y_CAfuJvowsQ2XGZoOG36Ug9yfQKg4mRpnNK2_TFCE3JwHgUCR_Ie89j3pLLnfxCkc000JTlQn2iCRb7oxk-UWVBWaXbEslmWpJeQM6RVYW8s-_0PderzzdReGnMEWD1kyuxl3CaGAB4OM_KN4AOiaccFIl3DuqRCnNc2rqrbbIQABFDNoSjVWP1EhMoUjYQKK6cRKtEQk5LzMjPLaEg4CrhHp1G-Yq9CCvokUvKt7KZ5SFRLeS0icxmUweRaaBZ3ZBDYdnnyUbolzcftVJmhbSZUFb0BHjam6JE_9X1DC43rtUyBDBuT_1OUDOZbjZjBGKuYLRy6c2yb\"}",
                "MIIF1zCCA7+gAwIBAgIQWJB/SNEdo8RcPOH6jDM87zANBgkqhkiG9w0BAQsFADBV\n" +
                "MQswCQYDVQQGEwJGUjEZMBcGA1UEChMQQ2FydGVzIEJhbmNhaXJlczESMBAGA1UE\n" +
                "CxMJM0RTIENCIENBMRcwFQYDVQQDEw5Sb290IDNEUyBDQiBDQTAeFw0xODA3MTky\n" +
                "MjAwMDFaFw00ODA3MzEyMTU5MDBaMFUxCzAJBgNVBAYTAkZSMRkwFwYDVQQKExBD\n" +
                "YXJ0ZXMgQmFuY2FpcmVzMRIwEAYDVQQLEwkzRFMgQ0IgQ0ExFzAVBgNVBAMTDlJv\n" +
                "b3QgM0RTIENCIENBMIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA1xwS\n" +
                "HdcT04r5qk2zMDLmaUsraQYeAI/CEZPJ2KY9G8NdWxW9b5bsALlTXxNjzioC2Xj0\n" +
                "kOLRLW5z5ZxT0OHeWfhRG5l6tff/K2UhUv/BzIYHYftmq0d70U9TpXrtzhEGhyPk\n" +
                "lS1Yy7L6L41eAeSWGwPt/+4n4dTqMPcOHkw8f1M703P/5CZgdADGFkqmNoIiLJsN\n" +
                "j5Y4mOGXzUGLmoAlBU+7BLNTVeNCTxL1Ujar8HzuW7iQ5yhK2IAWsIm+6wJWe76M\n" +
                "pU0eKtZ6zGVjZIEE6CXAsfzWIVW1E1u9TfAPIezym/Ii4lIu0bPDnfM/+XeQACS6\n" +
                "OX5M4P/sSVhBJzexUF9FAj4Q44NxAenxwdWxZL3ZT3+Nc/MSXblTdNAc8xcY+9on\n" +
                "23s3eHced7W+nwSY/vnSOjsilkGpEtHS2yLDxMfbMSoCIhzSKcVPMxAw0MhVW8Ad\n" +
                "2vggEn2VMM+HqTMmEHjzxZJvorYSuKkm/5aPpHLlLk4kapc13Wxfsh0dYnb7BCm5\n" +
                "wy2T/SdE9kTk8MOQuIjchNJvPG4S3jLyDcfBAbMfsdcnRCRjXQtHwHGuHL3xj3Rl\n" +
                "g5Q4uWg1t4tBAqfzHkxanQvI3NhbTGleW6I9los17zSWzyUVLbs7DDDT93Gnc5hR\n" +
                "87bFRMxfrnFdwu9vxRyh3D2fxb5LHCvCZykgPaUCAwEAAaOBojCBnzAPBgNVHRMB\n" +
                "Af8EBTADAQH/MBEGA1UdDgQKBAhLPw8MdE7YujBUBgNVHSAETTBLMEkGCCqBegFP\n" +
                "BAEBMD0wOwYIKwYBBQUHAgEWL2h0dHBzOi8vM0RTQ0IucGtpLmNhcnRlcy1iYW5j\n" +
                "YWlyZXMuY29tL3BvbGljaWVzMBMGA1UdIwQMMAqACEs/Dwx0Tti6MA4GA1UdDwEB\n" +
                "/wQEAwIBBjANBgkqhkiG9w0BAQsFAAOCAgEASVGtiwWDtrFMrl9y6tPMY+gW45xB\n" +
                "2yND9zJ1t9q0b3AUXT1U8PVF20o+Em32q5mL08o3twNwy+z68U4Zej3b4Mp2dYYJ\n" +
                "Ac3kJmcCUOnpMuCLXu6pmItC1KpKTdei5bsnkxNdLnyv/Ujha4DfqMSeYCSe0KxG\n" +
                "u01mEItE9grLScKek6nOONbzxyvJ1bp8pJGB+dkRmAMcOg6S8IsWPBERRXnBMLi0\n" +
                "h8xtMdkwAPH8D3+IaglG8RMKof8J/7sqx70d9nEY4AKxxdg2XgPAVgiyN3qQrhWe\n" +
                "yNWtzfJDOkp9aUTDW9oywvS5D9RS/fpcQpJU8s+5ttEqJyYwMag+DzE3/2DQzWHv\n" +
                "v7d7HagjDHlaorDX6uO7ihPD5g1QN9j3aq1tGHyIaUKLPZuNmmGb1lz9mglCEwDL\n" +
                "P9GIvY7hb3Kqpl+zWLjsYjA664+pUYsgSxZzboWs/nVTt27O527luFAmQ15qgcs+\n" +
                "oSwDVwGpne0rcBmzpEVN/1JK+8xc6kXBtDZJnzwKhuGCdFZZhGpKcOHCyNWpTjkg\n" +
                "XFs8+zBWnlu4Pd7lIIElpjd7LNR+/BWyEQdp2VkphMfaCialjP2SsW4eEFVvH0HU\n" +
                "bdPaGznWlrvifb9itOMwaTtPhUcOvdDSeTJdVNkwjZ/E1s6aXsw9D66zSdyd7g4W\n" +
                "0oLaaAmNidmomZo=",
                "Carte Bancaire",
                R.drawable.ic_logo_cb
        );
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000333",
                null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"xhMYMK7O8Md-n-kRx1h6XJ9tP9X9ih2OUGMRLFz_j50fa0cnnxJdZqlHgJ_tDwsu-l-i-qzlT9mleH1F6xI-PGkMZWhyscAIkBG1lsqPKTGXyl3XrGLBNn2dpTw69N9YSSc6-x38dBk5XWo480l17SikaOR6MWD8VwG4WfUspmsaBeU2wPVX9HQLlF8DwB-AXs0-6XGEz9YFItH0y_FeI9MSxxbRpv-IS_dxHw4JUx9qmMd6KCCDWfkkTJ6BmDr9hCo3rwh2XRTjhwiis7N2B_WjMymjLu7jSN49jcegNzMHiQEQ0zdDhvfHkt8g_m0kAK71LKuHuRauyIEBEGdOIQ\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIE2TCCAsGgAwIBAgIQNKxHTPjyFWmPZvSg97mGvDANBgkqhkiG9w0BAQsFADBV\n" +
                "MQswCQYDVQQGEwJDTjEwMC4GA1UECgwnQ2hpbmEgRmluYW5jaWFsIENlcnRpZmlj\n" +
                "YXRpb24gQXV0aG9yaXR5MRQwEgYDVQQDDAtDRkNBIEFDUyBDQTAeFw0xNTA5Mjcw\n" +
                "MjExMjNaFw0zNTA5MjIwMjExMjNaMFgxCzAJBgNVBAYTAkNOMTAwLgYDVQQKDCdD\n" +
                "aGluYSBGaW5hbmNpYWwgQ2VydGlmaWNhdGlvbiBBdXRob3JpdHkxFzAVBgNVBAMM\n" +
                "DkNGQ0EgQUNTIE9DQTMxMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA\n" +
                "7mY3rHQfCJCRB0HVK9taITB8ZEGtOVElUH4ou3kB0dOWbACf5pCI9MSMndqOZAlj\n" +
                "/djcAfwJ8gtW0j8STzsIDe+uoFnyxXEIwu0wb5JoumYSdFVWssa6Fu8UnoUFLBXR\n" +
                "y7lbYmxcQlBVAoXjoVZuVldNJz/pV7pvDtFDCmnCyzo1OmH09yrsSz4lSQrNAJOL\n" +
                "yGD0OmGI/lJX36grEYKteey8mspVcnTFF7/rDXeVXCNvTy774iW70ByalW2xfR3e\n" +
                "Tr7XkXLTU9GE3JsbHxo5kf+jsfuPJM0qZFAEWHstFMDcSdGBy1VCyLWnH8xRPCmd\n" +
                "M4EuyTfB3U30BI/ts46t1wIDAQABo4GhMIGeMB8GA1UdIwQYMBaAFBHheNM4IPrt\n" +
                "69YjljCofbmZ21/3MA8GA1UdEwEB/wQFMAMBAf8wOwYDVR0fBDQwMjAwoC6gLIYq\n" +
                "aHR0cDovL2NybC5jZmNhLmNvbS5jbi9hY3NyY2EvUlNBL2NybDEuY3JsMA4GA1Ud\n" +
                "DwEB/wQEAwIBBjAdBgNVHQ4EFgQU4rQJy81hoXNKeX/xioML3bR+jB0wDQYJKoZI\n" +
                "hvcNAQELBQADggIBAD+MkwGqVdv4x49yWoZ/CuIIGMRmhs3zvCG9XezkiFQDBw2u\n" +
                "/bVvkJB2nAg2ECYFbUUU+lDNK6xuooRD0fKDuRT37aH2Ydvwy8B1aus2VJA+FKAt\n" +
                "yrgX/T103LC3K0CJW7z72op8P5H0lyob8QQfRXuhYvz8K3DENwej4LO9H6lAfZUK\n" +
                "/QMqeB3fnz+YZCc84quRtY/lbNdlz9Qh5Lf73zq/oWOUIXAzYktmx/cS3KeL9t+c\n" +
                "Q3EW/qiHaxouNo0ioS6bRby17OW4h+5M0v/WnVddl17EbFySVh0ffcjQfuznjYVr\n" +
                "wwR1JARC5QSs6cmxF4fHByZftTGqjIiN5ZlD0xHVTx2y1WHGmInUDa562sSMIVCc\n" +
                "UWminQb4kBLCHBLm4j7mVrNG0GukjMkdmhh+K5YjZkAfET07tgtr13u2/Dgi0BQw\n" +
                "h5VDZom2CVbzodXSfcQbsFRJEKrmeaAzmuksc6nHCbdxvcgeFLKfo3L5gFjttbLn\n" +
                "dJswtPmjQCTMheQBSbHN8TpeN+Fpzuf9Y9oV+vOwfnCmhejakoNOuOt1Pl66phTg\n" +
                "X/EgW+c/iNiIRcNlEY7ujJUEiXeP1W3VQLcvI24mSQB/n4C3NJhik84AHaz4WIPQ\n" +
                "WZJktegihU6LSsnpop7scR519fmNysRprjdmnmBSrXc5s2E6HF6FdpPVErcE\n" +
                "-----END CERTIFICATE-----",
                "UnionPay",
                R.drawable.ic_logo_unionpay
        );
        directoryServers.put(server.getId(), server);

        server = new DirectoryServer(
                "A000000912",
                null,
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"n\":\"poV6rcmXyLBC_M6-EjmF-ySEvEg_54_YBpiTO4Kwf7m2FxhU8okz1SHFBaKyyB3pyhxEKZcaz0Xx8qqkPkYh6LTFZuZd6nX2DtDs7owTJvsj1MkpeQ59pYo85daRgnOG8LUfVKYEVv4MeLzEtN0aXXdvx654-khKMNuJof3yRh6Ht5ZP7luo9yLI4LUpaKCuzvsQkpPZctWNX0h2iPuUMw241xPxyZYj5IiedgGe2jNBpNI8qVrrWL3rIKkPXKXEQ7Fm5EpiO_uoY2vQ97_mqKyJXFLheFXDbSlIf3ii9NDOi0hUgXTZN11_FkoX1vkI-JS9PeJQfr7guImsgEfc5XOAwj7_-z4wAUyCKtDOfMZviU2DQ386PGtdNKAua9LqiHcRcZqRggvnBhMwRYZe387rkifZgzvkexFwHkCE2JteImTN8oI1IhRYFaxc82ghUkMe_IQH__cv1j_2aZ8eTCFjtzcEmZ1UJO9BYzN-O_Yh0xl3ht2FkvyJhJc7F9y-t11-en8QHLu6P-uaoVHOQq6WzQiZWGKW5se4-4xnH07WubwfGit9gmGjYDJD19GvWavS-uoSYJ8Q6zWTQcjudJwYeQD0K8PIMK0t2DwxMNcNKFWFiCnjJTBxwvG341sQ65w9qNoOY2_Be2VNpolWfGqZpTPOR7gnJ-LGydyN2Qc\"}",
                "-----BEGIN CERTIFICATE-----\n" +
                "MIIEHjCCAwigAwIBAgIBHjALBgkqhkiG9w0BAQswgYsxHDAaBgNVBAMME0pheXdh\n" +
                "bl8yNTZfVUFUX1Jvb3QxGTAXBgNVBAsMEElULUNlcnRpZmljYXRpb24xGzAZBgNV\n" +
                "BAoMEkFsIEV0aWhhZCBQYXltZW50czESMBAGA1UECAwJQWJ1IERoYWJpMQswCQYD\n" +
                "VQQGEwJBRTESMBAGA1UEBwwJQWJ1IERoYWJpMB4XDTI0MTIxNjIwMDAwMFoXDTM0\n" +
                "MTIzMDIwMDAwMFowgYsxHDAaBgNVBAMME0pheXdhbl8yNTZfVUFUX1Jvb3QxGTAX\n" +
                "BgNVBAsMEElULUNlcnRpZmljYXRpb24xGzAZBgNVBAoMEkFsIEV0aWhhZCBQYXlt\n" +
                "ZW50czESMBAGA1UECAwJQWJ1IERoYWJpMQswCQYDVQQGEwJBRTESMBAGA1UEBwwJ\n" +
                "QWJ1IERoYWJpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA0o6EpaRx\n" +
                "nkB232K7dUsS6iDJMjOZj+5uYbc2RbQFN2aAZDJsxboWU5hp1cQatfATb5GtSvjg\n" +
                "cI71hGCKpv4J1uJ8NPCpXRhsft0uXsuyt+woprz4q3pUaIC83UuMdttFCMAE37mP\n" +
                "qMgCpR4bSWPI2dacIh5KNA6Qgqj5JuzuoGp2RFRSp0hFnDvEFeGcW5ZKW0MF7AIs\n" +
                "hw4v8lwGmrbOgQo6udQDnkhuvygowvNLJ2Z1ZS2PpnSS9V/UIpYkskAR79+VmQOF\n" +
                "JMD1bU1QthrGIkbr35tOSKwsWRU6M6sENk5SvOOWnVFQYA2cNSnERkNTWCfYA+5y\n" +
                "it+O8awkAVSifwIBA6OBkDCBjTAdBgNVHQ4EFgQUAb7tq8AL2tkSLRGjiYrge2sY\n" +
                "zJwwHwYDVR0jBBgwFoAUAb7tq8AL2tkSLRGjiYrge2sYzJwwEgYDVR0TAQH/BAgw\n" +
                "BgEB/wIBATAOBgNVHQ8BAf8EBAMCAYYwJwYDVR0lBCAwHgYIKwYBBQUHAwEGCCsG\n" +
                "AQUFBwMCBggrBgEFBQcDCTALBgkqhkiG9w0BAQsDggEBAHsndCOKhQJK48INcYLT\n" +
                "18WWe7QQ1sA/fuQYq5OV4pHl2D5galL9vk+f95F+64o0APUPaKno889RKtHE4hhW\n" +
                "7djiwEdU3zfqPPYgdnN689q89yCnBhPbX0WDx6YxH3BwpHuMm79olFvKMVmFI5Eq\n" +
                "40OybJnPDOTMeGizFY5DhkOr5aF4wLS++VSGYGiPtvMphNeCiKp7wdHSNKwJ8Rn4\n" +
                "5Es1C1w7S5xTggqpjMLe4kdQwGqnFYopBDk+bD4guCay1E8BTYaYmpGZ9ps69nMl\n" +
                "779Ar8jBF4EDYyRHz6KiT9Obj2rsHY2J57BrI19XuG/P09xLg2JO8sf/Eam2T7Rw\n" +
                "ahs=\n" +
                "-----END CERTIFICATE-----",
                "Jaywan",
                R.drawable.ic_logo_jaywan
        );
        directoryServers.put(server.getId(), server);

        // SANDBOX_DS is an ordinary map key, and createTransaction accepts it the same way as any
        // other entry.
        server = new DirectoryServer(
                "SANDBOX_DS",
                "de7655be-3d6f-4802-9d68-c36a9d23e71c",
                "{\"kty\":\"RSA\",\"e\":\"AQAB\",\"kid\":\"de7655be-3d6f-4802-9d68-c36a9d23e71c\",\"n\":\"4Uko-Z2ESFV5IUXunK08ouSziFz_OfuRR9H4woBdMbAeyAq0-V5o36tCtiNVYgF2Oi1jBgmEIxIMH9y-W_Mn0OoiwzV7eQj4tc0q5RM9RzYEMoRCK-0YU4nFzRlDSFQOIPEkEWihPHujyY32qBDyMsl0ctlq5EN-F77u9wCvoxU9OLM3dlAE42dNrbrHWOnpeWg41kk63AUowZlA7QE52Tgd_hyaHAy4oQtgp1_-l-SPIAKIoAF-5Ibiss4Y1Wah1RSvDz69UMgHoqc_cvWG9kTPMtkFoIwW8ta2jhGzvhoNf2X1o2excBLKlWT3hIwGfnw8oYRDlINTZIuTGLc0cw\"}",
                "\"-----BEGIN CERTIFICATE-----\n" +
                "MIID4zCCAsugAwIBAgIBATANBgkqhkiG9w0BAQsFADB7MQswCQYDVQQGEwJVUzEL\n" +
                "MAkGA1UECBMCVE4xEDAOBgNVBAoTB01TSUdOSUExDDAKBgNVBAsTA1JORDEXMBUG\n" +
                "A1UEAxMOTVNJR05JQSBSTkQgQ0ExJjAkBgkqhkiG9w0BCQEWF3BhdmxvLmx5c292\n" +
                "QG1zaWduaWEuY29tMB4XDTE5MTExMzA3MzYwMFoXDTI5MTExMzA3MzYwMFowezEL\n" +
                "MAkGA1UEBhMCVVMxCzAJBgNVBAgTAlROMRAwDgYDVQQKEwdNU0lHTklBMQwwCgYD\n" +
                "VQQLEwNSTkQxFzAVBgNVBAMTDk1TSUdOSUEgUk5EIENBMSYwJAYJKoZIhvcNAQkB\n" +
                "FhdwYXZsby5seXNvdkBtc2lnbmlhLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEP\n" +
                "ADCCAQoCggEBAPSn+PdwUVXYq5IQN+vrcxM3WfR5Xpgb3OpIRkka863duH0j3Uh/\n" +
                "poaFxnp/j0dGbefYaKaXGZSFX/E3FWaAFGKHV2Lbt4uxYkJx4Fa2gXsBxqdOd4Li\n" +
                "aqSRSZXPtYMqoMbCOQj4lqtthBNe5BDX6/1HDJELLo8sxnIyfwxgbome3s9e6Rpz\n" +
                "p+M9XgOtfyuSzPhzY0bWeBrHDzPcKkxQgKZeywlgApCPPfoYEvBDfzGbNns4yA+v\n" +
                "sqYGDcctplQceUG6EFN68qbmy3CzV8zQMHFkHqIJ/l1V5RlGT9b5QhNVhu4MJo//\n" +
                "W8LaA6vdyyqPnS7Hbvp6JklkMVxJJhWl0t8CAwEAAaNyMHAwDwYDVR0TAQH/BAUw\n" +
                "AwEB/zAdBgNVHQ4EFgQU443mM7cesLlNiq01jfVfyJ7Rh1gwCwYDVR0PBAQDAgEG\n" +
                "MBEGCWCGSAGG+EIBAQQEAwIABzAeBglghkgBhvhCAQ0EERYPeGNhIGNlcnRpZmlj\n" +
                "YXRlMA0GCSqGSIb3DQEBCwUAA4IBAQBOY7ETJ0MyrQ44MYNbkGI7fIij5oxM0In0\n" +
                "Z4ZT5NCA1p3fJP/PV8oxONE+7ix1GlCw8RR59L2VQGkg4I2vSj0DHqpuPf3u86Fm\n" +
                "gZtkhcF41dlWSic1B5oaA610iglITgu/gyZrC+r6RHGIKfyLX+u8YGc6WfI8g/ED\n" +
                "aVQcnq/PZAEeZtBGiZdYxnIQhIOxV04nFmtOjSyyMt5NXMHFLHRnewSI6tojcFm2\n" +
                "lm6WMZQXFqGyvkxjmPQXFFBCupAAPIkm0lIIvZqtvLOOqmU7et4Oy5pihyaHjg67\n" +
                "cdmlv/p990e7YYfzdQSKezWrdwXW4EAGBTyuAZ67a5XCOUi17JZU\n" +
                "-----END CERTIFICATE-----\"",
                "Sandbox DS",
                R.drawable.ic_logo_sandbox_ds
        );
        directoryServers.put(server.getId(), server);

        // Directory servers from the configuration are added on top of the built-in ones
        directoryServers.putAll(parameters.getDirectoryServers());

        // Validation runs over the merged map, so configured servers are checked as well as
        // built-in ones. Any exception from validatePublicKey or validateCertificate ends the loop
        // and propagates to onConfigLoaded. HashMap iteration order is unspecified, so which entry
        // is checked first is not fixed.
        ThreeDsJweCrypto crypto = new ThreeDsJweCrypto();
        for (Map.Entry<String, DirectoryServer> entry : directoryServers.entrySet()) {
            Log.i("TAG", "Validating directory server: " + entry.getValue().getId());
            // The key and the certificate are checked separately, so an entry must pass both
            // checks.
            crypto.validatePublicKey(entry.getValue().getDsPublicKey());
            crypto.validateCertificate(entry.getValue().getCaCertificatePem());
        }

    }

    /**
     * Package-private accessors for collaborators in this package. context, sdkSession,
     * configParameters and uiCustomization all return null after cleanup.
     */
    Context getContext() {
        return context;
    }

    SdkSession getSdkSession() {
        return sdkSession;
    }

    ConfigParameters getConfigParameters() {
        return configParameters;
    }

    String getDeviceData() {
        return deviceData;
    }

    UiCustomization getUiCustomization() {
        return uiCustomization;
    }




    /* ThreeDS2Service.authenticate() */
    @Override
    public void authenticate(AuthSpec authSpec, final AuthCallback callback) {
        // The initialization check comes first, so nothing below runs, and no callback is invoked,
        // on a service that is not ready.
        ensureInitialized();
        // Published before AuthActivity starts, so getCurrentInstance returns this service while
        // the activity runs.
        currentInstance = this;
        Activity currentActivity = authSpec.getCurrentActivity();
        // The request is filled from AuthSpec values and from ActivityUtils lookups on the current
        // activity, then handed to AuthActivity as the intent extra authData.
        AuthRequest authRequest = new AuthRequest();
        authRequest.setAppId(authSpec.getCardId());
        authRequest.setDebugMode(authSpec.isPaymentAuthentication());
        authRequest.setSdkVersion(authSpec.getAuthURL());
        authRequest.setLocale(authSpec.getSupportedVersionsURL());
        // The headers are copied into a new HashMap, so later changes to the map that AuthSpec
        // returned do not reach the request.
        authRequest.setHeaders(new HashMap<>(authSpec.getAuthorizationHeaders()));
        // The purchase info is stored in the request as its JSON text.
        authRequest.setRequestorId(authSpec.getPurchaseInfo().toJson().toString());
        int timeout = ActivityUtils.getPrimaryColor(currentActivity);
        authRequest.setTimeoutSeconds(timeout);
        authRequest.setRetryLimit(ActivityUtils.getActionBarTitleColor(currentActivity));
        authRequest.setPollInterval(ActivityUtils.getStatusBarColor(currentActivity));

        authRequest.setReferenceId(authSpec.getThreeDSRequestorAppURL());

        // The delegate is set before the activity starts so that results routed through the static
        // relay reach this call's callback. A later authenticate call replaces the delegate.
        authCallbackRelay.setDelegate(callback);
        try {
            // pass the authRequest data to AuthActivity
            Intent intent = new Intent(currentActivity, AuthActivity.class);
            intent.putExtra("authData",authRequest);
            currentActivity.startActivity(intent);
        } catch (Exception e) {
            // A failure to build or start the intent goes straight to the callback, with null as
            // the first argument, instead of being thrown. The relay keeps this callback as its
            // delegate.
            callback.error(null,e);
        }
    }

    /**
     * Requires INITIALIZED and throws SDKNotInitializedException otherwise. Afterwards the state
     * is UNINITIALIZED, so initialize can be called again. Because the static fields are also
     * cleared, getAuthCallback and getCurrentInstance return null from then on.
     */
    @Override
    public void cleanup(Context context) {
        Log.i(LOG_TAG, "Executing cleanup method");
        ensureInitialized();
        sdkSession = null;
        // Setting the state back to UNINITIALIZED is what lets the next initializeSdk call pass
        // its already-initialized check.
        initializationState = InitializationState.UNINITIALIZED;
        lastException = null;
        this.context = null;
        directoryServers = null;
        configParameters = null;
        uiCustomization = null;
        currentInstance = null;
        authCallbackRelay = null;
    }


    /* ThreeDS2Service.createTransaction() */
    @Override
    public Transaction createTransaction(String directoryServerId, String messageVersion) {
        // The checks run in a fixed order: initialization, a non-empty id, the version, then the
        // map lookup. Each failure therefore throws its own exception with its own message.
        ensureInitialized();
        validateDirectoryServerId(directoryServerId);
        if (messageVersion == null) {
            // A null version defaults to V2_2_0. For example, createTransaction("SANDBOX_DS",
            // null) pairs the sandbox entry with the V2_2_0 value.
            messageVersion = MessageVersion.V2_2_0.getValue();
        } else {
            validateMessageVersion(messageVersion);
        }
        DirectoryServer directoryServer = directoryServers.get(directoryServerId);
        // Ids that are missing from the merged map of built-in and configured servers are rejected
        // here.
        if (directoryServer == null) {
            throw new InvalidInputException(context.getString(R.string.invalid_parameter_error_msg, "directoryServerId"));
        }
        return new TransactionImpl(directoryServer, this, messageVersion);
    }

    @Override
    public List<String> getSDKProtocolVersions() {
        return MessageVersion.getSupportedVersions();
    }

    @Override
    public String getSDKVersion() {
        return "6.6.79";
    }

    /* ThreeDS2Service.getWarnings() */
    @Override
    public List<Warning> getWarnings() {
        // The session exists whenever this check passes, because InitializerListener stores it
        // before setting INITIALIZED.
        ensureInitialized();
        // The warning values are copied into a new list, so callers can change the result without
        // touching the session's map.
        return new ArrayList<Warning>(sdkSession.getWarnings().values());
    }

    /**
     * Public entry point that turns the InitCallback outcome into local broadcasts. Returning
     * without an exception does not mean the SDK is ready: INITIALIZED is set only when
     * InitializerListener.onSuccess runs, which is also when success=true is broadcast.
     */
    @Override
    public void initialize(Context context, ConfigParameters configParameters,
                           String locale, UiCustomization uiCustomization) {
        initializeSdk(context, configParameters, locale, uiCustomization, new

                InitCallback() {
                    @Override
                    public void onSuccess (List < Attribute > sdkAttributes) {
                        broadcastInitSuccess(sdkAttributes);
                    }

                    @Override
                    public void onFailure (Exception e){
                        broadcastInitFailure(e);
                    }
                });
    }
}
