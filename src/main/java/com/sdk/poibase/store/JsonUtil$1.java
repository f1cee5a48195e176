/*
 * Anonymous Gson TypeToken that keeps the ArrayList<JsonPrimitive> generic type at runtime.
 */
package com.sdk.poibase.store;

import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class JsonUtil$1 extends TypeToken<ArrayList<JsonPrimitive>> {
}
