package com.valvotra.shandianjizhanggj.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils {
    /**
     * True for null or blank text.
     */
    public static boolean isStringEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotStringEmpty(String text) {
        return !isStringEmpty(text);
    }

    /**
     * The value as text; "" when the object is null or the key is missing or null.
     */
    public static String getJsonStringValue(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key);
    }

    /**
     * The value as int; 0 when the object is null or the key is missing.
     */
    public static int getJsonIntegerValue(JSONObject obj, String key) {
        if (obj == null) {
            return 0;
        }
        return obj.optInt(key, 0);
    }

    /**
     * The nested object, or null when missing.
     */
    public static JSONObject getJsonObject(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        return obj.optJSONObject(key);
    }

    /**
     * The nested array, or null when missing.
     */
    public static JSONArray getJsonArray(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        return obj.optJSONArray(key);
    }

    /**
     * The digits inside a term label, e.g. "12个月" gives "12".
     */
    public static String getStringValToNum(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[^0-9]", "");
    }
}
