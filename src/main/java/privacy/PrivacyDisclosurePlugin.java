/*
 * Flutter plugin that answers three method-channel calls about the privacy disclosure dialog by
 * delegating to PrivacyDisclosureManager. The channel is registered when the plugin attaches to
 * the engine. The current activity is kept through a WeakReference set on activity attach, and
 * each call resolves a PrivacyType from its privacyTypeName argument. Every outcome, failures
 * included, is returned through result.success as a string or boolean rather than result.error, so
 * the Dart side must inspect the value.
 */
package privacy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didiglobal.privacy.disclosure.PositiveResultReason;
import com.didiglobal.privacy.disclosure.PrivacyDisclosureManager;
import com.didiglobal.privacy.disclosure.PrivacyType;
import com.didiglobal.privacy.disclosure.PrivacyTypeEnum;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;

/**
 * A Flutter plugin that lets the Flutter side query and report the privacy
 * disclosure dialog state through the native PrivacyDisclosureManager.
 */

public class PrivacyDisclosurePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private MethodChannel channel;
    /**
     * Once onDetachedFromActivity clears it, get() yields null. getPrivacyType then returns null
     * for that context, so each method answers with its missing-type result.
     */
    private WeakReference<Activity> activityRef;

    /**
     * The context is only checked for null and then unused. The name must match a PrivacyTypeEnum
     * constant exactly. An unknown name, or a null name where valueOf throws NullPointerException,
     * is caught and turned into null.
     */
    private static PrivacyType getPrivacyType(Context context, String name) {
        Log.i("PrivacyDisclosurePlugin", "getPrivacyType() 查找对应的PrivacyType类型：" + name);
        if (context != null) {
            try {
                return PrivacyTypeEnum.valueOf(name);
            } catch (Exception e) {
                Log.e("PrivacyDisclosurePlugin", "getPrivacyType() 没有对应的PrivacyType类型：" + name);
            }
        } else {
            Log.e("PrivacyDisclosurePlugin", "getPrivacyType() context == null");
        }
        return null;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The Dart side must open a channel with this exact name; otherwise no calls reach
        // onMethodCall.
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.didiglobal.privacy.disclosure.privacy_disclosure_plugin");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Only the handler is removed; the channel field keeps its reference.
        this.channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        this.activityRef = new WeakReference<>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        this.activityRef.clear();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        this.activityRef = new WeakReference<>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // May be null after detach; it is passed to the manager as given.
        Activity activity = this.activityRef == null ? null : this.activityRef.get();
        // Returns a reason string. For example, an unknown type gives
        // ERROR_NO_THIS_TYPE_IN_NATIVE. A null reason from the manager gives NEED_OPEN_DIALOG. A
        // non-null reason gives its enum constant name. Any exception gives
        // ERROR_CALL_NATIVE_FAILED.
        if (call.method.equals("getNoNeedOpenPrivacyDisclosureDialogReason")) {
            try {
                PrivacyType privacyType = getPrivacyType(activity, (String) call.argument("privacyTypeName"));
                if (privacyType == null) {
                    Log.e("PrivacyDisclosurePlugin", "onMethodCall getNoNeedOpenPrivacyDisclosureDialogReason type == null");
                    result.success("ERROR_NO_THIS_TYPE_IN_NATIVE");
                    return;
                }
                java.util.List<String> customPermissions = call.argument("customPermissions");
                // A supplied customPermissions list (Dart's List<String>) replaces the type's own
                // permission list; when it is absent, the type's getPermissions is used.
                String[] allPermissions = customPermissions == null ? privacyType.getPermissions() : customPermissions.toArray(new String[0]);
                PositiveResultReason checkNoNeedOpenReason = PrivacyDisclosureManager.getInstance().checkNoNeedOpenReason(activity, privacyType, allPermissions);
                String reason = checkNoNeedOpenReason == null ? "NEED_OPEN_DIALOG" : checkNoNeedOpenReason.name();
                Log.i("PrivacyDisclosurePlugin", "onMethodCall getNoNeedOpenPrivacyDisclosureDialogReason reason = " + reason);
                result.success(reason);
            } catch (Exception e) {
                Log.e("PrivacyDisclosurePlugin", "onMethodCall getNoNeedOpenPrivacyDisclosureDialogReason 失败：" + e);
                e.printStackTrace();
                result.success("ERROR_CALL_NATIVE_FAILED");
            }
        } else if (call.method.equals("callbackNativeDialogOpen")) {
            try {
                PrivacyType privacyType = getPrivacyType(activity, (String) call.argument("privacyTypeName"));
                if (privacyType == null) {
                    Log.e("PrivacyDisclosurePlugin", "onMethodCall callbackNativeDialogOpen error: type == null");
                    result.success(false);
                    return;
                }
                PrivacyDisclosureManager.getInstance().notifyDialogOpened(activity, privacyType);
                Log.i("PrivacyDisclosurePlugin", "onMethodCall callbackNativeDialogOpen");
                result.success(true);
            } catch (Exception e) {
                Log.e("PrivacyDisclosurePlugin", "onMethodCall callbackNativeDialogOpen 失败：" + e);
                e.printStackTrace();
                result.success(false);
            }
        } else if (call.method.equals("callbackNativeUserClick")) {
            try {
                PrivacyType privacyType = getPrivacyType(activity, (String) call.argument("privacyTypeName"));
                // Both privacyTypeName and isPositive are required and checked before permissions
                // are resolved. A missing one of either returns false without notifying the
                // manager.
                Boolean isPositive = (Boolean) call.argument("isPositive");
                if (privacyType == null) {
                    Log.e("PrivacyDisclosurePlugin", "onMethodCall callbackNativeUserClick error: type == null");
                    result.success(false);
                } else if (isPositive == null) {
                    Log.e("PrivacyDisclosurePlugin", "onMethodCall callbackNativeUserClick error: isPositive == null");
                    result.success(false);
                } else {
                    java.util.List<String> customPermissions = call.argument("customPermissions");
                    String[] permissions = customPermissions == null ? null : customPermissions.toArray(new String[0]);
                    if (permissions == null) {
                        permissions = privacyType.getPermissions();
                    }
                    // isPositive is auto-unboxed here, which is safe because null was rejected
                    // above.
                    PrivacyDisclosureManager.getInstance().notifyUserClick(activity, privacyType, permissions, isPositive);
                    Log.i("PrivacyDisclosurePlugin", "onMethodCall callbackNativeUserClick");
                    result.success(true);
                }
            } catch (Exception e) {
                Log.e("PrivacyDisclosurePlugin", "onMethodCall callbackNativeUserClick 失败：" + e);
                e.printStackTrace();
                result.success(false);
            }
        } else {
            // Any other method name is reported back to Dart as not implemented.
            result.notImplemented();
        }
    }
}
