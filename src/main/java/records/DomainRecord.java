/*
 * Describes one monitored request for the report pipeline. The URL, host, code and message are
 * fixed at construction. Extra and source are optional. Category is the only field changed
 * afterwards.
 */
package records;

/**
 * 一次网络请求的域名监控记录：拦截器在请求发出前建立（请求前还没有 ip 与耗时），
 * ReportDispatcher 给它设上分类后交给各个 ReportInterceptor。
 * code 是能力 id（H5 页面为 "H5"），message 是请求 id（H5 为发起请求的页面地址）。
 */
public class DomainRecord {
    private final String url;
    private final String host;
    private final String code;
    private final String message;
    /**
     * These default to empty strings, so getters return "" rather than null after the
     * four-argument constructor; category alone starts null.
     */
    private String extra = "";
    private String source = "";
    private String ip = "";
    private long cost;
    private String category;

    public DomainRecord(String url, String host, String code, String message) {
        this.url = url;
        this.host = host;
        this.code = code;
        this.message = message;
    }

    public DomainRecord(String url, String host, String code, String message, String extra, String source) {
        this(url, host, code, message);
        // A null passed here replaces the "" default, so getExtra can then return null.
        this.extra = extra;
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public String getIp() {
        return ip;
    }

    public long getCost() {
        return cost;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Until this is called, getCategory returns null.
     */
    public void setCategory(String category) {
        this.category = category;
    }
}
