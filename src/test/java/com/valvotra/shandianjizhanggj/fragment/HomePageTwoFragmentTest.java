/*
 * Tests the news tab of the home activity. newsTab starts the activity, switches to the second tab
 * and waits for its article list, keeping the host and the list in fields for the helpers. Pages
 * load as the list is scrolled to its footer row, and toEnd scrolls there and waits for a given
 * row count. A refresh reloads only page one. A failed first page shows a retry panel, and a
 * failed later page is asked for again once the footer is bound anew.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.HomeMainActivity;
import com.valvotra.shandianjizhanggj.activity.ZiXunClassActivity;
import com.valvotra.shandianjizhanggj.activity.ZiXunDetailsActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab; rules: paging end, a failed later page asked again. */
public class HomePageTwoFragmentTest extends AppTest {
    /**
     * Set by newsTab, or directly by the failed-first-page test; list is set only by newsTab and
     * read by toEnd.
     */
    private HomeMainActivity host;
    private RecyclerView list;

    @Test
    public void newsTabShowsCategoriesAndPagesRefreshesAndOpens() throws Exception {
        newsTab();
        GridView grid = (GridView) host.findViewById(R.id.homepage_two_recyclerview);
        // The category grid and the article list are checked by their visible text.
        assertTrue(shows(grid, "贷款攻略") && shows(grid, "行业资讯"));
        assertTrue(shows(list, "如何提高贷款通过率"));
        // After a refresh, 11 rows are ten articles plus the footer, so 16 rows here are fifteen
        // articles over two pages plus the footer.
        toEnd(16, "小额贷款行业新规解读");
        // Position 15 is the footer row, which now reads 没有更多数据了.
        list.scrollToPosition(15);
        timed(() -> shows(list, "没有更多数据了"));
        untilToast("没有更多数据了");

        // refresh: page 1 again, not appended to the old rows, with paging back on
        refresh((SwipeRefreshLayout) host.findViewById(R.id.homepage_two_pulltoresreshview66));
        // Eleven rows means page one replaced the old rows instead of being added to them.
        timed(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        timed(() -> shows(list, "如何提高贷款通过率"));
        // Reaching 16 again shows that the refresh turned paging back on.
        toEnd(16, "小额贷款行业新规解读");

        list.scrollToPosition(0);
        timed(() -> shows(list, "如何提高贷款通过率"));
        click(list.getChildAt(0));
        Intent article = started(host);
        assertEquals(ZiXunDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("myids"));
        // Clicks the third category by position, and its id 3 is sent as mcids.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent category = started(host);
        assertEquals(ZiXunClassActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("3", category.getStringExtra("mcids"));
    }

    @Test
    public void failedFirstPageShowsRetryPanel() throws Exception {
        String url = MyApplication.url;
        // Port 1 on the local host makes the first page fail.
        MyApplication.url = "http://127.0.0.1:1/";
        host = start(HomeMainActivity.class);
        click(host.findViewById(R.id.home_main_tab2));
        shadowOf(Looper.getMainLooper()).idle();
        View err = host.findViewById(R.id.homepage_zixun_linay_err);
        untilShown(err);
        // Next, a ret of 500 must also end with the panel shown.
        answer("{\"ret\":500}");
        click(err.findViewById(R.id.error_btn_cxjz));
        // The panel hides at once on retry and shows again when that request fails.
        assertFalse(err.isShown());
        untilShown(err);
        MyApplication.url = url;
        click(err.findViewById(R.id.error_btn_cxjz));
        // With the address restored, the retry loads articles and the panel stays hidden.
        until(() -> shows(host.findViewById(R.id.homepage_two_recyclerview2), "如何提高贷款通过率"));
        assertFalse(err.isShown());
    }

    @Test
    public void failedLaterPageIsAskedAgain() throws Exception {
        newsTab();
        String url = MyApplication.url;
        MyApplication.url = "http://127.0.0.1:1/";
        // no answer, a ret other than 200
        for (String body : new String[]{null, "{\"ret\":500}"}) {
            if (body != null) {
                answer(body);
            }
            list.scrollBy(0, -5000);
            timed(() -> shows(list, "如何提高贷款通过率"));
            list.scrollBy(0, 5000);
            // Moves the main looper one second ahead, so work delayed by up to that long has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Then waits until no request is in flight before idling once more.
            until(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MyApplication.url = url;
        // scrolled up and down again, as a user would, so the footer row is bound anew
        list.scrollBy(0, -5000);
        timed(() -> shows(list, "如何提高贷款通过率"));
        list.scrollBy(0, 5000);
        // The wait ends only when the article 额度不够怎么办 is shown with the address restored.
        timed(() -> shows(list, "额度不够怎么办"));
    }

    private void newsTab() throws Exception {
        host = start(HomeMainActivity.class);
        click(host.findViewById(R.id.home_main_tab2));
        shadowOf(Looper.getMainLooper()).idle();
        untilShown(host.findViewById(R.id.homepage_zixun_linay_ok));
        list = (RecyclerView) host.findViewById(R.id.homepage_two_recyclerview2);
        timed(() -> list.getChildCount() > 0);
    }

    /** Scrolls to the footer row, waits for the given rows, shows the last. */
    private void toEnd(int rows, String last) throws Exception {
        // Scrolling to the last row binds the footer, which asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        timed(() -> list.getAdapter().getItemCount() == rows);
        // rows - 2 is the last article, just above the footer; with 16 rows that is position 14.
        list.scrollToPosition(rows - 2);
        timed(() -> shows(list, last));
    }
}
