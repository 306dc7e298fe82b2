/*
 * Drives CountDownButton on MyLoginActivity's code button by advancing Robolectric's main looper
 * clock by hand. At the start the button must be disabled and show the counting colour. After 1
 * and 59 seconds it must show the remaining seconds. At 60 seconds it must be enabled again, with
 * the text 获取验证码 and the second colour.
 */
package com.valvotra.shandianjizhanggj.myview;

import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.kezi.MyLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 60 s code countdown: disabled while counting, then enabled with its own text again. */
public class CountDownButtonTest extends AppTest {
    @Test
    public void countsDownThenRestoresTheButton() throws Exception {
        MyLoginActivity activity = start(MyLoginActivity.class);
        TextView button = (TextView) activity.findViewById(R.id.login_btncode);
        CountDownButton countDown = new CountDownButton();
        // Of the two colours passed, the first is expected while counting and the second after the
        // end. The two mipmaps are not checked here.
        countDown.init(activity, button, R.mipmap.login_cord_sel, R.mipmap.login_cord_unsel,
                R.color.tel_code_color, R.color.white);
        countDown.start();
        assertFalse(button.isEnabled());
        assertEquals(activity.getResources().getColor(R.color.tel_code_color), button.getCurrentTextColor());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second the text reads 59s, so the shown number is 60 minus the seconds passed.
        assertEquals("59s", button.getText().toString());
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        assertEquals("1s", button.getText().toString());
        assertFalse(button.isEnabled());

        // This is second 60 (1 + 58 + 1), which must end the count.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.white), button.getCurrentTextColor());
    }
}
