/*
 * Tests the praise web screen, which takes its page address from the highparsurl extra, using
 * Robolectric's WebView shadow. The first test records the loaded pages into the shadow's history
 * by hand and follows a link through the screen's WebViewClient. It then checks that the close
 * control goes back a page while history remains, and finishes the activity once it does not. The
 * other tests pass this screen and its WebView to shared checks inherited from WebScreenTest, each
 * starting from the intent built by praise.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.WebScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The praise web screen, with its fixed title; its close steps back, then closes. */
public class HighPraiseWebActivityTest extends WebScreenTest {
    @Test
    public void showsThePageAndStepsBack() throws Exception {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), HighPraiseWebActivity.class)
                .putExtra("highparsurl", "http://127.0.0.1/praise"));
        // The title is fixed by the screen and is not taken from the extra.
        assertEquals("给个好评", ((TextView) activity.findViewById(R.id.product_web_myactionbar_titile)).getText());
        WebView web = (WebView) activity.findViewById(R.id.product_imm_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1/praise", shadow.getLastLoadedUrl());

        shadow.pushEntryToHistory("http://127.0.0.1/praise"); // Robolectric keeps no history: record the loaded pages
        // Calls the client directly for the link; the assert shows the screen loads the new
        // address in the same WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/praise/done");
        assertEquals("http://127.0.0.1/praise/done", shadow.getLastLoadedUrl());
        // Both pages must be in the history for the back step to have a page to return to.
        shadow.pushEntryToHistory("http://127.0.0.1/praise/done");
        // First close: two history entries, so it steps back to the first page and the activity
        // stays open.
        click(activity.findViewById(R.id.product_web_close_righttext));
        until(() -> "http://127.0.0.1/praise".equals(web.getUrl()));
        assertFalse(activity.isFinishing());
        // Second close: no earlier page is left, so the activity finishes.
        click(activity.findViewById(R.id.product_web_close_righttext));
        // until() also runs the looper, so ButterKnife's debounce lets the next test click.
        until(activity::isFinishing);
    }

    /**
     * Builds the starting intent used by every inherited check.
     */
    private static Intent praise() {
        return new Intent(RuntimeEnvironment.getApplication(), HighPraiseWebActivity.class)
                .putExtra("highparsurl", "http://127.0.0.1/praise");
    }

    @Test
    public void typingStaysAndOneBackPressStepsOnePage() throws Exception {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, praise());
        typingStaysAndOneBackPressStepsOnePage(activity, (WebView) activity.findViewById(R.id.product_imm_webview),
                "http://127.0.0.1/praise", "http://127.0.0.1/praise/form", "http://127.0.0.1/praise/done");
    }

    @Test
    public void eachChooserIsAnsweredOnce() {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, praise());
        eachChooserIsAnsweredOnce(activity, (WebView) activity.findViewById(R.id.product_imm_webview));
    }

    @Test
    public void aDeniedCameraIsNotAskedAgainOnResume() {
        // The shared check receives Robolectric's activity controller rather than the activity, so
        // that it can drive the lifecycle itself.
        aDeniedCameraIsNotAskedAgainOnResume(Robolectric.buildActivity(HighPraiseWebActivity.class, praise()).setup());
    }

    @Test
    public void aDownloadNoAppTakesShowsAHint() {
        HighPraiseWebActivity activity = start(HighPraiseWebActivity.class, praise());
        // Passes an address ending in .apk as the download to offer.
        aDownloadNoAppTakesShowsAHint((WebView) activity.findViewById(R.id.product_imm_webview), "http://127.0.0.1/praise/app.apk");
    }
}
