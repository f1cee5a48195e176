/*
 * Wires the app into the privacy disclosure library. initPrivacyDisclosure starts the manager and
 * registers a callback that supplies region-specific dialog titles, descriptions, theme color and
 * button drawables. showPrivacyDialog builds a location disclosure event and hands it to
 * DisclosureReporter. Region checks run on every callback call, so the returned maps are rebuilt
 * each time rather than cached.
 */
package com.didiglobal.driver.core.support.privacy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import app.facade.TerminalInfoProxy;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.RegionUtils;
import com.didiglobal.driver.core.R;
import com.didiglobal.driver.core.support.util.CommonUtil2;
import com.didiglobal.privacy.disclosure.DisclosureConfigProvider;
import com.didiglobal.privacy.disclosure.DisclosureEvent;
import com.didiglobal.privacy.disclosure.DisclosureReporter;
import com.didiglobal.privacy.disclosure.PrivacyDisclosureManager;
import com.didiglobal.privacy.disclosure.PrivacyTypeEnum;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import dialog.PrivacyDialogCallback;

import util.StringUtils2;

public class PrivacyDialogHelper {

    /**
     * Builds the location disclosure event. The proxy argument becomes the scene, the type id and
     * dialog text come from PrivacyTypeEnum.LOCATION, and the permission state is read from the
     * context at build time.
     */
    public static DisclosureEvent buildLocationRequest(int proxy, @NotNull Context context) {
        // The timestamp is in whole seconds, so 12345678 ms becomes 12345.
        return new DisclosureEvent()
                .setTimestamp(System.currentTimeMillis() / 1000)
                .setScene(proxy)
                .setAppId(TerminalInfoProxy.getInstance().getScreenWidth())
                .setDialogDesc(PrivacyTypeEnum.LOCATION.getDialogDesc())
                .setPermissionState(getLocationPermissionState(context))
                .setTypeId(PrivacyTypeEnum.LOCATION.getTypeId());
    }

    public static void initPrivacyDisclosure() {
        PrivacyDisclosureManager.init();
        DisclosureConfigProvider.setCallback(new PrivacyDialogCallback() {
            @Override
            public int getAppId() {
                return TerminalInfoProxy.getInstance().getScreenWidth();
            }

            @Override
            public Map<String, String> getPermissionDescriptions() {
                // Fleet regions get only location, camera and album descriptions, while every
                // other region gets seven entries. A lookup for contacts, microphone, Bluetooth or
                // calendar therefore finds nothing in fleet regions.
                if (RegionUtils.isRegion("fleet") || RegionUtils.isRegion("brfleet")) {
                    return buildFleetDescriptions();
                }
                return buildDefaultDescriptions();
            }

            @Override
            public int getThemeColor() {
                // Opaque dark grey for brfleet and brazil and white otherwise. brfleet falls in
                // both this set and the fleet set used for texts.
                if (RegionUtils.isRegion("brfleet") || RegionUtils.isRegion("brazil")) {
                    return 0xff333333;
                }
                return Color.WHITE;
            }

            @Override
            public int getMainButtonBackground() {
                // The light and dark variants of both buttons always map to fixed drawables,
                // whatever the region.
                return com.didiglobal.ui.R.drawable.global_driver_main_button_bg;
            }

            @Override
            public int getSubButtonBackground() {
                return com.didiglobal.ui.R.drawable.global_driver_sub_button_bg;
            }

            @Override
            public int getSubButtonBackgroundDark() {
                return com.didiglobal.ui.R.drawable.global_driver_sub_button_bg_dark;
            }

            @Override
            public int getMainButtonBackgroundDark() {
                return com.didiglobal.ui.R.drawable.global_driver_main_button_bg_dart;
            }

            @Override
            public Map<String, String> getPermissionTitles() {
                // Only the location, album and camera titles depend on the fleet check. The four
                // added below are the same for every region, so titles cover seven types even
                // where the fleet descriptions cover three.
                Map<String, String> descriptions = new HashMap();
                if (RegionUtils.isRegion("brfleet") || RegionUtils.isRegion("fleet")) {
                    descriptions.put(PrivacyTypeEnum.LOCATION.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.Fleet_popups__Qmpq));
                    descriptions.put(PrivacyTypeEnum.ALBUM.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.Fleet_popups__kgAQ));
                    descriptions.put(PrivacyTypeEnum.CAMERA.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.Fleet_popups__IrRM));
                } else {
                    descriptions.put(PrivacyTypeEnum.LOCATION.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups_Location_Information_zOYY));
                    descriptions.put(PrivacyTypeEnum.ALBUM.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups_Album_permissions_PdYM));
                    descriptions.put(PrivacyTypeEnum.CAMERA.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups_Security_cameras_Lebq));
                }
                descriptions.put(PrivacyTypeEnum.READ_CONTACTS.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups_Contacts_Permission_RbPM));
                descriptions.put(PrivacyTypeEnum.RECORD_AUDIO.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups_Microphone_permissions_ezYO));
                descriptions.put(PrivacyTypeEnum.BLUETOOTH.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_navigation2__EYyX));
                descriptions.put(PrivacyTypeEnum.CALENDER.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_permission__JGwd));
                return descriptions;
            }
        });
    }

    /**
     * Most texts are formatted with the brand name; the location text is the one that is not.
     */
    private static Map<String, String> buildDefaultDescriptions() {
        Map<String, String> descriptions = new HashMap<>();
        descriptions.put(PrivacyTypeEnum.LOCATION.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups_Used_to_DXnE));
        descriptions.put(PrivacyTypeEnum.READ_CONTACTS.getTypeId(), StringUtils2.getString(R.string.GDriver_popups__brand_orbD, CommonUtil2.getBrandName()));
        descriptions.put(PrivacyTypeEnum.ALBUM.getTypeId(), StringUtils2.getString(R.string.GDriver_popups__brand_bTrC, CommonUtil2.getBrandName()));
        descriptions.put(PrivacyTypeEnum.CAMERA.getTypeId(), StringUtils2.getString(R.string.GDriver_popups__brand_UgNR, CommonUtil2.getBrandName()));
        // Australia alone gets a different microphone text, which is still formatted with the
        // brand name.
        if (RegionUtils.isRegion("australia")) {
            descriptions.put(PrivacyTypeEnum.RECORD_AUDIO.getTypeId(), DriverApplication.getInstance().getApplicationContext().getString(R.string.GDriver_popups__brand_HPCu, CommonUtil2.getBrandName()));
        } else {
            descriptions.put(PrivacyTypeEnum.RECORD_AUDIO.getTypeId(), StringUtils2.getString(R.string.GDriver_popups__brand_bdoH, CommonUtil2.getBrandName()));
        }
        descriptions.put(PrivacyTypeEnum.BLUETOOTH.getTypeId(), StringUtils2.getString(R.string.GDriver_navigation2__QsAE, CommonUtil2.getBrandName()));
        descriptions.put(PrivacyTypeEnum.CALENDER.getTypeId(), StringUtils2.getString(R.string.GDriver_permission__VmNp, CommonUtil2.getBrandName()));
        return descriptions;
    }

    private static Map<String, String> buildFleetDescriptions() {
        Map<String, String> descriptions = new HashMap<>();
        descriptions.put(PrivacyTypeEnum.LOCATION.getTypeId(), StringUtils2.getString(R.string.Fleet_popups__nBDd, CommonUtil2.getBrandName()));
        descriptions.put(PrivacyTypeEnum.CAMERA.getTypeId(), StringUtils2.getString(R.string.Fleet_popups__fCZZ, CommonUtil2.getBrandName()));
        descriptions.put(PrivacyTypeEnum.ALBUM.getTypeId(), StringUtils2.getString(R.string.Fleet_popups__ZaiP, CommonUtil2.getBrandName()));
        return descriptions;
    }

    private static int getLocationPermissionState(Context context) {
        // Fine location held gives state 1; any other result gives 2. Holding only coarse location
        // still yields 2.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ? 2 : 1;
    }

    /**
     * Each call builds a fresh event, so the timestamp and permission state reflect the moment of
     * showing.
     */
    public static void showPrivacyDialog(@NotNull Context context, int proxy) {
        DisclosureReporter.show(context, buildLocationRequest(proxy, context));
    }
}
