/*
 * Converts between JSON strings, maps, lists and beans with Gson, and reads single fields with
 * org.json. parseMapToJson, parseJsonToBean and parseJsonToMap swallow errors and return null, and
 * getObjectList returns what it has parsed so far. parseJsonToList and parseToArrayList have no
 * catch, so Gson exceptions reach the caller. getObjectList and parseToArrayList convert each
 * array element separately into the target class.
 */
package com.cybevo.common.utils.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析工具类
 */
public class JsonUtil {

    /**
     * 将Map转换成Json字符串
     *
     * @param map
     * @return
     */
    public static String parseMapToJson(Map<?, ?> map) {
        // Any Gson exception during serialization yields null.
        try {
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
        }
        return null;
    }

    /************************************** 解析json串 *********************************************/

    /**
     * 解析json 到 实体
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        // Malformed JSON or a type mismatch leaves null, and an empty string also makes fromJson
        // return null.
        T t = null;
        Gson gson = new Gson();
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
        }
        return t;
    }


    /**
     * 将json转换成Map
     *
     * @param json
     * @return
     */
    public static HashMap<String, Object> parseJsonToMap(String json) {
        HashMap<String, Object> map = null;
        Gson json2 = new Gson();
        // The anonymous TypeToken subclass keeps the generic type at runtime. With Object values,
        // Gson reads numbers as Double, so 1 comes back as 1.0.
        Type intType = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        try {
            map = json2.fromJson(json, intType);
        } catch (Exception e) {
        }
        return map;
    }


    /**
     * 将json按指定类型解析成List
     *
     * @param json
     * @return
     */
    public static List<?> parseJsonToList(String json, Type type) {
        // With no catch, malformed JSON throws to the caller. The type argument must describe a
        // List, or the assignment fails.
        List<?> list = null;
        Gson gson = new Gson();
        list = gson.fromJson(json, type);
        return list;
    }


    /************************************** 生成json串 *********************************************/

    /**
     * 将ArrayList<>转换成Json字符串
     *
     * @param thList
     * @return
     */
    public static String parseListToJson(ArrayList<?> thList) {
        Gson gson = new Gson();
        String json = gson.toJson(thList);
        return json;
    }


    /**
     * 从一个串中获取相应字段的值
     *
     * @param result JSONObject
     * @param field
     * @return
     */
    public static String getFieldValue(String result, String field) {
        // Returns null for empty input or a parse failure, and "" when the text does not contain
        // the field name. That check is a plain substring test, so a name that appears only inside
        // a value passes it, getString then throws, and null is returned. getString turns
        // non-string values into text, so 1 gives "1".
        String value = null;
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        if (!result.contains(field)) {
            return "";
        }
        JSONObject json;
        try {
            json = new JSONObject(result);
            value = json.getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 根据json，返回对象list集合<br>
     * json格式：[{"listsId":"8fff4f329b14bc14-1","userId":1,"name":"自定义歌单11"},...]
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        // On any failure, the elements parsed before the error are returned. A top level that is
        // not an array gives an empty list.
        List<T> list = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(json).getAsJsonArray();
            for (JsonElement obj : Jarray) {
                T cse = gson.fromJson(obj, cls);
                list.add(cse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json转ArrayList
     *
     * @param json
     * @param cls
     * @return
     */
    public static <T> ArrayList<T> parseToArrayList(String json, Class<T> cls) {
        Gson json2 = new Gson();
        ArrayList<T> entityList = new ArrayList<>();
        // Elements are first read as JsonObject so each one converts separately. An element that
        // is not an object makes fromJson throw.
        Type jsonType = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        // Null or empty JSON makes fromJson return null, which gives an empty list.
        ArrayList<JsonObject> jsonArr = json2.fromJson(json, jsonType);
        if (jsonArr == null) {
            return entityList;
        }
        for (JsonObject jsonObject : jsonArr) {
            T cse = new Gson().fromJson(jsonObject, cls);
            entityList.add(cse);
        }
        return entityList;
    }


}
