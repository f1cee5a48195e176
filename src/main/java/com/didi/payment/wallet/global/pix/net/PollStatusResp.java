/*
 * Reply of the pix-key status poll: errno 0 or 60200 done, 60201 still processing, anything else
 * failed; with 60200, data holds the pop-up to show.
 */
package com.didi.payment.wallet.global.pix.net;

import androidx.annotation.Keep;

import com.didi.payment.commonsdk.net.WBaseResp;
import com.didi.payment.wallet.global.pix.dialog.PixKeyPopUpInfo;

import java.io.Serializable;

@Keep
public class PollStatusResp extends WBaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Keep
    public static class DataBean implements Serializable {
        private PixKeyPopUpInfo popUp;

        public PixKeyPopUpInfo getPopUp() {
            return popUp;
        }

        public void setPopUp(PixKeyPopUpInfo popUp) {
            this.popUp = popUp;
        }
    }
}
