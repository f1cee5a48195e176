/*
 * Body of the set-cell request (change phone, code step): the new cell and the code sent to it
 * with its kind, the cell the flow holds and the account's current cell, the calling code of a
 * picked country, and whether the server may answer with a conflict to confirm (alert_conflict).
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SetCellParam extends BaseParam {
    @SerializedName("alert_conflict")
    private boolean alertConflict;
    @SerializedName("new_cell")
    private String newCell;
    private String cell;
    private String code;
    @SerializedName("code_type")
    private int codeType;
    @SerializedName("current_cell")
    private String currentCell;
    @SerializedName("calling_code")
    private String callingCode;
    /** The old-number code form (ChangeCellPresenter2): both calling codes and the session. */
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("new_country_code")
    private String newCountryCode;
    @SerializedName("session_id")
    private String sessionId;

    public SetCellParam(Context context, int scene) {
        super(context, scene);
    }

    public SetCellParam setAlertConflict(boolean alertConflict) {
        this.alertConflict = alertConflict;
        return this;
    }

    public SetCellParam setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public SetCellParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SetCellParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SetCellParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public SetCellParam setCurrentCell(String currentCell) {
        this.currentCell = currentCell;
        return this;
    }

    public SetCellParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public SetCellParam setNewCountryCode(String newCountryCode) {
        this.newCountryCode = newCountryCode;
        return this;
    }

    public SetCellParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /** The old number, the new one, the typed code and the account's current number, under the names of the old-number code form. */
    public SetCellParam setPhone(String phone) {
        return setCell(phone);
    }

    public SetCellParam setNewPhone(String newPhone) {
        return setNewCell(newPhone);
    }

    public SetCellParam setVerifyCode(String code) {
        return setCode(code);
    }

    public SetCellParam setCellNumber(String cellNumber) {
        return setCurrentCell(cellNumber);
    }

    public SetCellParam setCallingCode(String callingCode) {
        this.callingCode = callingCode;
        return this;
    }
}
