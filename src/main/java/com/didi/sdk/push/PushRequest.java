/*
 * Holds one outgoing request: a command, a header, a body, a timeout and a secure flag, set
 * through the nested builder and read back through getters. Callers chain the with* setters, then
 * build() copies the builder's current values into a new PushRequest. Fields left unset keep the
 * Java defaults: null arrays, 0 and false.
 */
package com.didi.sdk.push;

public class PushRequest {
    private byte[] header;
    private int command;
    private boolean secure;
    private int timeout;
    private byte[] body;

    /**
     * The header and body arrays are stored by reference, so later changes to the builder's arrays
     * show through in this request.
     */
    public PushRequest(PushRequestBuilder builder) {
        this.command = builder.command;
        this.header = builder.header;
        this.body = builder.body;
        this.timeout = builder.timeout;
        this.secure = builder.secure;
    }

    public byte[] getHeader() {
        return header;
    }

    public int getCommand() {
        return command;
    }

    public int getTimeout() {
        return timeout;
    }

    public byte[] getBody() {
        return body;
    }

    public boolean isSecure() {
        return secure;
    }

    /**
     * A builder can be reused, and each build() takes its fields as they are at that moment.
     */
    public static final class PushRequestBuilder {
        private byte[] header;
        private int command;
        private boolean secure;
        private int timeout;
        private byte[] body;

        public PushRequest build() {
            return new PushRequest(this);
        }

        public PushRequestBuilder withHeader(byte[] header) {
            this.header = header;
            return this;
        }

        public PushRequestBuilder withCommand(int command) {
            this.command = command;
            return this;
        }

        public PushRequestBuilder withSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public PushRequestBuilder withTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public PushRequestBuilder withBody(byte[] body) {
            this.body = body;
            return this;
        }
    }
}
