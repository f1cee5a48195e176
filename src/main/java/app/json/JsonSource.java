/*
 * Contract for any object that can expose its content as a JSONObject.
 */
package app.json;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject getJson();
}
