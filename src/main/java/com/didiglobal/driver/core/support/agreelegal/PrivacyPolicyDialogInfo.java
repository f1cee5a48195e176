/*
 * Reply of pmc/getLegalNoticeV3: the legal notice to agree to (its id and version, which the
 * confirmation sends back as law_id and law_version) and the dialog's texts. Valid when it names a
 * notice: data with both id and version.
 */
package com.didiglobal.driver.core.support.agreelegal;

import android.text.TextUtils;

import com.garvidor.didi.tnet.NBaseResponse;
import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyDialogInfo extends NBaseResponse {

    @SerializedName("data")
    public Data data;

    public boolean isValid() {
        return data != null && !TextUtils.isEmpty(data.lawId) && !TextUtils.isEmpty(data.lawVersion);
    }

    public static class Data {
        @SerializedName("law_id")
        public String lawId;
        @SerializedName("law_version")
        public String lawVersion;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("link_text")
        public String linkText;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("pop_button")
        public String popButton;
    }
}
