package com.valvotra.shandianjizhanggj.activity.homepage;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the banner web screen; back steps through the history, then closes. */
public class BannerWebViewActivityTest extends AppTest {
    @Test
    public void showsTheLinkAndStepsBack() throws Exception {
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BannerWebViewActivity.class)
                .putExtra("myliks", "http://127.0.0.1/activity/new").putExtra("mylikesname", "新用户专享"));
        assertEquals("新用户专享", ((TextView) activity.findViewById(R.id.banner_myactionbar_titile)).getText());
        WebView web = (WebView) activity.findViewById(R.id.banner_imm_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1/activity/new", shadow.getLastLoadedUrl());

        shadow.pushEntryToHistory("http://127.0.0.1/activity/new"); // Robolectric keeps no history: record the loaded pages
        // A link in the page opens in the same view; an app link is refused with a hint.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/activity/rules"));
        assertEquals("http://127.0.0.1/activity/rules", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://127.0.0.1/activity/rules");
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://pay"));
        assertEquals("请使用普通下载或去相关市场下载此APP", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.banner_myactionbar_back));
        until(() -> "http://127.0.0.1/activity/new".equals(web.getUrl()));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    private static Intent link() {
        return new Intent(RuntimeEnvironment.getApplication(), BannerWebViewActivity.class)
                .putExtra("myliks", "http://127.0.0.1/activity/new").putExtra("mylikesname", "新用户专享");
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
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, link());
        WebView web = (WebView) activity.findViewById(R.id.banner_imm_webview);
        ShadowWebView shadow = shadowOf(web);
        for (String url : new String[]{"http://127.0.0.1/activity/new", "http://127.0.0.1/activity/rules", "http://127.0.0.1/activity/faq"}) {
            shadow.pushEntryToHistory(url);
        }
        // Robolectric's WebView hands no key to its listener: call the listener as the view would.
        View.OnKeyListener keys = onKey(web);
        keys.onKey(web, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(activity.isFinishing());
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> "http://127.0.0.1/activity/rules".equals(web.getUrl()));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        until(() -> true);
        assertEquals("http://127.0.0.1/activity/rules", web.getUrl());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachChooserIsAnsweredOnce() throws Exception {
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, link());
        WebView web = (WebView) activity.findViewById(R.id.banner_imm_webview);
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
        ActivityController<BannerWebViewActivity> screen = Robolectric.buildActivity(BannerWebViewActivity.class, link()).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertNotNull(asked);
        screen.pause().resume(); // the permission dialog, denied, resumes the screen
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void aDownloadNoAppTakesShowsAHint() {
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, link());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf((WebView) activity.findViewById(R.id.banner_imm_webview)).getDownloadListener()
                .onDownloadStart("http://127.0.0.1:1/app.apk", "", "", "application/vnd.android.package-archive", 0);
        assertEquals("请使用普通下载或去相关市场下载此APP", ShadowToast.getTextOfLatestToast());
    }
}
