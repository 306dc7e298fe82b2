/*
 * Drives the two-tab home screen. The first test checks that the personal tab shows the phone
 * stored under "userphones", and that switching tabs twice keeps the catalogue's scroll position,
 * so the catalogue is not rebuilt or reset. The second test recreates the activity while on the
 * personal tab, then checks that exactly one tab view is shown and that it matches the checked
 * radio button.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The two tabs of the recycling app. */
public class KeZiHomeMainActivityTest extends AppTest {

    @Test
    public void homeTabFirstPersonalShowsPhoneAndTabsKeepState() throws Exception {
        SharedPrefsUtils.putValue("userphones", "13900000002");
        KeZiHomeMainActivity activity = start(KeZiHomeMainActivity.class);
        RecyclerView catalogue = (RecyclerView) activity.findViewById(R.id.kezi_main_fragment_recycler);
        untilShown(catalogue);
        assertEquals("iPhone X", firstPhone(catalogue));
        // Scroll the catalogue: switching away and back must keep it there.
        catalogue.scrollBy(300, 0);
        // getChildAt(0) is the first laid-out child, not adapter position 0, so after the
        // 300-pixel horizontal scroll it is the first visible phone.
        assertEquals("iPhone 6plus", firstPhone(catalogue));

        View personalTab = activity.findViewById(R.id.kezi_main_tabbar_personal);
        View homeTab = activity.findViewById(R.id.kezi_main_tabbar_homepage);
        for (int i = 0; i < 2; i++) {
            click(personalTab);
            until(() -> activity.findViewById(R.id.kezi_personal_phone_tv) != null);
            TextView phone = (TextView) activity.findViewById(R.id.kezi_personal_phone_tv);
            untilShown(phone);
            assertEquals("13900000002", phone.getText().toString());
            // The catalogue view found before the switch is reused here, so its isShown tells
            // which tab is visible.
            assertFalse(catalogue.isShown());

            click(homeTab);
            untilShown(catalogue);
            assertFalse(phone.isShown());
            // The first phone is the same as right after the scroll, so the switch did not reset
            // the catalogue.
            assertEquals("iPhone 6plus", firstPhone(catalogue));
        }
    }

    @Test
    public void recreatedOnPersonalTabShowsOneTab() throws Exception {
        ActivityController<KeZiHomeMainActivity> controller = Robolectric.buildActivity(KeZiHomeMainActivity.class).setup();
        untilShown(controller.get().findViewById(R.id.kezi_main_fragment_recycler));
        click(controller.get().findViewById(R.id.kezi_main_tabbar_personal));
        until(() -> controller.get().findViewById(R.id.kezi_personal_phone_tv) != null);
        // recreate rebuilds the activity, so views must be looked up again on controller.get()
        // afterwards.
        controller.recreate();
        KeZiHomeMainActivity activity = controller.get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.kezi_homepage_main_fragments);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).isShown() ? 1 : 0;
        }
        // Exactly one visible child of the tab container rules out two tabs drawn over each other,
        // and also rules out no tab after the restore.
        assertEquals(1, shown);
        // Whichever tab is restored, the checked home button and the visible catalogue must agree.
        assertEquals(((RadioButton) activity.findViewById(R.id.kezi_main_tabbar_homepage)).isChecked(),
                activity.findViewById(R.id.kezi_main_fragment_recycler).isShown());
    }

    private static String firstPhone(RecyclerView catalogue) {
        return ((TextView) catalogue.getChildAt(0).findViewById(R.id.iphone_huishou_tv)).getText().toString();
    }
}
