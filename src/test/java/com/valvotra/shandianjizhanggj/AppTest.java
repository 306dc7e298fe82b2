package com.valvotra.shandianjizhanggj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedDeque;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the stand-in server runs in-process on a free port and
 * MyApplication.url points at it; requests go over OkHttp and reach the screens through the
 * main looper, which these helpers run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static HttpServer server;
    private static HttpServer fake;
    private static final Deque<String> fakeBodies = new ConcurrentLinkedDeque<>();

    @Before
    public void pointAtServer() throws Exception {
        // ButterKnife turns clicks off after each click until a message it posts has run; a test
        // that ends before that message runs would leave them off for the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        if (server == null) {
            server = StubServer.start(0);
        }
        MyApplication.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app at a server that answers its requests with these bodies in turn, the last
     * one to every request after it: e.g. a ret other than 200 or a body that is no JSON. */
    protected static void answer(String... bodies) throws Exception {
        if (fake == null) {
            fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            fake.createContext("/", exchange -> {
                byte[] bytes = (fakeBodies.size() > 1 ? fakeBodies.poll() : fakeBodies.peek()).getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            fake.start();
        }
        fakeBodies.clear();
        fakeBodies.addAll(Arrays.asList(bodies));
        MyApplication.url = "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 20 s");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the given toast is the latest one. */
    protected static void untilToast(final String text) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the main looper until the view is shown. */
    protected static void untilShown(final View view) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown();
            }
        });
    }

    /** Clicks a view once the looper is idle: ButterKnife's debounce ignores a second click
     * until its re-enable message has run. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Runs the looper with its clock moving (screens post delayed loads). */
    protected static void timed(Callable<Boolean> condition) throws Exception {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** True when the view or one below it is a shown TextView with this text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Drags a finger on the view from y0 to y1 over three seconds, then lifts it. */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, 100,
                    y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** RefreshLayout's load gesture: the list scrolled to its end, then pulled up. */
    protected static void pullUp(View refreshLayout, ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(refreshLayout, 400, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** What a pull-down ends in. Robolectric ends the spinner's view animation without
     * View.onAnimationEnd, from where SwipeRefreshLayout calls its listener: so call it. */
    protected static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one started last, as an Intent (null when none). */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
