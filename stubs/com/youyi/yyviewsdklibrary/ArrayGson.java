// Stand-in for the maker's view library (not served by any registry): Gson parsing that gives null on bad input.
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayGson {
    private final Gson mGson = new Gson();

    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return mGson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        try {
            return mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
