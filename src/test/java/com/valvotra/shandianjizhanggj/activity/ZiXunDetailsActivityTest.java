/*
 * Opens an article by its myids extra and checks the header texts and the HTML handed to the
 * WebView through loadDataWithBaseURL. In that HTML, each body paragraph is wrapped in font tags,
 * and & and < are escaped as entities. A second test checks the toasts shown for an unknown id and
 * for a request that cannot connect.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An article: title, time, views and the body html given to the WebView. */
public class ZiXunDetailsActivityTest extends AppTest {
    @Test
    public void articleShowsHeaderAndEscapedBody() throws Exception {
        ZiXunDetailsActivity activity = article("1");
        untilShown(activity.findViewById(R.id.myzixun_details_scl));
        assertEquals("如何提高贷款通过率", text(activity, R.id.zixun_details_titles));
        assertEquals("2019-03-02", text(activity, R.id.zixun_details_times));
        assertEquals("137", text(activity, R.id.zixun_details_times2));
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.zixun_details_content));
        // p is the opening markup of every paragraph, so the expected page reads as a run of
        // paragraphs with one image line between them.
        String p = "<p><font color=\"#000000\" size=12px>";
        assertEquals("<html><head><title></title></head><body>"
                + p + "本文介绍：如何提高贷款通过率。</font></p>"
                + "<br><img src=\"http://127.0.0.1/img/news1_a.png\" />"
                + p + "第一步，先了解自己的还款能力 &amp; 借款用途；月还款额 &lt; 月收入的一半更稳妥。</font></p>"
                + p + "第二步，按需借款，不要多头申请。</font></p></body></html>",
                web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void unknownArticleAndFailedRequestShowToasts() throws Exception {
        article("999");
        untilToast("文章不存在");
        // Nothing on loopback port 1 is expected to answer, so this request takes the failure
        // path. The @Before method restores the server URL for the next test.
        MyApplication.url = "http://127.0.0.1:1/";
        article("1");
        untilToast("获取数据失败");
    }

    private static ZiXunDetailsActivity article(String id) {
        return start(ZiXunDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ZiXunDetailsActivity.class).putExtra("myids", id));
    }

    private static String text(ZiXunDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
