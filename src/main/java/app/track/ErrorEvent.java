/*
 * Carries an error code, a sub-code and an optional extra message. Callers chain the nested
 * Builder's setters and call build(), which passes the builder to the constructor; the no-arg
 * constructor leaves every field at its default for subclasses such as ConnectionEvent that assign
 * them themselves.
 */
package app.track;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Error的统计
 *
 */
public class ErrorEvent extends StatsBase {

    protected int code;
    protected int subCode;
    protected String extraMsg;

    public int getCode() {
        return code;
    }
    public ErrorEvent(Builder builder){
        this.code = builder.code;
        this.subCode = builder.subCode;
        this.extraMsg = builder.extraMsg;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("", code);
        map.put("sub_code", subCode);
        // A null or zero-length message adds no extra_msg key at all.
        if (!TextUtils.isEmpty(extraMsg)) {
            map.put("extra_msg", extraMsg);
        }
        return map;
    }

    public ErrorEvent() {
    }

     public static class Builder {

        protected int code;
        protected int subCode;
        protected String extraMsg;

        public ErrorEvent build() {
            return new ErrorEvent(this);
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setExtraMsg(String extraMsg) {
            this.extraMsg = extraMsg;
            return this;
        }

        public Builder setSubCode(int subCode) {
            this.subCode = subCode;
            return this;
        }
    }
}
