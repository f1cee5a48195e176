/*
 * Carries a phone number or email for a request, together with an invoke scene and city and
 * country values. The constructor hands the Context and country id to BaseParam, and each setter
 * returns this so the other setters can be chained after it.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComboJudgeParam extends BaseParam implements Serializable {

    private String cell;
    private String email;

    /**
     * Annotated fields are sent under snake_case keys such as invoke_scene and l_city, while cell
     * and email are sent under their field names.
     */
    @SerializedName("invoke_scene")
    private String invokeScene;

    @SerializedName("l_city")
    private String lCity;

    @SerializedName("l_country")
    private String lCountry;

    @SerializedName("u_city")
    private String uCity;

    @SerializedName("u_country")
    private String uCountry;

    public ComboJudgeParam(Context context, int countryId) {
        super(context, countryId);
    }

    /**
     * Reads terminal_id, which is inherited from BaseParam; setTerminalId below writes the same
     * field.
     */
    public String getTerminalId() {
        return terminal_id;
    }

    public ComboJudgeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ComboJudgeParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public ComboJudgeParam setInvokeScene(String invokeScene) {
        this.invokeScene = invokeScene;
        return this;
    }

    public ComboJudgeParam setLCity(String lCity) {
        this.lCity = lCity;
        return this;
    }

    public ComboJudgeParam setLCountry(String lCountry) {
        this.lCountry = lCountry;
        return this;
    }

    public ComboJudgeParam setTerminalId(String terminalId) {
        this.terminal_id = terminalId;
        return this;
    }

    public ComboJudgeParam setUCity(String uCity) {
        this.uCity = uCity;
        return this;
    }

    public ComboJudgeParam setUCountry(String uCountry) {
        this.uCountry = uCountry;
        return this;
    }
}
