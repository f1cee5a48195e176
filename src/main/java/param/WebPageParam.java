/*
 * A web page the sign-in flow asks the host to open: the context to open it from, its URL and its
 * title.
 */
package param;

import android.content.Context;

public class WebPageParam {
    private final Context context;
    private final String url;
    private final String title;

    public WebPageParam(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
