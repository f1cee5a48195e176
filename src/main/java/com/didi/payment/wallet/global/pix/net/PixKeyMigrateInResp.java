/*
 * Reply of the pix-key register, portability and ownership requests: the wallet's errno (0 done,
 * 60201 still processing, 60237 identity check needed, 60200 show a pop-up) and errmsg; data holds
 * the toast text, the identity check's session (atoDomain) and the pop-up to show.
 */
package com.didi.payment.wallet.global.pix.net;

import androidx.annotation.Keep;

import com.didi.payment.commonsdk.net.WBaseResp;
import com.didi.payment.wallet.global.pix.dialog.PixKeyPopUpInfo;
import com.didiglobal.pay.rcv.net.response.RCVAtoDomainResponse;

import java.io.Serializable;

@Keep
public class PixKeyMigrateInResp extends WBaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        private String toast;
        private RCVAtoDomainResponse atoDomain;
        private PixKeyPopUpInfo popUp;

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }

        public RCVAtoDomainResponse getAtoDomain() {
            return atoDomain;
        }

        public void setAtoDomain(RCVAtoDomainResponse atoDomain) {
            this.atoDomain = atoDomain;
        }

        public PixKeyPopUpInfo getPopUp() {
            return popUp;
        }

        public void setPopUp(PixKeyPopUpInfo popUp) {
            this.popUp = popUp;
        }
    }
}
