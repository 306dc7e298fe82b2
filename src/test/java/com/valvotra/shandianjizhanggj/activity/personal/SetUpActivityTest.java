/*
 * Checks the settings screen in two states. With a user id and a reachable server, it reads the
 * version and shows the praise row. It fills the contact dialogs from the server's config, asks
 * for the call permission before dialing, opens the praise and about screens, and logs out through
 * an alert whose negative button confirms. With no user and the server unreachable, the logout and
 * praise rows stay hidden and the contact rows refuse with toasts. A denied permission is
 * reported, and back closes the screen with a different broadcast action.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.utils.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings. */
public class SetUpActivityTest extends AppTest {
    /**
     * Reads a dialog field by id as a plain string.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServerConfigAndOpensItsScreens() throws Exception {
        SharedPrefsUtils.putValue("userid", "setup-e1");
        final SetUpActivity a = start(SetUpActivity.class);
        assertEquals("设置", ((TextView) a.findViewById(R.id.myactionbar_titile)).getText().toString());
        assertEquals("v1.0", ((TextView) a.findViewById(R.id.setup_version)).getText().toString());
        View praise = a.findViewById(R.id.setup_geihaop_relayout);
        // Waits for the praise row to be shown before clicking it; without config or login, the
        // other test finds it hidden.
        untilShown(praise);

        // customer line: the call asks for the permission, then dials once granted
        click(a.findViewById(R.id.setup_kefu));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("客服热线", text(d, R.id.mydialong_name));
        assertEquals("400-000-0000", text(d, R.id.mydialong_tel));
        // First OK without the permission: CALL_PHONE is requested instead of a call being placed.
        click(d.findViewById(R.id.mydialog2_tx_ok2));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Once the permission is granted to the application, the second OK places the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(d.findViewById(R.id.mydialog2_tx_ok2));
        Intent call = started(a);
        // The call uses ACTION_CALL with a tel: URI built from the number shown in the dialog.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        click(d.findViewById(R.id.mydialog2_tx_close2));
        assertFalse(d.isShowing());

        // business: state "1" hides the call row and labels the button "确定"
        click(a.findViewById(R.id.setup_shangwuhezuo));
        // The latest dialog is now the business one, filled with its own values.
        d = ShadowDialog.getLatestDialog();
        assertEquals("business@example.com", text(d, R.id.mydialong_tel));
        assertEquals(View.GONE, d.findViewById(R.id.mydialong_make_phone_linalyout).getVisibility());
        assertEquals("确定", text(d, R.id.mydialog2_tx_close2));
        click(d.findViewById(R.id.mydialog2_tx_close2));

        // The praise row opens the web screen, passing its address under highparsurl, the extra
        // HighPraiseWebActivity reads.
        click(praise);
        Intent web = started(a);
        assertEquals(HighPraiseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/praise", web.getStringExtra("highparsurl"));
        click(a.findViewById(R.id.setup_guanyuwm));
        assertEquals(AboutUsMyActivity.class.getName(), started(a).getComponent().getClassName());

        // logout: the negative "确定" clears the user and closes with the backtwo broadcast
        View close = a.findViewById(R.id.setup_close);
        assertTrue(close.isShown());
        click(close);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录吗？", shadowOf(alert).getMessage().toString());
        // Logout is confirmed by the alert's negative button, not its positive one.
        click(alert.getButton(AlertDialog.BUTTON_NEGATIVE));
        until(a::isFinishing);
        // Logout leaves the user id as an empty string.
        assertEquals("", SharedPrefsUtils.getValue("userid"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, since the list may hold earlier ones.
        assertEquals("action.setupnologin.backtwo", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void withoutConfigOrLoginTheContactsAndLogoutAreRefused() throws Exception {
        SharedPrefsUtils.putValue("userid", "");
        // Requests to port 1 on the local host fail, so no config arrives.
        MyApplication.url = "http://127.0.0.1:1/";
        SetUpActivity a = start(SetUpActivity.class);
        assertFalse(a.findViewById(R.id.setup_close).isShown());
        assertFalse(a.findViewById(R.id.setup_geihaop_relayout).isShown());
        click(a.findViewById(R.id.setup_kefu));
        // The first refusal is awaited; the second is read at once.
        untilToast("暂无客服热线");
        click(a.findViewById(R.id.setup_shangwuhezuo));
        assertEquals("暂无商务合作", ShadowToast.getTextOfLatestToast());
        // a denied call permission is reported
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result for request code 1 shows this toast.
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.myactionbar_back));
        until(a::isFinishing);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Without a login, back sends action.setupnologin.back rather than the backtwo action that
        // logout sends.
        assertEquals("action.setupnologin.back", sent.get(sent.size() - 1).getAction());
    }
}
