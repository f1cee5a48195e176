/*
 * Reads web dialog settings from a JSON object; a missing string key becomes an empty string
 * through optString.
 */
package web.dialog;

import org.json.JSONObject;

public class WebDialogConfig {
    public String cancelButton;
    public String content;
    public String jsCallback;
    public String okButton;
    public boolean reset;
    public String url;

    public WebDialogConfig(JSONObject json) {
        // reset is true only when the value is 1, so an absent key (read as 0) or any other
        // number, such as 2, gives false.
        this.reset = json.optInt("reset", 0) == 1;
        this.url = json.optString("url");
        this.okButton = json.optString("okButtonContent");
        this.cancelButton = json.optString("cancelButtonContent");
        this.content = json.optString("content");
        this.jsCallback = json.optString("jsCallback");
    }
}
