/*
 * Walks the login screen through its refusals and a successful login. A missing code is refused, a
 * wrong code is reported, and the code StubServer last issued for the phone logs in. On success
 * the activity finishes with result code 7889 and stores the phone and a non-empty user id in
 * shared preferences.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.widget.EditText;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan app's login screen answers its caller with 7889. */
public class LoginActivityTest extends AppTest {
    @Test
    public void loginSetsResult7889AndFinishes() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.myactionbar_titile)).getText().toString());
        ((EditText) activity.findViewById(R.id.login_tel)).setText("13900000021");
        // With a phone but no code, the refusal is a toast shown at once, so it is read without
        // waiting.
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.login_btncode));
        untilToast("验证码已发送");

        ((EditText) activity.findViewById(R.id.login_code)).setText("x");
        click(activity.findViewById(R.id.btn_login));
        untilToast("验证码错误");
        // A wrong code must leave the screen open.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.login_code)).setText(StubServer.lastCode("13900000021"));
        click(activity.findViewById(R.id.btn_login));
        untilToast("登录成功");
        assertTrue(activity.isFinishing());
        assertEquals(7889, shadowOf(activity).getResultCode());
        assertEquals("13900000021", SharedPrefsUtils.getValue("userphones"));
        // The id comes from the login answer, so only that it is non-empty is checked.
        assertFalse(SharedPrefsUtils.getValue("userid").isEmpty());
    }
}
