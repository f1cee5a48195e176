// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): a bridge
// function a module adds by name at run time (JsBaseModule.addFunction), besides its @JsMethod
// methods. It gets the page's JSON argument and answers with a JSON object, or null for none.
package com.didi.onehybrid.jsbridge;

import org.json.JSONObject;

public interface JsFunction {
    JSONObject execute(JSONObject args);
}
