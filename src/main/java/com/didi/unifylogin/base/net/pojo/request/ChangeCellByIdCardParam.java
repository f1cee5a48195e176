/*
 * Body of the change-cell-by-ID-card request: the account's CPF (encrypted), the session of the
 * check, the new cell and the code sent to it, and the kind of that code; from the native pages,
 * the owner's name and ID number, the cell with its calling code and the code.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ChangeCellByIdCardParam extends BaseParam {
    private String cpf;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("new_cell")
    private String newCell;
    @SerializedName("new_code")
    private String newCode;
    @SerializedName("code_type")
    private int codeType;
    private String name;
    @SerializedName("id_number")
    private String idNumber;
    private String cell;
    private String code;
    @SerializedName("country_code")
    private String countryCode;

    public ChangeCellByIdCardParam(Context context, int scene) {
        super(context, scene);
    }

    public ChangeCellByIdCardParam setCpf(String cpf) {
        this.cpf = cpf;
        return this;
    }

    public ChangeCellByIdCardParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ChangeCellByIdCardParam setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public ChangeCellByIdCardParam setNewCode(String newCode) {
        this.newCode = newCode;
        return this;
    }

    public ChangeCellByIdCardParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public ChangeCellByIdCardParam setName(String name) {
        this.name = name;
        return this;
    }

    public ChangeCellByIdCardParam setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public ChangeCellByIdCardParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ChangeCellByIdCardParam setCode(String code) {
        this.code = code;
        return this;
    }

    public ChangeCellByIdCardParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }
}
