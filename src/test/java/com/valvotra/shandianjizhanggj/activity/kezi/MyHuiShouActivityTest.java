/*
 * Checks My recycling before and after an order exists. Without HuiShouStatus the empty-state view
 * shows. With it set to "yes", the model stored under "phonexh" and the tracking-number field
 * show. Submitting is tried first with an empty number, then against an unreachable server, then
 * against the saved base URL.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My recycling. */
public class MyHuiShouActivityTest extends AppTest {
    @Test
    public void showsTheOrderAndSubmitsTheTrackingNumber() throws Exception {
        MyHuiShouActivity none = start(MyHuiShouActivity.class);
        assertTrue(none.findViewById(R.id.my_huishou_nomsg).isShown());
        assertFalse(none.findViewById(R.id.my_huishou_nomsg2).isShown());

        SharedPrefsUtils.putValue("HuiShouStatus", "yes");
        SharedPrefsUtils.putValue("phonexh", "iPhone X");
        MyHuiShouActivity a = start(MyHuiShouActivity.class);
        assertFalse(a.findViewById(R.id.my_huishou_nomsg).isShown());
        TextView name = (TextView) a.findViewById(R.id.huishou_name_edit);
        assertTrue(name.isShown());
        assertEquals("iPhone X", name.getText().toString());
        EditText number = (EditText) a.findViewById(R.id.huishou_activty_edit);
        assertTrue(number.isShown());
        click(a.findViewById(R.id.huishou_btn_edit));
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());

        // A failed request keeps the number and says so.
        String url = MyApplication.url;
        // Loopback on port 1 is meant to make the request fail; the base URL is saved above and
        // put back below for the success case.
        MyApplication.url = "http://127.0.0.1:1/";
        number.setText(" SF1001 ");
        click(a.findViewById(R.id.huishou_btn_edit));
        untilToast("网络不佳，请稍后重试");
        // The progress dialog must be closed even after the request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The spaces around " SF1001 " are trimmed before the number is stored, and the number is
        // stored even though the request failed.
        assertEquals("SF1001", SharedPrefsUtils.getValue("KuaiDiDanHao"));

        MyApplication.url = url;
        click(a.findViewById(R.id.huishou_btn_edit));
        untilToast("提交成功");
        // A fresh screen prefills the field from the stored number.
        EditText again = (EditText) start(MyHuiShouActivity.class).findViewById(R.id.huishou_activty_edit);
        assertEquals("SF1001", again.getText().toString());
    }
}
