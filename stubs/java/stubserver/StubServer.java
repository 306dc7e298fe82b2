/*
 * Stand-in for the app's server, which cannot be had. Tests run it in-process (start(0), then point
 * MyApplication.url at it); alone it is started by the README's command. It answers the services
 * the app posts to, computed from stubserver/data.json and from what the app sent.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** Prod.createSubKey calls as received (all params but sign). */
    public static final List<Map<String, String>> applications =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** User.subFeedback calls as received (all params but sign). */
    public static final List<Map<String, String>> feedbacks =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Index.bannerClick counts by id. */
    public static final Map<String, Integer> bannerClicks = new ConcurrentHashMap<>();
    /** Card.card_click counts by card_id. */
    public static final Map<String, Integer> cardClicks = new ConcurrentHashMap<>();

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> userIds = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> messages = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static JSONObject data;

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.getInteger("stub.port", 8765));
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static HttpServer start(int port) throws Exception {
        synchronized (StubServer.class) {
            if (data == null) {
                data = new JSONObject(read(StubServer.class.getClassLoader()
                        .getResourceAsStream("stubserver/data.json")));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject reply;
                try {
                    reply = answer(parse(read(exchange.getRequestBody())));
                } catch (Exception e) {
                    reply = reply(500, "服务器错误: " + e, null);
                }
                byte[] body = reply.toString().getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    /** The code last sent to this phone by Sms.sendSms, or null. */
    public static String lastCode(String phone) {
        return codes.get(phone);
    }

    private static JSONObject answer(Map<String, String> p) throws Exception {
        String sign = p.remove("sign");
        if (sign == null || !sign.equals(sign(p))) {
            return reply(401, "签名错误", null);
        }
        String service = "" + p.get("service");
        JSONObject d = new JSONObject();
        switch (service) {
            case "Index.index":
                d.put("banner", data.getJSONArray("banner"));
                d.put("classify", data.getJSONArray("classify"));
                break;
            case "Index.hotList":
                return page(prodItems(null), p, "page_size");
            case "Prod.getClassifyList":
                return page(prodItems(p.get("cid")), p, "page_size");
            case "Prod.getProdInfo": {
                JSONObject prod = find(data.getJSONArray("products"), "id", p.get("id"));
                if (prod == null) {
                    return reply(404, "产品不存在", null);
                }
                d = new JSONObject(prod.toString());
                d.put("prod_name", prod.getString("name"));
                break;
            }
            case "Prod.createSubKey": {
                JSONObject prod = find(data.getJSONArray("products"), "id", p.get("prod_id"));
                if (prod == null) {
                    return reply(404, "产品不存在", null);
                }
                applications.add(p);
                d.put("url", prod.getString("url"));
                d.put("loan_name", prod.getString("name"));
                return reply(200, "申请成功", d);
            }
            case "Goto.go":
                d.put("prod_id", data.getString("goto"));
                break;
            case "Index.bannerClick":
                count(bannerClicks, p.get("id"));
                break;
            case "Card.card_click":
                count(cardClicks, p.get("card_id"));
                break;
            case "Card.card_info":
                d = page(data.getJSONArray("hot_card"), p, "page_size").getJSONObject("data");
                d.put("hot_card", d.remove("list"));
                d.put("hot_bank", data.getJSONArray("hot_bank"));
                d.put("card_msg", data.getString("card_msg"));
                break;
            case "News.index": {
                JSONObject r = page(newsItems(null), p, "pagesize");
                r.getJSONObject("data").put("class", data.getJSONArray("news_class"));
                return r;
            }
            case "News.getlist":
                return page(newsItems(p.get("cid")), p, "pagesize");
            case "News.detail": {
                JSONObject n = find(data.getJSONArray("news"), "id", p.get("id"));
                if (n == null) {
                    return reply(404, "文章不存在", null);
                }
                d = new JSONObject(n, new String[]{"id", "title", "createtime", "view", "content"});
                break;
            }
            case "Sms.sendSms": {
                String code = String.format("%04d", random.nextInt(10000));
                codes.put("" + p.get("phone"), code);
                System.out.println("SMS code for " + p.get("phone") + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "User.checkLogin": {
                String phone = "" + p.get("phone");
                String code = codes.get(phone);
                if (code == null || !code.equals(p.get("code"))) {
                    return reply(400, "验证码错误", null);
                }
                synchronized (userIds) {
                    if (!userIds.containsKey(phone)) {
                        userIds.put(phone, "" + (1001 + userIds.size()));
                    }
                }
                d.put("user_id", userIds.get(phone));
                d.put("phone", phone);
                d.put("photo", "");
                return reply(200, "登录成功", d);
            }
            case "User.subFeedback":
                feedbacks.add(p);
                System.out.println("Feedback from user " + p.get("user_id") + " (" + p.get("type") + ", qq "
                        + p.get("qq") + "): " + p.get("content"));
                return reply(200, "提交成功", null);
            case "User.pushMessage":
                return page(messagesOf(p.get("user_id")), p, "page_size");
            case "User.pushClick": {
                JSONObject m = find(messagesOf(p.get("user_id")), "id", p.get("push_id"));
                if (m == null) {
                    return reply(404, "消息不存在", null);
                }
                m.put("is_read", "1");
                break;
            }
            case "user.question":
                return page(data.getJSONArray("questions"), p, "page_size");
            case "User.getConfigInfo":
                d = data.getJSONObject("config");
                break;
            default:
                return reply(404, "未知接口: " + service, null);
        }
        return reply(200, "成功", d);
    }

    /** One page of all (page from 1, size from sizeKey, default 10) as data {total_page, list}. */
    private static JSONObject page(JSONArray all, Map<String, String> p, String sizeKey) throws Exception {
        int size = toInt(p.get(sizeKey), 10);
        int page = Math.max(1, toInt(p.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
            list.put(all.get(i));
        }
        JSONObject d = new JSONObject();
        d.put("total_page", (all.length() + size - 1) / size);
        d.put("list", list);
        return reply(200, "成功", d);
    }

    /** Products as list items (with title), those of classify cid or all when cid is null. */
    private static JSONArray prodItems(String cid) throws Exception {
        JSONArray all = data.getJSONArray("products");
        JSONArray items = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject prod = all.getJSONObject(i);
            if (cid == null || cid.equals(prod.getString("cid"))) {
                items.put(new JSONObject(prod, new String[]{"id", "classify_name", "logo", "apply_num", "rate",
                        "rate_type", "max_price", "min_price", "lending_time", "deadline_range"})
                        .put("title", prod.getString("name")));
            }
        }
        return items;
    }

    /** Articles as list items, those of class cid or all when cid is null. */
    private static JSONArray newsItems(String cid) throws Exception {
        JSONArray all = data.getJSONArray("news");
        JSONArray items = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject n = all.getJSONObject(i);
            if (cid == null || cid.equals(n.getString("cid"))) {
                items.put(new JSONObject(n, new String[]{"id", "title", "img", "path", "description"}));
            }
        }
        return items;
    }

    /** The user's messages, made from the data file's on the first request. */
    private static JSONArray messagesOf(String userId) throws Exception {
        synchronized (messages) {
            JSONArray list = messages.get("" + userId);
            if (list == null) {
                list = new JSONArray(data.getJSONArray("messages").toString());
                messages.put("" + userId, list);
            }
            return list;
        }
    }

    private static JSONObject find(JSONArray arr, String key, String value) throws Exception {
        for (int i = 0; i < arr.length(); i++) {
            if (arr.getJSONObject(i).getString(key).equals(value)) {
                return arr.getJSONObject(i);
            }
        }
        return null;
    }

    private static void count(Map<String, Integer> counts, String id) {
        synchronized (counts) {
            Integer n = counts.get("" + id);
            counts.put("" + id, n == null ? 1 : n + 1);
        }
    }

    private static JSONObject reply(int ret, String msg, JSONObject d) {
        try {
            JSONObject r = new JSONObject().put("ret", ret).put("msg", msg);
            return d == null ? r : r.put("data", d);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** MD5 of "k=v&k=v" (keys sorted) + MyCountKey, upper-case hex, as the app signs. */
    private static String sign(Map<String, String> p) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((sb + MyApplication.MyCountKey).getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, md5)).toUpperCase();
    }

    private static TreeMap<String, String> parse(String form) throws Exception {
        TreeMap<String, String> p = new TreeMap<>();
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
