/*
 * Starts the banner web screen with a link and a title as extras and checks that the link is
 * loaded. An in-page http link must load in the same WebView, while an app-scheme link is refused
 * with a hint toast. The back view steps back through the history, and once the history is used up
 * a Back key finishes the screen. The other four tests run the shared WebScreenTest checks on this
 * screen's WebView with the same link.
 */
package com.valvotra.shandianjizhanggj.activity.homepage;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.WebScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner web screen; back steps through the history, then closes. */
public class BannerWebViewActivityTest extends WebScreenTest {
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

        // With two pages recorded, the back view steps back one page instead of closing, so the
        // screen stays open.
        click(activity.findViewById(R.id.banner_myactionbar_back));
        until(() -> "http://127.0.0.1/activity/new".equals(web.getUrl()));
        assertFalse(activity.isFinishing());
        // With the history back at its first page, one Back key down finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * link builds the same Intent as the first test, for the shared checks below.
     */
    private static Intent link() {
        return new Intent(RuntimeEnvironment.getApplication(), BannerWebViewActivity.class)
                .putExtra("myliks", "http://127.0.0.1/activity/new").putExtra("mylikesname", "新用户专享");
    }

    @Test
    public void typingStaysAndOneBackPressStepsOnePage() throws Exception {
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, link());
        typingStaysAndOneBackPressStepsOnePage(activity, (WebView) activity.findViewById(R.id.banner_imm_webview),
                "http://127.0.0.1/activity/new", "http://127.0.0.1/activity/rules", "http://127.0.0.1/activity/faq");
    }

    @Test
    public void eachChooserIsAnsweredOnce() {
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, link());
        eachChooserIsAnsweredOnce(activity, (WebView) activity.findViewById(R.id.banner_imm_webview));
    }

    @Test
    public void aDeniedCameraIsNotAskedAgainOnResume() {
        // This check takes the ActivityController rather than the activity, because it has to
        // pause and resume the screen.
        aDeniedCameraIsNotAskedAgainOnResume(Robolectric.buildActivity(BannerWebViewActivity.class, link()).setup());
    }

    @Test
    public void aDownloadNoAppTakesShowsAHint() {
        BannerWebViewActivity activity = start(BannerWebViewActivity.class, link());
        // Nothing on loopback port 1 answers, and with checkActivities on no activity takes the
        // download, so the screen has to fall back to the hint.
        aDownloadNoAppTakesShowsAHint((WebView) activity.findViewById(R.id.banner_imm_webview), "http://127.0.0.1:1/app.apk");
    }
}
