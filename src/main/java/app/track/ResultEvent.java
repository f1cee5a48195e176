/*
 * Holds a result code and a message set through setters; only the message can be read back here.
 */
package app.track;

/**
 * 包含错误的code值和错误的msg
 *
 */
public class ResultEvent extends StatsBase {

    private int code;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
