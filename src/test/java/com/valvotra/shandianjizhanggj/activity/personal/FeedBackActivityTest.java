/*
 * Drives the feedback screen under Robolectric. Each test stores its own user id in shared
 * preferences, starts the activity, fills the form and clicks the submit button. It then checks
 * what StubServer recorded in its feedbacks list, and which dialog or toast came back. The sent
 * helper scans that shared list from its end under the list's lock, so the newest entry for a user
 * wins, and distinct user ids keep the tests apart. The form's checks run in order: a type first,
 * then text, then whether the send itself succeeded.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback; the two radio groups as one set; the form's checks. */
public class FeedBackActivityTest extends AppTest {
    /**
     * Sets the user id before starting, because that id is the one the stored feedback is matched
     * on in sent.
     */
    private FeedBackActivity open(String user) {
        SharedPrefsUtils.putValue("userid", user);
        return start(FeedBackActivity.class);
    }

    private RadioButton radio(FeedBackActivity a, int id) {
        return (RadioButton) a.findViewById(id);
    }

    /** The feedback the stand-in stored last for this user, or null. */
    private static Map<String, String> sent(String user) {
        // Locks on the list itself, since requests answered on another thread may append to it
        // while this reads.
        synchronized (StubServer.feedbacks) {
            // Walks backwards so the newest match wins; with entries for fb-e1, fb-e2, fb-e1,
            // index 2 is returned.
            for (int i = StubServer.feedbacks.size() - 1; i >= 0; i--) {
                if (user.equals(StubServer.feedbacks.get(i).get("user_id"))) {
                    return StubServer.feedbacks.get(i);
                }
            }
        }
        // Null means nothing was stored for this user, which the failed-send test asserts.
        return null;
    }

    @Test
    public void submitStoresTheFeedbackAndThanks() throws Exception {
        final FeedBackActivity a = open("fb-e1");
        assertEquals("意见反馈", ((TextView) a.findViewById(R.id.myactionbar_titile)).getText().toString());
        // Button 5 is sent as the type label 借款问题, checked below.
        click(radio(a, R.id.feedback_radiobtn5));
        ((EditText) a.findViewById(R.id.yjfk_editval)).setText("借款页面打不开");
        ((EditText) a.findViewById(R.id.yjfk__qq_editval)).setText("12345");
        // The submit control is itself a RadioButton, and it is already checked once a type and
        // text are set; after each refused submit in the checks test it stays unchecked.
        assertTrue(radio(a, R.id.yjfk_btngo).isChecked());
        click(a.findViewById(R.id.yjfk_btngo));
        // the thank-you dialog (not the progress one)
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_feedback_tx_close) != null);
        // The dialog wait above comes first, so by now the request has been stored; the type
        // arrives as the radio's label text.
        Map<String, String> f = sent("fb-e1");
        assertEquals("借款问题", f.get("type"));
        assertEquals("借款页面打不开", f.get("content"));
        assertEquals("12345", f.get("qq"));
        Dialog d = ShadowDialog.getLatestDialog();
        TextView close = (TextView) d.findViewById(R.id.mydialog_feedback_tx_close);
        assertTrue(close.isShown());
        // Closing the thank-you dialog also finishes the activity, which is awaited below.
        click(close);
        assertFalse(d.isShowing());
        until(a::isFinishing);
    }

    @Test
    public void theTwoGroupsActAsOneSetAndTheCheckedLabelIsSent() throws Exception {
        FeedBackActivity a = open("fb-e2");
        // Each click moves the choice to another button, and each assert checks that the previous
        // one was cleared.
        click(radio(a, R.id.feedback_radiobtn1));
        click(radio(a, R.id.feedback_radiobtn4));
        assertFalse(radio(a, R.id.feedback_radiobtn1).isChecked());
        assertTrue(radio(a, R.id.feedback_radiobtn4).isChecked());
        click(radio(a, R.id.feedback_radiobtn3));
        assertFalse(radio(a, R.id.feedback_radiobtn4).isChecked());
        assertTrue(radio(a, R.id.feedback_radiobtn3).isChecked());
        click(radio(a, R.id.feedback_radiobtn6));
        assertFalse(radio(a, R.id.feedback_radiobtn3).isChecked());
        assertTrue(radio(a, R.id.feedback_radiobtn6).isChecked());
        ((EditText) a.findViewById(R.id.yjfk_editval)).setText("其他意见");
        click(a.findViewById(R.id.yjfk_btngo));
        // No dialog is awaited here, so the wait is on the stored entry instead.
        until(() -> sent("fb-e2") != null);
        // Button 6 is sent as 其他.
        assertEquals("其他", sent("fb-e2").get("type"));
    }

    @Test
    public void formChecksTypeThenTextAndReportsAFailedSend() throws Exception {
        FeedBackActivity a = open("fb-e3");
        RadioButton submit = radio(a, R.id.yjfk_btngo);
        ((EditText) a.findViewById(R.id.yjfk_editval)).setText("没有类型");
        // Text without a type is refused at once with a toast, so no wait is needed.
        click(submit);
        assertEquals("请选择意见类型", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isChecked());
        ((EditText) a.findViewById(R.id.yjfk_editval)).setText("");
        // The text is now empty but a type is picked, so the second check is the one that fires.
        click(radio(a, R.id.feedback_radiobtn2));
        click(submit);
        assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isChecked());
        // a send that fails says so
        MyApplication.url = "http://127.0.0.1:1/";
        ((EditText) a.findViewById(R.id.yjfk_editval)).setText("无QQ");
        // Requests now go to port 1 on the local host, so the send fails; the QQ field is empty,
        // yet the form still sends.
        click(submit);
        untilToast("网络不佳，请稍后重试");
        // The failed send leaves nothing in StubServer for this user.
        assertEquals(null, sent("fb-e3"));
    }
}
