/*
 * Robolectric tests of the credit card tab, the fourth tab of HomeMainActivity. They cover its
 * title, a bank grid whose taps open BannerWebViewActivity, and a card list that pages as its
 * ScrollView reaches the bottom. A tap on a card must raise StubServer's click count for that card
 * by one before the card's web page opens. The second test points MyApplication.url at a port with
 * no server and then answers ret 500. Each failure must toast and drop the footer, and the
 * restored url must then load the page with a footer that still takes no taps.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.HomeMainActivity;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Credit cards; rules: paging end, a failed later page asked again. */
public class XinyongkaFragmentTest extends AppTest {
    /**
     * These fields are set by cardTab and read by toBottom and the tests, so cardTab must run
     * first.
     */
    private HomeMainActivity host;
    private ListView list;
    private ScrollView scroll;

    @Test
    public void cardsTabShowsBanksAndPagedCardsAndOpensLinks() throws Exception {
        cardTab();
        assertEquals("精选热门信用卡，在线申请，快速审批",
                ((TextView) host.findViewById(R.id.xinyongka_fragment_titles_tv)).getText().toString());
        GridView grid = (GridView) host.findViewById(R.id.xinyongka_fragment_mygridview);
        assertTrue(shows(grid, "招商银行") && shows(grid, "浦发银行"));
        // Position 1 is the second bank, so the link must end in bank number 2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent bank = started(host);
        assertEquals(BannerWebViewActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("http://127.0.0.1/bank/2", bank.getStringExtra("myliks"));

        toBottom();
        until(() -> shows(list, "建设银行联名卡"));
        toBottom();
        untilToast("没有更多数据了");
        assertFalse(shows(list, "加载中..."));

        // The count is read before the tap, so the check holds whatever StubServer already
        // recorded for card 102, the second row.
        int before = count("102");
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent[] card = {null};
        // The intent is polled for, and the click count is only compared once it has arrived.
        until(() -> (card[0] = started(host)) != null);
        assertEquals(before + 1, count("102"));
        assertEquals("http://127.0.0.1/card/102", card[0].getStringExtra("myliks"));
        assertEquals("信用卡详情", card[0].getStringExtra("mylikesname"));
    }

    @Test
    public void failedLaterPageIsAskedAgainWithItsFooter() throws Exception {
        cardTab();
        String url = MyApplication.url;
        // Port 1 on the loopback address is expected to refuse the connection, which gives the
        // no-answer case.
        MyApplication.url = "http://127.0.0.1:1/";
        // no answer, a ret other than 200
        for (String body : new String[]{null, "{\"ret\":500}"}) {
            if (body != null) {
                answer(body);
            }
            // Clearing recorded toasts keeps the first round's toast from ending the second
            // round's wait.
            ShadowToast.reset();
            toBottom();
            untilToast("数据加载失败,请重新加载");
            assertFalse(shows(list, "加载中..."));
        }
        MyApplication.url = url;
        // With the url restored, the same later page must load and bring the footer back.
        toBottom();
        until(() -> shows(list, "建设银行联名卡") && shows(list, "加载中..."));
        // the footer added again takes no taps, as the first one
        assertFalse(list.getAdapter().isEnabled(list.getCount() - 1));
    }

    private void cardTab() throws Exception {
        host = start(HomeMainActivity.class);
        click(host.findViewById(R.id.home_main_tab4));
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) host.findViewById(R.id.xinyongka_fragment_mylistview);
        scroll = (ScrollView) host.findViewById(R.id.xyk_fragment_borderscrollview);
        until(() -> shows(list, "招商银行白金卡") && shows(list, "加载中..."));
    }

    private static int count(String card) {
        // A card that was never clicked has no entry, so a missing count reads as 0.
        Integer n = StubServer.cardClicks.get(card);
        return n == null ? 0 : n;
    }

    /** Lays the rows out, then scrolls up and to the end. */
    private void toBottom() {
        shadowOf(Looper.getMainLooper()).idle();
        // Going to the top first makes each call a real move to the end even when the list has not
        // grown, as after a failed page.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    }
}
