/*
 * Base shape for server replies. Gson binds errno and errmsg, and callers fill httpStatus through
 * setHttpStatus.
 */
package com.garvidor.didi.tnet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NBaseResponse implements Serializable {

    /**
     * Defaults to -1, so a reply without errno, or a response built locally, reads as -1.
     */
    @SerializedName("errno")
    protected int errno = -1;

    @SerializedName("errmsg")
    protected String errmsg;

    /**
     * Always returns null here; subclasses may override it.
     */
    public List<String> parseList(String jsonString) {
        return null;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    protected int httpStatus;

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setHttpStatus(int status) {
        httpStatus = status;
    }

    @Override
    public String toString() {
        return "NBaseResponse{" +
                "errno=" + errno +
                ", errmsg='" + errmsg + '\'' +
                ", httpStatus=" + httpStatus +
                '}';
    }

}
