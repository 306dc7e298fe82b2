/*
 * Tests the loan home page inside the home activity. open starts the activity and waits for the
 * hot list's first page, and scrollToBottom scrolls the outer scroll view to its bottom, which
 * makes the list ask for the next page. The counts include the loading footer: page one gives 11,
 * page two 21 and page three 26. After that, one more bottom removes the footer with a toast.
 * Failures show an error panel whose button reloads, and a failed page is asked for again. clicks
 * reads StubServer's per-banner click counts.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.HomeMainActivity;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductClassActivity;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductDetailsActivity;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan home, its taps, and the hot list's paging rules. */
public class HomepageFragmentTest extends AppTest {
    /**
     * Set by open or by the error-panel test, and read by the helpers.
     */
    private HomeMainActivity activity;
    private ListView list;

    private void open() throws Exception {
        activity = start(HomeMainActivity.class);
        list = (ListView) activity.findViewById(R.id.homepage_fragment_mylistview);
        until(() -> list.getCount() == 11); // page 1: ten rows and the loading footer
    }

    /** Scrolls the home page to its bottom, as the user does to load the next page. */
    private void scrollToBottom() {
        View scroll = activity.findViewById(R.id.homepage_fragment_borderscrollview);
        // Scrolls to the top first, so that the next call is a real move to the bottom even when
        // the view is already there.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
    }

    private String title(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    private static int clicks(String id) {
        Integer n = StubServer.bannerClicks.get(id);
        // A banner with no clicks has no entry and counts as 0.
        return n == null ? 0 : n;
    }

    @Test
    public void homeShowsBannersCategoriesAndPagesToTheEnd() throws Exception {
        open();
        // The banner view's first child is a ViewPager whose adapter holds four pages.
        assertEquals(4, ((ViewPager) ((ViewGroup) activity.findViewById(R.id.homepage_main_banner))
                .getChildAt(0)).getAdapter().getCount());
        GridView grid = (GridView) activity.findViewById(R.id.homepage_fragment_mygridview);
        assertEquals(4, grid.getChildCount());
        assertEquals("信用贷", ((TextView) grid.getChildAt(0).findViewById(R.id.homepage_gridview_item_textview)).getText());
        assertTrue(list.isShown());
        assertEquals("闪电借", title(0));
        assertEquals("日利率:  0.05%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rate)).getText());

        scrollToBottom();
        // Page two adds ten rows, taking 11 to 21.
        until(() -> list.getCount() == 21);
        assertEquals("轻松贷", title(10));
        scrollToBottom();
        // Page three adds five, taking 21 to 26: row 24 is the last product and row 25 is the
        // footer.
        until(() -> list.getCount() == 26);
        assertEquals("置业借", title(24));
        scrollToBottom();
        untilToast("没有更多数据了");
        // With no more pages, the footer is removed.
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void failedHomeShowsTheErrorPanelWhoseButtonReloads() throws Exception {
        String url = MyApplication.url;
        answer("{\"ret\":200,\"data\":{}}", "{\"ret\":500}"); // the home, then its hot list fails
        // The panel shows because the hot list failed, even though the home data came back.
        untilShown(start(HomeMainActivity.class).findViewById(R.id.homepage_fragment_error_relayout));
        MyApplication.url = "http://127.0.0.1:1/";
        // A second start with the server unreachable shows the same panel.
        activity = start(HomeMainActivity.class);
        untilShown(activity.findViewById(R.id.homepage_fragment_error_relayout));
        MyApplication.url = url;
        click(activity.findViewById(R.id.error_btn_cxjz));
        list = (ListView) activity.findViewById(R.id.homepage_fragment_mylistview);
        // The reload shows the list with page one in place of the panel.
        until(() -> list.getCount() == 11 && list.isShown());
        assertEquals(4, ((GridView) activity.findViewById(R.id.homepage_fragment_mygridview)).getCount());
    }

    /** A failed page (no answer, a ret other than 200, an empty list) steps the counter
     * back: the next bottom asks for the same page again. */
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        open();
        String url = MyApplication.url;
        MyApplication.url = "http://127.0.0.1:1/";
        scrollToBottom();
        // The count drops to 10: the footer is removed and no row is added.
        untilToast("数据加载失败,请重新加载");
        assertEquals(10, list.getCount());
        // A ret of 500 and an empty list with a ret of 200 both count as failures.
        for (String body : new String[]{"{\"ret\":500}", "{\"ret\":200,\"data\":{\"total_page\":3,\"list\":[]}}"}) {
            answer(body);
            // Clears toasts so that each pass waits for its own failure toast, not one left from
            // the last pass.
            ShadowToast.reset();
            scrollToBottom();
            untilToast("数据加载失败,请重新加载");
            assertEquals(10, list.getCount());
        }
        MyApplication.url = url;
        scrollToBottom();
        // The same page two that failed now loads, with 轻松贷 at row 10.
        until(() -> list.getCount() == 21);
        assertEquals("轻松贷", title(10));
    }

    @Test
    public void bannerCategoryAndHotTapsOpenTheirScreens() throws Exception {
        open();
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.homepage_main_banner)).getChildAt(0);
        // Whichever child sits at left 0 is the banner in view; the other child is taken as the
        // second banner.
        View first = pager.getChildAt(0).getLeft() == 0 ? pager.getChildAt(0) : pager.getChildAt(1);
        View second = first == pager.getChildAt(0) ? pager.getChildAt(1) : pager.getChildAt(0);
        // Reads the count before clicking, since it may already hold clicks from earlier tests.
        final int before = clicks("1");
        click(first); // banner 1 has a link
        // Waits for the click to be counted before checking the started screen.
        until(() -> clicks("1") == before + 1);
        Intent next = started(activity);
        assertEquals(BannerWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/activity/new", next.getStringExtra("myliks"));
        assertEquals("新用户专享", next.getStringExtra("mylikesname"));
        click(second); // banner 2 has none: its product
        // The second click is also counted under id 1, so the count reaches before + 2.
        until(() -> clicks("1") == before + 2);
        next = started(activity);
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("myproductid"));

        GridView grid = (GridView) activity.findViewById(R.id.homepage_fragment_mygridview);
        // Clicks the second category by position; its id and name are passed as extras.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        next = started(activity);
        assertEquals(ProductClassActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("classmyid"));
        assertEquals("小额贷", next.getStringExtra("classmyname"));

        // Row 2 of the hot list opens product 3.
        click(list.getChildAt(2));
        next = started(activity);
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("myproductid"));
    }
}
