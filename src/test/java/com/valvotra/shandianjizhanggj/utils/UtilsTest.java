/*
 * Checks AppUtil.mapNexttoStringarr, which joins a TreeMap as key=value pairs with & in key order.
 * It also checks the sign made as the upper-case MD5 of that string followed by
 * MyApplication.MyCountKey. Each signed map is posted to MyApplication.url through ret, and the
 * server's ret must be 200 only for the exact sign of the current params. The second test covers
 * the StringUtils JSON getters on an absent key, JSON null and a null object. It also covers the
 * digit extractor and a SharedPrefsUtils read of a key never stored.
 */
package com.valvotra.shandianjizhanggj.utils;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** utils: the signing input and the sign the server checks, the JSON helpers, stored values. */
public class UtilsTest extends AppTest {
    @Test
    public void signIsKeyOrderedAndTheServerAcceptsOnlyTheRightOne() throws Exception {
        TreeMap<String, String> map = new TreeMap<>();
        // An empty map gives an empty string with no stray &.
        assertEquals("", AppUtil.mapNexttoStringarr(map));
        map.put("version", "1.0");
        assertEquals("version=1.0", AppUtil.mapNexttoStringarr(map));
        map.put("service", "User.getConfigInfo");
        map.put("product_id", MyApplication.productid);
        map.put("channel_id", MyApplication.channelid);
        // Both ids are expected to be 1, and keys come out sorted whatever order they were put in.
        assertEquals("channel_id=1&product_id=1&service=User.getConfigInfo&version=1.0",
                AppUtil.mapNexttoStringarr(map));
        // MD5 gives 16 bytes, so the hex digest has 32 characters.
        String sign = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey).toUpperCase();
        assertEquals(32, sign.length());

        map.put("sign", sign);
        assertEquals("200", ret(map));
        // The lower-case form of the right digest must be refused with 401, so the comparison is
        // case-sensitive.
        map.put("sign", sign.toLowerCase());
        assertEquals("401", ret(map));
        map.put("sign", sign);
        // Changing a signed param without signing again must also give 401.
        map.put("version", "2.0");
        assertEquals("401", ret(map));
    }

    @Test
    public void jsonHelpersAnswerMissingKeysAndNullObjects() throws Exception {
        JSONObject o = new JSONObject("{\"s\":\"v\",\"z\":null,\"i\":5,\"o\":{},\"a\":[]}");
        assertEquals("v", StringUtils.getJsonStringValue(o, "s"));
        // A JSON null must come back as an empty string, like an absent key, not as the text null.
        assertEquals("", StringUtils.getJsonStringValue(o, "z"));
        assertEquals("", StringUtils.getJsonStringValue(o, "x"));
        assertEquals("", StringUtils.getJsonStringValue(null, "s"));
        assertEquals(5, StringUtils.getJsonIntegerValue(o, "i"));
        // An absent key or a null object gives 0 for integers and null for objects and arrays.
        assertEquals(0, StringUtils.getJsonIntegerValue(o, "x"));
        assertEquals(0, StringUtils.getJsonIntegerValue(null, "i"));
        assertNotNull(StringUtils.getJsonObject(o, "o"));
        assertNull(StringUtils.getJsonObject(o, "x"));
        assertNull(StringUtils.getJsonObject(null, "o"));
        assertNotNull(StringUtils.getJsonArray(o, "a"));
        assertNull(StringUtils.getJsonArray(o, "x"));
        assertNull(StringUtils.getJsonArray(null, "a"));

        // The digits of a value such as 12 followed by a unit are kept. With no digits, or null,
        // the result is an empty string.
        assertEquals("12", StringUtils.getStringValToNum("12个月"));
        assertEquals("", StringUtils.getStringValToNum("个月"));
        assertEquals("", StringUtils.getStringValToNum(null));
        assertEquals("", SharedPrefsUtils.getValue("never-stored"));
    }

    /** Posts the params to the stand-in server and returns its ret. */
    private static String ret(TreeMap<String, String> params) throws Exception {
        // The first callback wins. An error or a reply that is not JSON becomes text that cannot
        // equal a ret code, so the asserts fail plainly.
        final List<String> result = new ArrayList<>();
        OkHttpUtils.post().url(MyApplication.url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                result.add("error " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    result.add(StringUtils.getJsonStringValue(new JSONObject(response), "ret"));
                } catch (Exception e) {
                    result.add("bad json " + response);
                }
            }
        });
        until(() -> !result.isEmpty());
        return result.get(0);
    }
}
