/*
 * Robolectric test of KeZiHomeMainActivity's catalogue RecyclerView. It must hold six items whose
 * name and price views show the expected texts in order. A tap on the fifth item must store its
 * name under phonexh and start ProDetailsAcitivy.
 */
package com.valvotra.shandianjizhanggj.fragment.kezi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.kezi.KeZiHomeMainActivity;
import com.valvotra.shandianjizhanggj.activity.kezi.ProDetailsAcitivy;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The phone catalogue. */
public class KeZiMainFragmentTest extends AppTest {
    @Test
    @Config(qualifiers = "w960dp")
    public void sixPhonesWithPricesAndTapOpensParameters() throws Exception {
        KeZiHomeMainActivity activity = start(KeZiHomeMainActivity.class);
        RecyclerView catalogue = (RecyclerView) activity.findViewById(R.id.kezi_main_fragment_recycler);
        untilShown(catalogue);
        String[] names = {"iPhone X", "iPhone 8", "iPhone 6plus", "iPhone SE", "iPhone 6s", "iPhone 7"};
        String[] prices = {"￥4988", "￥3889", "￥2056", "￥4988", "￥2200", "￥3500"};
        assertEquals(6, catalogue.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View item = catalogue.getLayoutManager().findViewByPosition(i);
            TextView name = (TextView) item.findViewById(R.id.iphone_huishou_tv);
            assertTrue(name.isShown());
            assertEquals(names[i], name.getText().toString());
            assertEquals(prices[i], ((TextView) item.findViewById(R.id.iphone_jiage_tv)).getText().toString());
        }

        // Position 4 is the fifth item, so the stored value must be that item's name.
        click(catalogue.getLayoutManager().findViewByPosition(4));
        assertEquals("iPhone 6s", SharedPrefsUtils.getValue("phonexh"));
        Intent next = started(activity);
        assertEquals(ProDetailsAcitivy.class.getName(), next.getComponent().getClassName());
    }
}
