/*
 * Converts JSON text to beans, lists and maps, and objects back to JSON, using Gson. jsonToBean,
 * jsonToListMaps and jsonToMap share one Gson built at class load, while the other methods build a
 * new Gson on each call. The overloads that take a key first use getNoteJsonString to pull one
 * member's JSON text out of an enclosing object. The validating parsers throw a RuntimeException
 * with a Chinese message on empty, null or wrongly shaped input.
 */
package com.im.imsdk.gson;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GsonUtil 解析Json的工具类
 */
public class GsonUtil {
    private static Gson gson = null;
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtil() {

    }

    // ------------------JSON 转对象-------------------------------

    // 转成bean
    public static <T> T jsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    // 按TypeToken的类型转成bean
    public static <T> T jsonToBean(String gsonString, TypeToken token) {
        T t = null;
        if (gson != null) {
            // The token's full generic type is used, so a token for List<Foo> yields Foo elements
            // rather than maps.
            t = gson.fromJson(gsonString, token.getType());
        }
        return t;
    }

    // 解析成Bean对于json数据你需要处理外面有个标签的解析：
    public static <T> T parserJsonToArrayBean(String response, String noteString, Class<T> cls) {
        // Example: a response of {"data":{"id":1}} with noteString "data" extracts {"id":1} and
        // parses that text as cls.
        return parserJsonToArrayBean(getNoteJsonString(response, noteString), cls);
    }

    // 解析成Bean对于json数据直接解析：
    public static <T> T parserJsonToArrayBean(String json, Class<T> cls) {
        T t = null;
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("json字符串为空");
        }
        // Only a top-level JSON object passes; an array or a primitive is rejected here.
        if (!jsonElement.isJsonObject()) {
            throw new RuntimeException("json不是一个对象");
        }
        Gson gson = new Gson();
        t = gson.fromJson(jsonElement, cls);

        return t;
    }

    public static <T> T deepCopy(T src, Class<T> cls) {
        Gson gson = new Gson();
        // Copies by serialising to JSON and back, so the result holds only what Gson writes;
        // transient fields come back at their defaults.
        String json = gson.toJson(src, cls);
        return gson.fromJson(json, cls);
    }

    public static String getNoteJsonString(String json, String note) {
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串");
        }
        if (TextUtils.isEmpty(note)) {
            throw new RuntimeException("note标签不能为空");
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // getAsJsonObject throws IllegalStateException for a non-object. toString yields the
        // member's JSON text, so a string member comes back quoted, as "abc". A missing key makes
        // get return null, and toString then throws NullPointerException.
        return jsonObject.get(note).toString();
    }

    // 将json字段中加了@Expose标签的字段转成对象
    public static <T> T jsonToBeanExcludeFieldsWithoutExposeAnnotation(String gsonString, Class<T> cls) {
        T t = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson myGson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
        t = myGson.fromJson(gsonString, cls);
        return t;
    }

    // 将json数组+标签的json字符串转成对象列表
    public static <T> List<T> parserJsonToArrayBeans(String gsonString, String note, Class<T> cls) {

        return parserJsonToArrayBeans(getNoteJsonString(gsonString, note), cls);
    }

    // 将json数组json字符串转成对象列表
    public static <T> List<T> parserJsonToArrayBeans(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
        }

        List<T> list = new ArrayList<T>();
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        if (!jsonElement.isJsonArray()) {
            throw new RuntimeException("json字符不是一个数组对象集合");
        }

        JsonArray jsonArray = jsonElement.getAsJsonArray();
        // Each element is mapped to cls on its own and added in array order; an empty array yields
        // an empty list.
        for (JsonElement jsonElement2 : jsonArray) {
            Gson gson = new Gson();
            T t = gson.fromJson(jsonElement2, cls);
            list.add(t);
        }

        return list;
    }

    // 转成list中有map的
    public static <T> List<Map<String, T>> jsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            // T is erased inside the TypeToken, so values come out as Gson's default types:
            // [{"a":1}] gives one map whose "a" is the Double 1.0.
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    // 将json数组字符串不做校验直接转成对象列表
    public static <T> List<T> jsonToList(String json, Class<T> cls) {

        List<T> list = new ArrayList<T>();
        JsonParser jsonParser = new JsonParser();
        // There is no empty or shape check here: a top level that is not an array makes
        // getAsJsonArray throw IllegalStateException.
        JsonArray jsonArray = jsonParser.parse(json).getAsJsonArray();
        for (JsonElement jsonElement2 : jsonArray) {
            Gson gson = new Gson();
            T t = gson.fromJson(jsonElement2, cls);
            list.add(t);
        }

        return list;
    }

    // 转成map的
    public static <T> Map<String, T> jsonToMap(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            // Same erasure as in jsonToListMaps: nested objects become maps and numbers become
            // Double, whatever T the caller names.
            map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }

    // ------------------对象转JSON-------------------------------

    // 将字段中加了@Expose标签的字段转成json对象
    public static String toJsonExcludeFieldsWithoutExposeAnnotation(Object obj) {
        if (obj != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson myGson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            return myGson.toJson(obj);
        } else {
            // A null object is logged and becomes an empty string rather than the text null.
            Log.e("toJsonString", "对象为空");
            return "";
        }

    }

    // bean转json
    public static String toJsonString(Object object) {
        if (object != null) {
            return new Gson().toJson(object);
        } else {
            return "";
        }

    }
}
