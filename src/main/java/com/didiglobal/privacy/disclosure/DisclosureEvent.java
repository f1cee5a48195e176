/*
 * One disclosure record: when (seconds), the scene, the app id, the text shown, the permission
 * state (1 held, 2 not held), the type id and the user's choice (1 agree, 2 disagree).
 */
package com.didiglobal.privacy.disclosure;

/**
 * Plain mutable holder: each setter stores its value unchecked and returns this, so a record is
 * built in one chain, e.g. new DisclosureEvent().setScene(s).setType(1).
 */
public class DisclosureEvent {

    private long timestamp;

    private int scene;

    private int appId;

    /**
     * Stays null until setDialogDesc is called.
     */
    private String dialogDesc;

    /**
     * Zero until set, like every int field here; values other than 1 and 2 are stored as they are.
     */
    private int permissionState;

    private String typeId;

    /**
     * The user's choice; the type's id is typeId, not this field.
     */
    private int type;

    public DisclosureEvent setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Delegates to setTimestamp, so both write the same field and return this.
     */
    public DisclosureEvent withTimestamp(long timestamp) {
        return setTimestamp(timestamp);
    }

    public DisclosureEvent setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public DisclosureEvent setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public DisclosureEvent setDialogDesc(String dialogDesc) {
        this.dialogDesc = dialogDesc;
        return this;
    }

    public DisclosureEvent setPermissionState(int permissionState) {
        this.permissionState = permissionState;
        return this;
    }

    public DisclosureEvent setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public DisclosureEvent setType(int type) {
        this.type = type;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getScene() {
        return scene;
    }

    public int getAppId() {
        return appId;
    }

    public String getDialogDesc() {
        return dialogDesc;
    }

    public int getPermissionState() {
        return permissionState;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // dialogDesc is left out, so the shown text does not appear in logs; the other six fields
        // do.
        return "DisclosureEvent{timestamp=" + timestamp + ", scene=" + scene + ", appId=" + appId
                + ", typeId=" + typeId + ", permissionState=" + permissionState + ", type=" + type + "}";
    }
}
