/*
 * Opens a product by its myproductid extra against StubServer and checks the detail texts, the
 * term popup and the apply flow. When logged out, applying starts LoginActivity. When logged in
 * with an empty amount, a toast asks for one. With an amount, the server records the application
 * fields and the screen opens the link it gets back in BannerWebViewActivity. The login is made by
 * writing userid and userphones into SharedPrefsUtils.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.activity.personal.LoginActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product details, the term popup, and applying. */
public class ProductDetailsActivityTest extends AppTest {
    private ProductDetailsActivity activity;

    /**
     * Waiting until rl_whole_ui is shown lets the detail texts be read as soon as open returns.
     */
    private void open(String id) throws Exception {
        activity = start(ProductDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailsActivity.class).putExtra("myproductid", id));
        untilShown(activity.findViewById(R.id.rl_whole_ui));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsAndApply() throws Exception {
        open("3");
        assertEquals("快易花", text(R.id.tv_title));
        assertEquals("还款方式:  按月付息到期还本", text(R.id.tv_repayment));
        assertEquals("可贷3000-50000元", text(R.id.tv_price_range));
        // The apply info ends each line with \r\n, the last line included.
        assertEquals("身份证\r\n实名手机号\r\n本人银行卡\r\n", text(R.id.tv_apply_info));
        assertEquals("6000", text(R.id.et_default_money));
        assertEquals("3个月", text(R.id.tv_deadline));

        // Logged out: the login screen.
        click(activity.findViewById(R.id.tv_commit));
        // Nothing is awaited here: the click starts the login screen at once, before any request
        // is made.
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());

        // With these two keys set the user counts as logged in. userid is sent as user_id and
        // userphones as phone in the request checked below.
        SharedPrefsUtils.putValue("userid", "2014");
        SharedPrefsUtils.putValue("userphones", "13900000014");
        EditText money = (EditText) activity.findViewById(R.id.et_default_money);
        money.setText("");
        click(activity.findViewById(R.id.tv_commit));
        untilToast("请输入借款金额");

        money.setText("8000");
        // StubServer.applications may already hold entries from earlier tests, so before is the
        // index that this click's application will take.
        int before = StubServer.applications.size();
        click(activity.findViewById(R.id.tv_commit));
        until(() -> StubServer.applications.size() > before);
        Map<String, String> sent = StubServer.applications.get(before);
        assertEquals("3", sent.get("prod_id"));
        assertEquals("2014", sent.get("user_id"));
        assertEquals("8000", sent.get("money"));
        // deadline is sent as "3", matching the default 3个月 term shown above.
        assertEquals("3", sent.get("deadline"));
        assertEquals("13900000014", sent.get("phone"));
        // The one-element array lets the lambda store the Intent it finds, because a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = started(activity)) != null);
        assertEquals(BannerWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1/apply/prod3", next[0].getStringExtra("myliks"));
        assertEquals("快易花", next[0].getStringExtra("mylikesname"));
    }

    /** A picked term is shown and closes the popup; the cancel and close views close it. */
    @Test
    public void termPopup() throws Exception {
        open("1");
        click(activity.findViewById(R.id.rl_deadline));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView terms = (ListView) popup.getContentView().findViewById(R.id.qixianlayout_listview);
        until(() -> terms.getChildCount() == 3);
        // Item 1 of the three terms is 6个月. Picking it must set tv_deadline and dismiss the popup.
        terms.performItemClick(terms.getChildAt(1), 1, 1);
        assertEquals("6个月", text(R.id.tv_deadline));
        assertFalse(popup.isShowing());

        // The cancel text and the close view must each dismiss the popup without changing the
        // picked term, which is checked after the loop.
        for (int id : new int[]{R.id.qixian_layout_canceltext, R.id.qixan_clolse_popuwinds}) {
            click(activity.findViewById(R.id.rl_deadline));
            assertTrue(popup.isShowing());
            click(popup.getContentView().findViewById(id));
            assertFalse(popup.isShowing());
        }
        assertEquals("6个月", text(R.id.tv_deadline));
    }
}
