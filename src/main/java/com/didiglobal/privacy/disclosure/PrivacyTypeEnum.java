/*
 * The permission types the disclosure dialog knows. Titles and descriptions come from the app's
 * PrivacyDialogCallback, keyed by the type id; a type the app gives no text for gets "".
 */
package com.didiglobal.privacy.disclosure;

import android.Manifest;

import java.util.Map;

import dialog.PrivacyDialogCallback;

public enum PrivacyTypeEnum implements PrivacyType {
    LOCATION("location", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    READ_CONTACTS("read_contacts", Manifest.permission.READ_CONTACTS),
    ALBUM("album", Manifest.permission.READ_EXTERNAL_STORAGE),
    CAMERA("camera", Manifest.permission.CAMERA),
    RECORD_AUDIO("record_audio", Manifest.permission.RECORD_AUDIO),
    BLUETOOTH("bluetooth", Manifest.permission.BLUETOOTH_CONNECT),
    CALENDER("calender", Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    PHONE_STATE("phone_state", Manifest.permission.READ_PHONE_STATE),
    READ_EXTERNAL_STORAGE("read_external_storage", Manifest.permission.READ_EXTERNAL_STORAGE),
    FOOD_LOCATION("food_location", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    FOOD_ALBUM("food_album", Manifest.permission.READ_EXTERNAL_STORAGE),
    FOOD_CAMERA("food_camera", Manifest.permission.CAMERA);

    private final String typeId;

    private final String[] permissions;

    PrivacyTypeEnum(String typeId, String... permissions) {
        this.typeId = typeId;
        this.permissions = permissions;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public String getDialogDesc() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? "" : textOf(callback.getPermissionDescriptions());
    }

    @Override
    public String getDialogPermName() {
        PrivacyDialogCallback callback = DisclosureConfigProvider.getCallback();
        return callback == null ? "" : textOf(callback.getPermissionTitles());
    }

    @Override
    public int getDialogPermIcon() {
        return R.drawable.login_privacy_permission_icon;
    }

    private String textOf(Map<String, String> texts) {
        String text = texts == null ? null : texts.get(typeId);
        return text == null ? "" : text;
    }
}
