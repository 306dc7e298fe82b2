/*
 * Opens news category "1" and follows its RecyclerView through loading the first page and paging
 * by scrolling to the last row. Paging goes on until a footer row and a toast say there is no more
 * data. A refresh then brings the list back to the first page, clicking a row opens its article by
 * id, and a failed refresh stops the spinner. timed is used throughout because the loads are
 * posted with a delay and only run while the looper's clock moves.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** One news category, paged, refreshed, opening an article. */
public class ZiXunClassActivityTest extends AppTest {
    @Test
    public void categoryListPagesRefreshesAndOpens() throws Exception {
        ZiXunClassActivity activity = start(ZiXunClassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ZiXunClassActivity.class).putExtra("mcids", "1"));
        assertEquals("资讯", ((TextView) activity.findViewById(R.id.myactionbar_titile)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.zixun_class_recyclerview2);
        timed(() -> shows(list, "如何提高贷款通过率"));
        assertFalse(shows(list, "征信报告怎么看")); // another category

        // page 2 holds the 11th article; then the end
        list.scrollToPosition(10);
        // Scrolling to position 10 asks for page two, which adds the eleventh article. The count
        // is 12 here and 11 after the refresh below, so the refresh drops page two again.
        timed(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        timed(() -> shows(list, "额度不够怎么办") && shows(list, "没有更多数据了"));
        untilToast("没有更多数据了");

        refresh((SwipeRefreshLayout) activity.findViewById(R.id.zixun_class_pulltoresreshview66));
        timed(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        timed(() -> shows(list, "如何提高贷款通过率"));
        // After scrolling to the top, child 1 is the second row. Its article id "2" must reach the
        // details screen as the myids extra.
        click(list.getChildAt(1));
        Intent next = started(activity);
        assertEquals(ZiXunDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("myids"));

        // a refresh answered with a ret other than 200 stops the spinner
        SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findViewById(R.id.zixun_class_pulltoresreshview66);
        // answer sends every later request to a server that replies with ret 500. The spinner,
        // switched on by hand, must then be switched off by the failure path.
        answer("{\"ret\":500}");
        layout.setRefreshing(true);
        refresh(layout);
        timed(() -> !layout.isRefreshing());
    }
}
