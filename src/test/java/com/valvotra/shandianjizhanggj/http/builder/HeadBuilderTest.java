/*
 * Sends HEAD requests through a HeadBuilder that carries one fixed header to a JDK HttpServer on a
 * free loopback port. It checks both what the server received and what the StringCallback
 * reported. The handler records the method, raw query and X-Test header in seen. It answers 500
 * for /fail and 200 otherwise, with no body either way.
 */
package com.valvotra.shandianjizhanggj.http.builder;

import com.sun.net.httpserver.HttpServer;
import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;

/** A HEAD request through HeadBuilder. */
public class HeadBuilderTest extends AppTest {
    /** What the test server saw last: method, raw query and the X-Test header. */
    private static volatile String seen;

    @Test
    public void headSendsUrlParamsAndHeadersAndReportsTheReply() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            seen = ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + ex.getRequestHeaders().getFirst("X-Test");
            // A length of -1 tells HttpServer that no body follows, as fits a HEAD reply.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, -1);
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Map<String, String> params = new LinkedHashMap<>();
            params.put("a", "1");
            params.put("b", "x y");
            // A 200 with no body must reach onResponse with an empty string, hence nothing after
            // the space.
            assertEquals("response ", head(base + "/ok", params));
            // Params go into the url query in map order: the LinkedHashMap keeps a before b, and
            // the space is sent as %20.
            assertEquals("HEAD a=1&b=x%20y v1", seen);
            assertEquals("error request failed, response code is 500", head(base + "/fail", null));
            // With null params no query is sent, so getRawQuery gives null, while the header is
            // still sent.
            assertEquals("HEAD null v1", seen);
        } finally {
            server.stop(0);
        }
    }

    /** Sends a HEAD with the header X-Test: v1 and returns what the callback got. */
    private static String head(String url, Map<String, String> params) throws Exception {
        final List<String> result = new ArrayList<>();
        // An anonymous subclass with an instance initializer assigns the inherited headers field
        // directly, after HeadBuilder's own constructor has run.
        HeadBuilder builder = new HeadBuilder() {
            {
                headers = Collections.singletonMap("X-Test", "v1");
            }
        };
        builder.url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                result.add("error " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                result.add("response " + response);
            }
        });
        // The wait ends at the first callback, and only that one is returned.
        until(() -> !result.isEmpty());
        return result.get(0);
    }
}
