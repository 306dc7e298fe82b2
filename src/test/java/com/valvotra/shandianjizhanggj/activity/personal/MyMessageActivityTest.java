/*
 * Covers the messages list. Each test starts the screen for its own user id, waits for the four
 * rows StubServer returns, and reads each row's views for the text, the dot and the state icon. A
 * tap reports the message first, and only then starts the screen that matches the row's state, so
 * tap waits for the next started intent. Reopening the list shows the reported message as read.
 * When requests are sent to an unreachable port, a tap opens nothing.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductDetailsActivity;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Messages and their state branches. */
public class MyMessageActivityTest extends AppTest {
    /** Opens the messages of this user and waits for the four rows of the stand-in. */
    private static ListView open(String user) throws Exception {
        SharedPrefsUtils.putValue("userid", user);
        // Only the list is kept; later steps recover the activity through the list's context.
        final ListView list = (ListView) start(MyMessageActivity.class).findViewById(R.id.mymessage_mylistview);
        // Waits for four bound child views, not just for adapter data, since the helpers read
        // children.
        until(() -> list.getChildCount() == 4);
        return list;
    }

    private static int dot(ListView list, int row) {
        // Returns the visibility of the dot view: VISIBLE for an unread row and INVISIBLE once it
        // has been read.
        return list.getChildAt(row).findViewById(R.id.message_info_list_left_hong_img).getVisibility();
    }

    private static int icon(ListView list, int row) {
        ImageView img = (ImageView) list.getChildAt(row).findViewById(R.id.message_info_list_left_img);
        // Compares icons by the resource id the drawable was created from, rather than by drawable
        // object.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    /** Taps a row and waits for the screen it opens. */
    private static Intent tap(ListView list, int row) throws Exception {
        final MyMessageActivity a = (MyMessageActivity) list.getContext();
        click(list.getChildAt(row));
        // A one-slot array lets the lambda keep the intent it finds, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // The wait is needed because the screen starts only after the report request answers.
        until(() -> (next[0] = started(a)) != null);
        return next[0];
    }

    @Test
    public void listsMessagesAndOpensANotice() throws Exception {
        ListView list = open("msg-e1");
        View row = list.getChildAt(3);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("按时还款可提升额度", ((TextView) row.findViewById(R.id.message_info_list_item_textvals)).getText().toString());
        assertEquals("2019-03-04", ((TextView) row.findViewById(R.id.message_info_list_right_tx)).getText().toString());
        assertEquals(View.VISIBLE, dot(list, 3));
        // Row 3 is unread and row 2 is already read.
        assertEquals(View.INVISIBLE, dot(list, 2));
        // Icons follow each row's state: rows 0, 1 and 3 show img3, img2 and img1.
        assertEquals(R.mipmap.mymessage_new_img3, icon(list, 0));
        assertEquals(R.mipmap.mymessage_new_img2, icon(list, 1));
        assertEquals(R.mipmap.mymessage_new_img1, icon(list, 3));

        Intent next = tap(list, 3);
        assertEquals(MessageNoticActivity.class.getName(), next.getComponent().getClassName());
        // Starts the notice screen with the very intent the tap produced, so it gets the extras
        // the list put there.
        MessageNoticActivity notice = start(MessageNoticActivity.class, next);
        assertEquals("通知消息", ((TextView) notice.findViewById(R.id.myactionbar_titile)).getText().toString());
        TextView text = (TextView) notice.findViewById(R.id.message_notic_textview);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("按时还款可提升额度，逾期会影响个人信用。", text.getText().toString());
        // the tap was reported: the message is read now; the one page is all there is
        list = open("msg-e1");
        assertEquals(View.INVISIBLE, dot(list, 3));
        View layout = ((MyMessageActivity) list.getContext()).findViewById(R.id.mymessage_refreshlayout);
        // One page holds all four messages, so a pull for more only shows the end toast.
        pullUp(layout, list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachStateOpensItsScreenOnlyAfterTheReport() throws Exception {
        ListView list = open("msg-e2");
        Intent web = tap(list, 0);
        assertEquals(BannerWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web row passes its link and title as extras.
        assertEquals("http://127.0.0.1/activity/new", web.getStringExtra("myliks"));
        assertEquals("新用户活动", web.getStringExtra("mylikesname"));
        Intent prod = tap(list, 1);
        assertEquals(ProductDetailsActivity.class.getName(), prod.getComponent().getClassName());
        assertEquals("1", prod.getStringExtra("myproductid"));

        // a failed report opens nothing
        MyApplication.url = "http://127.0.0.1:1/";
        MyMessageActivity a = (MyMessageActivity) list.getContext();
        // Clicks directly instead of through tap, which would wait for an intent that never comes.
        click(list.getChildAt(1));
        // Waits for the failed request to finish, then idles the main looper so any callback it
        // queued has run before the check.
        until(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(a));
    }
}
