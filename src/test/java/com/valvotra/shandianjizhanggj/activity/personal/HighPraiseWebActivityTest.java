package com.valvotra.shandianjizhanggj.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** J15: the praise web screen, with its fixed title; its close steps back, then closes. */
public class HighPraiseWebActivityTest extends AppTest {
    @Test
    public void showsThePageAndStepsBack() throws Exception {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), HighPraiseWebActivity.class)
                .putExtra("highparsurl", "http://127.0.0.1/praise"));
        assertEquals("给个好评", ((TextView) activity.findViewById(R.id.product_web_myactionbar_titile)).getText());
        WebView web = (WebView) activity.findViewById(R.id.product_imm_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1/praise", shadow.getLastLoadedUrl());

        shadow.pushEntryToHistory("http://127.0.0.1/praise"); // Robolectric keeps no history: record the loaded pages
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/praise/done");
        assertEquals("http://127.0.0.1/praise/done", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://127.0.0.1/praise/done");
        click(activity.findViewById(R.id.product_web_close_righttext));
        until(() -> "http://127.0.0.1/praise".equals(web.getUrl()));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.product_web_close_righttext));
        // until() also runs the looper, so ButterKnife's debounce lets the next test click.
        until(activity::isFinishing);
    }

    private static Intent praise() {
        return new Intent(RuntimeEnvironment.getApplication(), HighPraiseWebActivity.class)
                .putExtra("highparsurl", "http://127.0.0.1/praise");
    }

    private static View.OnKeyListener onKey(View view) throws Exception {
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(view);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        return (View.OnKeyListener) key.get(listeners);
    }

    @Test
    public void typingStaysAndOneBackPressStepsOnePage() throws Exception {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, praise());
        WebView web = (WebView) activity.findViewById(R.id.product_imm_webview);
        for (String url : new String[]{"http://127.0.0.1/praise", "http://127.0.0.1/praise/form", "http://127.0.0.1/praise/done"}) {
            shadowOf(web).pushEntryToHistory(url);
        }
        // Robolectric's WebView hands no key to its listener: call the listener as the view would.
        View.OnKeyListener keys = onKey(web);
        keys.onKey(web, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(activity.isFinishing());
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> "http://127.0.0.1/praise/form".equals(web.getUrl()));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        until(() -> true);
        assertEquals("http://127.0.0.1/praise/form", web.getUrl());
    }

    @Test
    public void eachChooserIsAnsweredOnce() throws Exception {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, praise());
        WebView web = (WebView) activity.findViewById(R.id.product_imm_webview);
        List<String> answers = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            ValueCallback<Uri[]> callback = uris -> answers.add(name + " " + Arrays.toString(uris));
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        }
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        // A chooser that returns no file (and no photo was taken) answers with none.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answers.add("third " + Arrays.toString(uris)), null);
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("first null", "second [content://media/1]", "third null"), answers);
    }

    @Test
    public void aDeniedCameraIsNotAskedAgainOnResume() {
        ActivityController<HighPraiseWebActivity> screen = Robolectric.buildActivity(HighPraiseWebActivity.class, praise()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertNotNull(asked);
        screen.pause().resume(); // the permission dialog, denied, resumes the screen
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void aDownloadNoAppTakesShowsAHint() {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, praise());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf((WebView) activity.findViewById(R.id.product_imm_webview)).getDownloadListener()
                .onDownloadStart("http://127.0.0.1/praise/app.apk", "", "", "application/vnd.android.package-archive", 0);
        assertEquals("请使用普通下载或去相关市场下载此APP", ShadowToast.getTextOfLatestToast());
    }
}
