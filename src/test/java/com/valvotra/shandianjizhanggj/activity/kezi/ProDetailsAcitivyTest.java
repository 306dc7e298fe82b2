/*
 * Seeds a phone model under "phonexh", taps one tag in each of the three FlowTagLayouts, and
 * checks that the next-step view opens CanShuDialog showing that model. lists, picks and at are
 * matched by index: list i must hold picks[i] at child at[i], so "太空灰" is child 3 of the second
 * list.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.myview.dialog.CanShuDialog;
import com.valvotra.shandianjizhanggj.myview.frayout.FlowTagLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The three parameter lists and the next step. */
public class ProDetailsAcitivyTest extends AppTest {

    @Test
    public void threeTagListsSelectableAndNextOpensCanShuDialog() throws Exception {
        SharedPrefsUtils.putValue("phonexh", "iPhone SE");
        final ProDetailsAcitivy activity = start(ProDetailsAcitivy.class);
        int[] lists = {R.id.size_flow_layout1, R.id.size_flow_layout2, R.id.size_flow_layout3};
        String[] picks = {"64G", "太空灰", "香港行货"};
        int[] at = {2, 3, 1};
        for (int i = 0; i < 3; i++) {
            FlowTagLayout list = (FlowTagLayout) activity.findViewById(lists[i]);
            TextView tag = (TextView) list.getChildAt(at[i]);
            assertTrue(tag.isShown());
            assertEquals(picks[i], tag.getText().toString());
            click(tag);
        }
        // Each list keeps its own pick.
        for (int i = 0; i < 3; i++) {
            FlowTagLayout list = (FlowTagLayout) activity.findViewById(lists[i]);
            for (int j = 0; j < list.getChildCount(); j++) {
                // Only the tapped child is selected in each list, so a tap in one list must
                // neither clear nor move the pick in another.
                assertEquals(j == at[i], list.getChildAt(j).isSelected());
            }
        }

        click(activity.findViewById(R.id.pro_details_tv));
        // The dialog fragment is looked up with its class name as tag, and it may attach only
        // after the click, so the test waits for it.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(CanShuDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CanShuDialog.class.getName());
        TextView phone = (TextView) dialog.getDialog().findViewById(R.id.canshu_dialog_phone);
        untilShown(phone);
        assertEquals("iPhone SE", phone.getText().toString());
    }
}
