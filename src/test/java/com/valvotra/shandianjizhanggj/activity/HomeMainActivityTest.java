package com.valvotra.shandianjizhanggj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J10: the loan app's five tabs; a login in the last one returns to the first. */
public class HomeMainActivityTest extends AppTest {
    @Test
    public void tabsOpenTheirScreensAndALoginReturnsToTheFirst() throws Exception {
        final HomeMainActivity activity = start(HomeMainActivity.class);
        View home = activity.findViewById(R.id.homepage_fragment_borderscrollview);
        untilShown(home);

        int[] tabs = {R.id.home_main_tab2, R.id.home_main_tab3, R.id.home_main_tab4, R.id.home_main_tab5};
        int[] screens = {R.id.homepage_zixun_linay_ok, R.id.homepage_threed_fragmetn_btn,
                R.id.xyk_fragment_coung_linoayout, R.id.login_tel};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            final int screen = screens[i];
            until(() -> activity.findViewById(screen) != null && activity.findViewById(screen).isShown());
            assertFalse(home.isShown());
        }

        // Log in on the last tab.
        final View codeButton = activity.findViewById(R.id.login_btncode);
        ((EditText) activity.findViewById(R.id.login_tel)).setText("13900000010");
        click(codeButton);
        until(() -> !codeButton.isEnabled());
        ((EditText) activity.findViewById(R.id.login_code)).setText(StubServer.lastCode("13900000010"));
        click(activity.findViewById(R.id.btn_login));
        untilToast("登录成功");
        assertEquals("13900000010", SharedPrefsUtils.getValue("userphones"));
        assertTrue(((RadioButton) activity.findViewById(R.id.home_main_tab1)).isChecked());
        assertTrue(home.isShown());
        assertFalse(activity.findViewById(R.id.login_tel).isShown());
    }
}
