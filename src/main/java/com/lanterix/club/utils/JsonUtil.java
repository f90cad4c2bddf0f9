/*
 * Converts between objects, JSON strings and org.json JSONObject using the shared Gson instance
 * from GsonUtils. Parse failures are printed and turned into null returns instead of thrown
 * exceptions, so callers must check results for null.
 */
package com.lanterix.club.utils;

import com.google.gson.JsonSyntaxException;

import gson.GsonUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private JsonUtil() {
        // Throwing here stops the class from being instantiated, even through reflection; it has
        // only static methods.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * json转对象
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Malformed JSON gives null, the same result as the JSON literal null, so callers
            // can't tell the two apart.
            return GsonUtils.getInstance().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对象转换JSONObject
     */
    public static JSONObject toJSONObject(Object object) {
        // The object goes first to a Gson string and then to org.json. The result is null if that
        // string isn't a JSON object.
        String json = toJson(object);
        return toJSONObject(json);
    }

    /**
     * 对象转换json
     */
    public static String toJson(Object object) {
        return GsonUtils.getInstance().toJson(object);
    }

    /**
     * json转换JSONObject，可以方便的取值。
     */
    public static JSONObject toJSONObject(String json) {
        JSONObject jsonObject = null;
        try {
            // The JSONObject constructor rejects any text that is not a JSON object, such as the
            // array "[1]", and in that case null is returned.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * json转对象
     *
     * @param type List类型时调用，传递new TypeToken<ArrayList<XXBean>>(){}.getType()
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GsonUtils.getInstance().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
