/*
 * Runs the app's OkHttpUtils POST against a JDK HttpServer on a free loopback port and records,
 * for each call, which callbacks fired and whether each ran on the main looper. The handler stores
 * the method, content type and body in seen and answers ok, with 404 for the path /fail. Port 1
 * gives a refused connection. The expected order is onBefore, then one of onResponse or onError,
 * all on the main thread.
 */
package com.valvotra.shandianjizhanggj.http;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** The http package: a form POST, errors for a bad status or no server, callbacks on the main thread. */
public class HttpTest extends AppTest {
    /** What the test server saw last: method, content type and body. */
    private static volatile String seen;

    @Test
    public void postSendsAFormAndReportsOnTheMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            // The body is read to end of stream before replying, so seen holds the whole form.
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            seen = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + " " + body;
            byte[] reply = "ok".getBytes();
            // The length of ok is sent with the headers before its bytes are written.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 404 : 200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // A TreeMap orders the params by key, which is why n comes before name in the encoded
            // form.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("name", "张 三");
            params.put("n", "1");
            assertEquals("[before main, response main ok]", post(base + "/ok", params).toString());
            // The expected body has the space as %20 rather than +, and each non-ASCII character
            // as its percent-escaped UTF-8 bytes.
            assertEquals("POST application/x-www-form-urlencoded n=1&name=%E5%BC%A0%20%E4%B8%89", seen);
            assertEquals("[before main, error main request failed, response code is 404]",
                    post(base + "/fail", params).toString());
            List<String> refused = post("http://127.0.0.1:1/", params);
            assertEquals("before main", refused.get(0));
            // The refused connection's message varies, so only the first ten characters, the
            // error-on-main prefix, are compared.
            assertEquals("error main", refused.get(1).substring(0, 10));
        } finally {
            server.stop(0);
        }
    }

    /** Posts params to url; returns the callbacks in order, each with "main" when on the main thread. */
    private static List<String> post(String url, TreeMap<String, String> params) throws Exception {
        final List<String> events = new ArrayList<>();
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                events.add("before " + thread());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                events.add("error " + thread() + " " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                events.add("response " + thread() + " " + response);
            }
        });
        // Two entries are awaited, since each call gives onBefore plus one of onResponse or
        // onError.
        until(() -> events.size() == 2);
        return events;
    }

    private static String thread() {
        // A thread without a looper gets null from myLooper and so reads as other.
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : "other";
    }
}
