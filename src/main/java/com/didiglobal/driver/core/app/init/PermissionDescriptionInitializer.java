/*
 * Registers, at startup, a provider of the texts shown when the app asks for a permission. The
 * provider maps an Android permission name to an explanation string. It also supplies the label
 * that leads to settings and the cancel label. Every string is read from the application context
 * when it is asked for, not stored, so each call resolves the resource again.
 */
package com.didiglobal.driver.core.app.init;

import android.Manifest;

import serviceannotation.ServiceAlias;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.init.InitJob;

/**
 * 全局权限申请时，告诉用户这个权限有什么用处
 */
@ServiceAlias
public class PermissionDescriptionInitializer extends InitJob {

    /**
     * Builds one anonymous provider and passes it to the permission library through d().e(...).
     * Nothing from the host is used.
     */
    private void registerPermissionTexts() {
        // 权限申请的话术说明，这里先简单配置基本的权限描述
        com.didi.commoninterfacelib.permission.a_2.d().e(new com.didi.commoninterfacelib.permission.d_2() {
            // Matching ignores case. Coarse and fine location share one text. A permission not
            // listed, or a failure while reading a resource, returns the input name unchanged. For
            // example, android.permission.CAMERA gives the camera text, while
            // android.permission.BLUETOOTH comes back as it was.
            @Override
            public String a(String s) {
                // 需要加权限请进行多语言翻译
                try {
                    if (Manifest.permission.CAMERA.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_camera);
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_read_storage);
                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_write_storage);
                    } else if (Manifest.permission.READ_SMS.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_read_sms);
                    } else if (Manifest.permission.CALL_PHONE.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_call_phone);
                    } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(s) ||
                            Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_location);
                    } else if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_record_audio);
                    } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_read_phone_state);
                    } else if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(s)) {
                        return DriverApplication.getInstance().getApplicationContext().getString(R.string.grant_permission_read_contacts);
                    }
                } catch (Exception e) {
                    return s;
                }
                return s;
            }

            // Unlike a(), this method and c() have no catch, so a failure reading the resource
            // reaches the caller.
            @Override
            public String b() {
                // 设置权限-用于权限申请话术弹窗
                return DriverApplication.getInstance().getApplicationContext().getString(R.string.driver_sdk_camera_permission_set);
            }

            // Returns the cancel label, read from the application context on each call.
            @Override
            public String c() {
                return DriverApplication.getInstance().getApplicationContext().getString(R.string.driver_sdk_cancel);
            }
        });
    }

    @Override
    public String getName() {
        return "PermissionDescription";
    }

    /**
     * The only step is registration; the host is not used.
     */
    @Override
    public void execute(LifecycleHost host) {
        registerPermissionTexts();
    }
}
