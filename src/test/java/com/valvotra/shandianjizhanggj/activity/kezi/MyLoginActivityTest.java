/*
 * Walks the SMS login. A code request without a phone is refused. A valid phone disables the code
 * button and starts a countdown at "60s". A wrong code is refused. The code the stub server holds
 * for that number logs in, stores a non-empty user id and the phone, and starts the tab screen.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** SMS login. */
public class MyLoginActivityTest extends AppTest {
    @Test
    public void smsLoginStoresTheUserAndOpensTheTabs() throws Exception {
        final MyLoginActivity activity = start(MyLoginActivity.class);
        final TextView codeButton = (TextView) activity.findViewById(R.id.login_btncode);
        click(codeButton);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.login_tel)).setText("13800000001");
        click(codeButton);
        // The button may disable only after the request returns, so the test waits for it instead
        // of checking at once.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !codeButton.isEnabled();
            }
        });
        assertEquals("60s", codeButton.getText().toString());

        ((EditText) activity.findViewById(R.id.login_code)).setText("wrong");
        click(activity.findViewById(R.id.btn_login));
        untilToast("验证码错误");

        ((EditText) activity.findViewById(R.id.login_code)).setText(StubServer.lastCode("13800000001"));
        click(activity.findViewById(R.id.btn_login));
        untilToast("登录成功");
        assertFalse(SharedPrefsUtils.getValue("userid").isEmpty());
        assertEquals("13800000001", SharedPrefsUtils.getValue("userphones"));
        Intent next = started(activity);
        assertEquals(KeZiHomeMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
