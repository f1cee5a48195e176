/*
 * Reply of a pix-key request that ends with a message for the user (cancelling a binding): the
 * wallet's errno and errmsg, and in data the toast text to show.
 */
package com.didi.payment.wallet.global.pix.net;

import androidx.annotation.Keep;

import com.didi.payment.commonsdk.net.WBaseResp;

import java.io.Serializable;

@Keep
public class PixKeyToastResp extends WBaseResp {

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

        public String getToast() {
            return toast;
        }

        public void setToast(String toast) {
            this.toast = toast;
        }
    }
}
