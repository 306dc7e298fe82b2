/*
 * Robolectric tests of the loan tab of HomeMainActivity. Without a stored user id, a tap on the
 * tab's button must open LoginActivity. With one stored, the same tap must open HomepageActivity
 * with product id 1. The second test then drives that screen through its banner pager, its
 * category grid and the paged list below, which loads a further page each time its ScrollView
 * reaches the bottom. Paging is checked through a failed page, its retry, two more pages and the
 * end-of-data toast. Both tests reach the tab through loanTab.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.HomeMainActivity;
import com.valvotra.shandianjizhanggj.activity.creditcard.HomepageActivity;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductClassActivity;
import com.valvotra.shandianjizhanggj.activity.personal.LoginActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan entry tab and the screen it opens: banners, categories and the hot list. */
public class HomepageThreedFragmentTest extends AppTest {
    @Test
    public void loggedOutOpensLogin() throws Exception {
        HomeMainActivity host = loanTab();
        click(host.findViewById(R.id.homepage_threed_fragmetn_btn));
        assertEquals(LoginActivity.class.getName(), started(host).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's static debounce re-enables clicks
    }

    @Test
    public void loggedInOpensHotListThatPages() throws Exception {
        // A user id is stored before the host starts, and this test expects the button to go past
        // login. The other test stores none and lands on LoginActivity.
        SharedPrefsUtils.putValue("userid", "1001");
        HomeMainActivity host = loanTab();
        click(host.findViewById(R.id.homepage_threed_fragmetn_btn));
        // A one-slot array lets the lambda passed to until keep the intent it polled, since a
        // lambda may only capture effectively final locals.
        Intent[] next = {null};
        until(() -> (next[0] = started(host)) != null);
        assertEquals(HomepageActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("myproductid"));

        HomepageActivity loans = start(HomepageActivity.class, next[0]);
        View list = loans.findViewById(R.id.homepage_fragment_mylistview);
        ScrollView scroll = (ScrollView) loans.findViewById(R.id.homepage_fragment_borderscrollview);
        // The first page must show a row together with the loading footer. The footer stays while
        // more pages remain and must be gone once the end toast has shown.
        until(() -> shows(list, "闪电借") && shows(list, "加载中..."));
        // The banner view's first child is used as its ViewPager, and its adapter must hold four
        // pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) loans.findViewById(R.id.homepage_main_banner)).getChildAt(0);
        assertEquals(4, ((ViewPager) pager).getAdapter().getCount());
        // Pager children may not start at the left edge, so the click goes to whichever of the
        // first two children starts at 0, the page in view.
        click(pager.getChildAt(0).getLeft() == 0 ? pager.getChildAt(0) : pager.getChildAt(1));
        assertEquals("http://127.0.0.1/activity/new", started(loans).getStringExtra("myliks"));
        GridView grid = (GridView) loans.findViewById(R.id.homepage_fragment_mygridview);
        assertTrue(shows(grid, "信用贷") && shows(grid, "小额贷"));
        // Position 1 is the second category, and the intent must carry 2 as classmyid.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent category = started(loans);
        assertEquals(ProductClassActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("classmyid"));
        // Before any scroll, a row of the second page must not be shown.
        assertFalse(shows(list, "轻松贷"));
        // The base url is kept here and put back once the failure toast has shown, before the
        // retry scroll.
        String url = MyApplication.url;
        answer("{\"ret\":500}"); // a failed later page is asked again
        toBottom(scroll);
        untilToast("数据加载失败,请重新加载");
        MyApplication.url = url;
        // Going back to the top first makes the next toBottom a real change of position, so
        // reaching the bottom is seen again after the failed page.
        scroll.scrollTo(0, 0);
        toBottom(scroll);
        until(() -> shows(list, "轻松贷"));
        // Two more pages follow. The next bottom reach must toast that no more data exists and
        // must remove the loading footer.
        toBottom(scroll);
        until(() -> shows(list, "置业借"));
        toBottom(scroll);
        untilToast("没有更多数据了");
        assertFalse(shows(list, "加载中..."));
    }

    /**
     * Starts the host, taps the third tab and idles the main looper, so the fragment's views exist
     * before the caller looks them up.
     */
    private static HomeMainActivity loanTab() {
        HomeMainActivity host = start(HomeMainActivity.class);
        click(host.findViewById(R.id.home_main_tab3));
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Lays the rows out, then scrolls to the end. */
    private static void toBottom(ScrollView scroll) {
        // Idling first lets pending layout finish, so the content height used as the scroll target
        // includes rows just added.
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }
}
