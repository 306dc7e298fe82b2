/*
 * Tests the common-questions list. The first page loads 15 questions, and tapping a question's
 * header toggles its answer, closing any other answer that is open. Pulling up adds a second page
 * of 5, after which a further pull reports that there is no more data. A failed later page,
 * whether a ret of 500 or no answer at all, removes the loading footer, and the next pull asks for
 * the same page again.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Common questions, paged, one answer open at a time. */
public class QuestionMsgActivityTest extends AppTest {

    private static View answer(ListView list, int row) {
        // getChildAt counts only the rows on screen, so the first visible position is subtracted;
        // with 5 first visible, row 19 is child 14.
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.question_list_item_layout);
    }

    private static void tapQuestion(ListView list, int row) {
        click(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.myquestion_ralayout));
        // Idles the main looper so any work the click queued is done before a visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesQuestionsAndExpandsOneAnswer() throws Exception {
        QuestionMsgActivity a = start(QuestionMsgActivity.class);
        assertEquals("常见问题", ((TextView) a.findViewById(R.id.myactionbar_titile)).getText().toString());
        final ListView list = (ListView) a.findViewById(R.id.question_mylistview);
        until(() -> list.getChildCount() > 0);
        // The first page holds 15 questions.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("问题1：如何登录", ((TextView) list.getChildAt(0).findViewById(R.id.question_textview)).getText().toString());
        assertEquals(View.GONE, answer(list, 0).getVisibility());

        tapQuestion(list, 0);
        assertEquals(View.VISIBLE, answer(list, 0).getVisibility());
        assertEquals("答：输入手机号和短信验证码即可登录\r\n如有疑问请联系客服。\r\n",
                ((TextView) answer(list, 0).findViewById(R.id.question_edittext)).getText().toString());
        tapQuestion(list, 1);
        // Opening row 1 closes row 0.
        assertEquals(View.GONE, answer(list, 0).getVisibility());
        assertEquals(View.VISIBLE, answer(list, 1).getVisibility());
        // A second tap on the open answer closes it.
        tapQuestion(list, 1);
        assertEquals(View.GONE, answer(list, 1).getVisibility());

        View layout = a.findViewById(R.id.question_msg_resfreshlayout);
        pullUp(layout, list);
        // The second page adds 5, for 20 in all.
        until(() -> list.getAdapter().getCount() == 20);
        // Selecting row 19 lays it out as a child, so the last child can be read.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("问题20：如何查看消息", ((TextView) list.getChildAt(list.getChildCount() - 1)
                .findViewById(R.id.question_textview)).getText().toString());
        pullUp(layout, list);
        // A third pull finds no more pages.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedPageEndsTheFooterAndIsAskedAgain() throws Exception {
        QuestionMsgActivity a = start(QuestionMsgActivity.class);
        final ListView list = (ListView) a.findViewById(R.id.question_mylistview);
        until(() -> list.getChildCount() > 0);
        View layout = a.findViewById(R.id.question_msg_resfreshlayout);
        // Keeps the working address so it can be restored after the failures.
        String url = MyApplication.url;
        answer("{\"ret\":500,\"msg\":\"x\"}");
        pullUp(layout, list);
        // A ret of 500 ends loading without adding rows, and the footer is gone.
        until(() -> list.getFooterViewsCount() == 0);
        MyApplication.url = "http://127.0.0.1:1/";
        pullUp(layout, list);
        // No answer at all ends loading the same way.
        until(() -> list.getFooterViewsCount() == 0);
        MyApplication.url = url;
        pullUp(layout, list);
        // After both failures the same second page is still fetched, taking the count from 15 to
        // 20.
        until(() -> list.getAdapter().getCount() == 20);
    }
}
