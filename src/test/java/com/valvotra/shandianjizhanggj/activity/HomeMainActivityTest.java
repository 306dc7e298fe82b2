/*
 * Walks the main screen from start to finish against StubServer. Each of the four later tabs must
 * show its own screen and hide the home scroll view. The last tab then logs in with the code the
 * server issued, and each of the personal centre's four rows starts its own activity. Finally, the
 * logout in the settings screen brings the login form back to that tab. Each step relies on the
 * login state that the step before it left behind.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.personal.FeedBackActivity;
import com.valvotra.shandianjizhanggj.activity.personal.MyMessageActivity;
import com.valvotra.shandianjizhanggj.activity.personal.QuestionMsgActivity;
import com.valvotra.shandianjizhanggj.activity.personal.SetUpActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The loan app's five tabs; the last one logs in (LoginFragment tells its host), shows
 * the personal centre, and a logout in its settings brings the login form back. */
public class HomeMainActivityTest extends AppTest {
    @Test
    public void tabsOpenTheirScreensAndTheLastLogsInAndOut() throws Exception {
        final HomeMainActivity activity = start(HomeMainActivity.class);
        View home = activity.findViewById(R.id.homepage_fragment_borderscrollview);
        untilShown(home);

        // tabs and screens are parallel arrays: tab i must show screens[i]. For example,
        // home_main_tab5 leads to login_tel, the phone field of the login form that is used below.
        int[] tabs = {R.id.home_main_tab2, R.id.home_main_tab3, R.id.home_main_tab4, R.id.home_main_tab5};
        int[] screens = {R.id.homepage_zixun_linay_ok, R.id.homepage_threed_fragmetn_btn,
                R.id.xyk_fragment_coung_linoayout, R.id.login_tel};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            final int screen = screens[i];
            // findViewById can return null until the tab's content has been inflated, which is why
            // the null check comes before isShown.
            until(() -> activity.findViewById(screen) != null && activity.findViewById(screen).isShown());
            assertFalse(home.isShown());
        }

        // Log in on the last tab.
        final View codeButton = activity.findViewById(R.id.login_btncode);
        ((EditText) activity.findViewById(R.id.login_tel)).setText("13900000010");
        click(codeButton);
        // The code button turning disabled is the sign that the code request has gone through, so
        // StubServer.lastCode has a code for this phone number.
        until(() -> !codeButton.isEnabled());
        ((EditText) activity.findViewById(R.id.login_code)).setText(StubServer.lastCode("13900000010"));
        click(activity.findViewById(R.id.btn_login));
        untilToast("登录成功");
        // Besides the toast, a login must store the phone number under userphones in
        // SharedPrefsUtils.
        assertEquals("13900000010", SharedPrefsUtils.getValue("userphones"));
        until(() -> shows(activity.findViewById(R.id.personal_phone_tv), "13900000010"));
        assertFalse(activity.findViewById(R.id.login_tel).isShown());
        int[] rows = {R.id.personal_message_layout, R.id.personal_feedback_layout,
                R.id.personal_question_layout, R.id.personal_setup_layout};
        Class<?>[] opened = {MyMessageActivity.class, FeedBackActivity.class, QuestionMsgActivity.class,
                SetUpActivity.class};
        // next ends the loop holding the last started Intent, the one for SetUpActivity, so the
        // settings screen can be started from it below.
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            assertTrue(activity.findViewById(rows[i]).isShown());
            click(activity.findViewById(rows[i]));
            next = started(activity);
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }

        // Log out in the settings.
        SetUpActivity setup = start(SetUpActivity.class, next);
        click(setup.findViewById(R.id.setup_close));
        // In this dialog the negative button confirms the logout. After it, the personal centre's
        // views are gone, so personal_phone_tv is no longer found.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        untilShown(activity.findViewById(R.id.login_tel));
        assertNull(activity.findViewById(R.id.personal_phone_tv));
    }
}
