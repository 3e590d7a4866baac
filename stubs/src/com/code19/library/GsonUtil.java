// Stand-in for code19 AndroidCommon GsonUtil: JSON to bean and back through Gson.
package com.code19.library;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String objectToJson(Object obj) {
        return gson.toJson(obj);
    }
}
