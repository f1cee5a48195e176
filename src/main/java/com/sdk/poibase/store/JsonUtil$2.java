/*
 * Anonymous Gson TypeToken that keeps the ArrayList<JsonObject> generic type at runtime.
 */
package com.sdk.poibase.store;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class JsonUtil$2 extends TypeToken<ArrayList<JsonObject>> {
}
