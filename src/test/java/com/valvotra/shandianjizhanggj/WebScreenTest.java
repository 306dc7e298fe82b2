package com.valvotra.shandianjizhanggj;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The checks the two web screens share: keys, file choosers, the camera permission, downloads. */
public abstract class WebScreenTest extends AppTest {
    /** With three pages in the history, typing keeps the screen and one Back press (down, then
     * up) steps back one page. */
    protected static void typingStaysAndOneBackPressStepsOnePage(Activity activity, WebView web,
                                                                 String... history) throws Exception {
        for (String url : history) {
            shadowOf(web).pushEntryToHistory(url);
        }
        // Robolectric's WebView hands no key to its listener: call the listener as the view would.
        Field info = View.class.getDeclaredField("mListenerInfo");
        info.setAccessible(true);
        Object listeners = info.get(web);
        Field key = listeners.getClass().getDeclaredField("mOnKeyListener");
        key.setAccessible(true);
        View.OnKeyListener keys = (View.OnKeyListener) key.get(listeners);
        keys.onKey(web, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(activity.isFinishing());
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(() -> history[1].equals(web.getUrl()));
        keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        until(() -> true);
        assertEquals(history[1], web.getUrl());
        assertFalse(activity.isFinishing());
    }

    /** A second chooser keeps its own callback, the held one is answered with none, and a chooser
     * that returns no file (and no photo was taken) answers with none. */
    protected static void eachChooserIsAnsweredOnce(Activity activity, WebView web) {
        List<String> answers = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            ValueCallback<Uri[]> callback = uris -> answers.add(name + " " + Arrays.toString(uris));
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> answers.add("third " + Arrays.toString(uris)), null);
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("first null", "second [content://media/1]", "third null"), answers);
    }

    /** A denied camera permission is not asked for again when the dialog resumes the screen. */
    protected static void aDeniedCameraIsNotAskedAgainOnResume(ActivityController<? extends Activity> screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertNotNull(asked);
        screen.pause().resume(); // the permission dialog, denied, resumes the screen
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    /** A download link that no app takes shows a hint. */
    protected static void aDownloadNoAppTakesShowsAHint(WebView web, String url) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/vnd.android.package-archive", 0);
        assertEquals("请使用普通下载或去相关市场下载此APP", ShadowToast.getTextOfLatestToast());
    }
}
