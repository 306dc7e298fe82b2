package com.valvotra.shandianjizhanggj.activity.creditcard;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import com.valvotra.shandianjizhanggj.myscrollview.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One category's products, pull to refresh, load more to total_page; a failed page. */
public class ProductClassActivityTest extends AppTest {
    private ProductClassActivity activity;
    private ListView list;

    private void open() throws Exception {
        activity = start(ProductClassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductClassActivity.class).putExtra("classmyid", "1").putExtra("classmyname", "信用贷"));
        list = (ListView) activity.findViewById(R.id.product_class_mylistview);
        until(() -> list.getCount() == 10 && list.isShown());
    }

    private int rows() {
        return list.getCount() - list.getFooterViewsCount();
    }

    private String title(int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void pagesLoadMoreToTheEndAndRefresh() throws Exception {
        open();
        assertEquals("信用贷", ((TextView) activity.findViewById(R.id.myactionbar_titile)).getText());
        assertEquals("闪电借", title(0));
        pullUp(activity.findViewById(R.id.product_class_resfreshlayout), list);
        until(() -> rows() == 11);
        assertEquals("轻松贷", title(10));
        pullUp(activity.findViewById(R.id.product_class_resfreshlayout), list);
        untilToast("没有更多数据了");
        assertEquals(11, rows());

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.findViewById(R.id.product_class_resfreshlayout), 100, 600);
        RefreshLayout layout = (RefreshLayout) activity.findViewById(R.id.product_class_resfreshlayout);
        assertTrue(layout.isRefreshing());
        // Robolectric draws no frames, so the spinner's move-in animation never ends by itself;
        // end it as a drawn frame would, and the layout calls its OnRefreshListener.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(layout.getChildAt(layout.indexOfChild(list) == 0 ? 1 : 0));
        until(() -> rows() == 10 && !layout.isRefreshing());
        assertEquals("闪电借", title(0));
    }

    /** A failed page (no answer, a ret other than 200) ends the loading
     * footer and steps the counter back, so the next pull asks for the same page again. */
    @Test
    public void failedPageIsAskedAgain() throws Exception {
        open();
        String url = MyApplication.url;
        MyApplication.url = "http://127.0.0.1:1/";
        for (String body : new String[]{null, "{\"ret\":500}"}) {
            if (body != null) {
                answer(body);
            }
            pullUp(activity.findViewById(R.id.product_class_resfreshlayout), list);
            until(() -> list.getFooterViewsCount() == 0);
        }
        MyApplication.url = url;
        pullUp(activity.findViewById(R.id.product_class_resfreshlayout), list);
        until(() -> rows() == 11);
        assertEquals("轻松贷", title(10));
    }
}
