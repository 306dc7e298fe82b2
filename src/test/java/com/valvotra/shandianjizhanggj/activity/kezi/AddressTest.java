/*
 * Walks one address through the manager, add and edit screens in a single test. Each step captures
 * the intent the previous screen started and starts the next screen from it, so extras travel as
 * the app sends them. Saved data is read back by starting a fresh AddressManActivity, which shows
 * the stored address after the add and again after the edit. The two helpers read and set fields
 * as TextView, which EditText extends.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Addresses (add, show, edit). */
public class AddressTest extends AppTest {
    @Test
    public void addsShowsAndEditsTheAddress() throws Exception {
        AddressManActivity man = start(AddressManActivity.class);
        // With no address saved, the address row is hidden and the add row is the way in.
        assertFalse(man.findViewById(R.id.address_man_dizhi_relayout).isShown());
        click(man.findViewById(R.id.address_add_relayout));
        Intent addIntent = started(man);
        assertEquals(AddPersonalInfoActivity.class.getName(), addIntent.getComponent().getClassName());

        AddPersonalInfoActivity add = start(AddPersonalInfoActivity.class, addIntent);
        assertEquals("保存", text(add, R.id.add_per_address_edit6));
        set(add, R.id.add_per_address_edit1, "张三");
        set(add, R.id.add_per_address_edit2, "13800000061");
        click(add.findViewById(R.id.add_per_address_edit6));
        // Name and phone are set but the region is still empty, so saving stops at the region
        // check.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // The region comes from the city picker, which starts on 上海市 / 普陀区.
        click(add.findViewById(R.id.add_per_address_edit3));
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the word, so the first match is
        // taken as the confirm button.
        click(confirm.get(0));
        // The region text joins province, city and district: 上海市 + 上海市 + 普陀区.
        assertEquals("上海市上海市普陀区", text(add, R.id.add_per_address_edit3));
        set(add, R.id.add_per_address_edit4, "人民路1号");
        set(add, R.id.add_per_address_edit5, "200000");
        click(add.findViewById(R.id.add_per_address_edit6));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        until(add::isFinishing);

        man = start(AddressManActivity.class);
        // Once an address exists, the add row hides and the address row shows the name, then the
        // region followed by the street.
        assertFalse(man.findViewById(R.id.address_add_relayout).isShown());
        assertTrue(man.findViewById(R.id.addres_man_dizhi_name_tv).isShown());
        assertEquals("张三", text(man, R.id.addres_man_dizhi_name_tv));
        assertEquals("上海市上海市普陀区人民路1号", text(man, R.id.addres_man_dizhi_details_tv));

        click(man.findViewById(R.id.address_man_dizhi_relayout));
        // The edit screen is started from the intent the row click sent, and its fields must come
        // back filled with the saved values.
        EditPersonalInfoActivity edit = start(EditPersonalInfoActivity.class, started(man));
        assertEquals("13800000061", text(edit, R.id.add_per_address_edit2));
        assertEquals("上海市上海市普陀区", text(edit, R.id.add_per_address_edit3));
        assertEquals("人民路1号", text(edit, R.id.add_per_address_edit4));
        assertEquals("200000", text(edit, R.id.add_per_address_edit5));
        set(edit, R.id.add_per_address_edit4, "人民路2号");
        click(edit.findViewById(R.id.add_per_address_edit6));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        until(edit::isFinishing);
        man = start(AddressManActivity.class);
        assertEquals("张三", text(man, R.id.addres_man_dizhi_name_tv));
        assertEquals("上海市上海市普陀区人民路2号", text(man, R.id.addres_man_dizhi_details_tv));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
