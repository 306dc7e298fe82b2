package com.valvotra.shandianjizhanggj.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.HomeMainActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: the login tab tells its host, which goes back to the first tab. */
public class LoginFragmentTest extends AppTest {
    @Test
    public void loginInLastTabTakesHostBackToFirstTab() throws Exception {
        HomeMainActivity host = start(HomeMainActivity.class);
        RadioButton first = (RadioButton) host.findViewById(R.id.home_main_tab1);
        click(host.findViewById(R.id.home_main_tab5));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isChecked());
        ((EditText) host.findViewById(R.id.login_tel)).setText("13900000022");
        click(host.findViewById(R.id.login_btncode));
        untilToast("验证码已发送");
        ((EditText) host.findViewById(R.id.login_code)).setText(StubServer.lastCode("13900000022"));
        click(host.findViewById(R.id.btn_login));
        untilToast("登录成功");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isChecked());
        // the first tab's page is shown again, the login page hidden
        assertTrue(((View) host.findViewById(R.id.homepage_fragment_borderscrollview).getParent()).isShown());
        assertFalse(host.findViewById(R.id.login_tel).isShown());
        assertEquals("13900000022", SharedPrefsUtils.getValue("userphones"));
    }
}
