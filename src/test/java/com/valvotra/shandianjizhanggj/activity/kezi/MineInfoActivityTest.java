/*
 * Seeds a logged-in user in shared preferences, then checks that each personal-tab row starts its
 * own screen and that MineInfoActivity asks before logging out. The rows and screens arrays are
 * matched by index. Cancel leaves the stored user in place. Confirming clears all four seeded keys
 * to empty strings, starts the login screen and finishes both the info screen and the home screen.
 * A later start with no user gets a login-required toast.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.app.AlertDialog;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab's rows, then logout from MineInfoActivity. */
public class MineInfoActivityTest extends AppTest {
    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheUser() throws Exception {
        SharedPrefsUtils.putValue("userid", "1081");
        SharedPrefsUtils.putValue("userphones", "13800000081");
        SharedPrefsUtils.putValue("huishouname", "李四");
        SharedPrefsUtils.putValue("HuiShouStatus", "yes");
        KeZiHomeMainActivity home = start(KeZiHomeMainActivity.class);
        click(home.findViewById(R.id.kezi_main_tabbar_personal));
        until(() -> home.findViewById(R.id.kezi_personal_phone_tv) != null);
        untilShown(home.findViewById(R.id.kezi_personal_phone_tv));
        int[] rows = {R.id.kezi_personal_huishou_layout, R.id.kezi_personal_address_layout,
                R.id.personal_guanyuwmen, R.id.kezi_personal_gerenziliao};
        Class<?>[] screens = {MyHuiShouActivity.class, AddressManActivity.class,
                KeZiAboutUsMyActivity.class, MineInfoActivity.class};
        // Each click's intent is read before the next click, so each check sees the intent of the
        // row just tapped.
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(home).getComponent().getClassName());
        }

        MineInfoActivity mine = start(MineInfoActivity.class);
        assertEquals("13800000081", ((TextView) mine.findViewById(R.id.mine_info_phone_tv)).getText().toString());
        // Cancel keeps the user.
        click(mine.findViewById(R.id.setup_close));
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog puts its cancel label on the positive button and its confirm label on the
        // negative one, so the buttons are pressed by those slots.
        assertEquals("取消", cancel.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(cancel.getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> !cancel.isShowing());
        assertEquals("1081", SharedPrefsUtils.getValue("userid"));

        click(mine.findViewById(R.id.setup_close));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(ask).getMessage().toString());
        assertEquals("确定", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        until(() -> !ask.isShowing());
        for (String key : new String[]{"userid", "userphones", "huishouname", "HuiShouStatus"}) {
            // The key is passed as the failure message, so a failed check names the key that was
            // not cleared.
            assertEquals(key, "", SharedPrefsUtils.getValue(key));
        }
        assertEquals(MyLoginActivity.class.getName(), started(mine).getComponent().getClassName());
        assertTrue(mine.isFinishing());
        // The home screen started at the top also finishes on logout.
        assertTrue(home.isFinishing());

        MineInfoActivity out = start(MineInfoActivity.class);
        click(out.findViewById(R.id.setup_close));
        untilToast("您还没有登录，请登录");
    }
}
