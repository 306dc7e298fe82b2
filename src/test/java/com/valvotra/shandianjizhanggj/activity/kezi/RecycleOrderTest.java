/*
 * Follows a recycle order from the catalogue through the parameter dialog, the address form and
 * the bank form to My recycling, then checks each form's validation order on its own. Both forms
 * use the field ids edit1 onward and the save id edit6, so one IDS table and one fill helper serve
 * both. Screens are chained with next, and dialogs are reached either as fragments tagged by class
 * name or, for the city picker, as the latest plain dialog.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.myview.dialog.AddBankDialog;
import com.valvotra.shandianjizhanggj.myview.dialog.CanShuDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The recycle order from the catalogue to My recycling, and the checks of its two forms. */
public class RecycleOrderTest extends AppTest {

    @Test
    public void orderFromCatalogueShowsInMyRecycling() throws Exception {
        KeZiHomeMainActivity home = start(KeZiHomeMainActivity.class);
        RecyclerView catalogue = (RecyclerView) home.findViewById(R.id.kezi_main_fragment_recycler);
        untilShown(catalogue);
        // The second catalogue entry is clicked; the parameter dialog and later My recycling must
        // both show its model.
        click(catalogue.getChildAt(1));
        ProDetailsAcitivy details = next(home, ProDetailsAcitivy.class);
        click(details.findViewById(R.id.pro_details_tv));
        View dialog = dialogView(details, CanShuDialog.class);
        assertEquals("iPhone 8", ((TextView) dialog.findViewById(R.id.canshu_dialog_phone)).getText().toString());
        click(dialog.findViewById(R.id.canshu_dialog_ok));

        AddPersonalInfoActivity address = next(details, AddPersonalInfoActivity.class);
        // The empty third value sits in the region slot, which fill skips on this form.
        fill(address, "张三", "13700000005", "", "长寿路1号", "200060");
        click(address.findViewById(R.id.add_per_address_edit6));
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        click(address.findViewById(R.id.add_per_address_edit3));
        // null names taps no list, so the picker's starting region is confirmed.
        pickRegion(null, "确定");
        click(address.findViewById(R.id.add_per_address_edit6));
        // The stored order address is the region followed by the street: 上海市上海市普陀区 + 长寿路1号.
        assertEquals("上海市上海市普陀区长寿路1号", SharedPrefsUtils.getValue("huishouaddress"));

        AddBankActivity bank = next(address, AddBankActivity.class);
        // The four values fill name, ID number, card number and phone, edit1 to edit4.
        fill(bank, "张三", "110101199001011234", "6222000011112222", "13700000005");
        click(bank.findViewById(R.id.add_per_address_edit6));
        View confirm = dialogView(bank, AddBankDialog.class);
        assertEquals("所在地区：上海市上海市普陀区", ((TextView) confirm.findViewById(R.id.add_bank_dialog_region)).getText().toString());
        click(confirm.findViewById(R.id.add_bank_dialog_ok));
        untilToast("提交成功");
        assertTrue(bank.isFinishing());

        MyHuiShouActivity mine = start(MyHuiShouActivity.class);
        // The order now shows in My recycling through the second message view and the model name.
        untilShown(mine.findViewById(R.id.my_huishou_nomsg2));
        TextView phone = (TextView) mine.findViewById(R.id.huishou_name_edit);
        assertTrue(phone.isShown());
        assertEquals("iPhone 8", phone.getText().toString());
    }

    @Test
    public void addressChecksInOrderAndRegionFromPicker() throws Exception {
        AddPersonalInfoActivity address = start(AddPersonalInfoActivity.class);
        String[] values = {"李四", "13700000006", null, "西湖路2号", "315000"};
        String[] toasts = {"请输入联系人", "请输入手机号", "请选择地区", "请输入详细地址", "请输入邮编"};
        // Each pass saves first and expects the toast for the first empty field, then fills that
        // field, so the five toasts come in field order.
        for (int i = 0; i < 5; i++) {
            click(address.findViewById(R.id.add_per_address_edit6));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The region cannot be typed: values[2] is unused, and the picker fills edit3 instead.
            if (i == 2) {
                // Cancel leaves the region empty; a pick confirmed fills it.
                click(address.findViewById(R.id.add_per_address_edit3));
                pickRegion(null, "取消");
                click(address.findViewById(R.id.add_per_address_edit6));
                assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
                click(address.findViewById(R.id.add_per_address_edit3));
                pickRegion(new String[]{"浙江省", "宁波市", "鄞州区"}, "确定");
                TextView region = (TextView) address.findViewById(R.id.add_per_address_edit3);
                assertEquals("浙江省宁波市鄞州区", region.getText().toString());
            } else {
                ((TextView) address.findViewById(IDS[i])).setText(values[i]);
            }
        }
        // None of the refused saves started a screen.
        assertNull(started(address));
        click(address.findViewById(R.id.add_per_address_edit6));
        Intent next = started(address);
        assertEquals(AddBankActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives the form as the "addBundle" bundle, with the region under
        // "edit3".
        assertEquals("浙江省宁波市鄞州区", next.getBundleExtra("addBundle").getString("edit3"));
    }

    @Test
    public void bankChecksInOrderThenCancelKeepsNoOrder() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("edit1", "王五");
        AddBankActivity bank = start(AddBankActivity.class,
                new Intent().putExtra("addBundle", bundle));
        // Each row holds name, ID number, card number, phone and the expected toast, and each row
        // fixes one more field. The ID check refuses 14 digits and accepts 15. The phone check
        // refuses 10 digits and accepts 11.
        String[][] steps = {
                {"", "", "", "", "请输入姓名"},
                {"王五", "", "", "", "请输入身份证号"},
                {"王五", "11010119900101", "", "", "请输入正确的身份证号"},
                {"王五", "110101900101123", "", "", "请输入储蓄卡号"},
                {"王五", "110101900101123", "6222", "", "请输入手机号"},
                {"王五", "110101900101123", "6222", "1370000000", "请输入正确的手机号"},
        };
        for (String[] step : steps) {
            fill(bank, step[0], step[1], step[2], step[3]);
            click(bank.findViewById(R.id.add_per_address_edit6));
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        fill(bank, "王五", "110101900101123", "6222", "13700000007");
        click(bank.findViewById(R.id.add_per_address_edit6));
        View confirm = dialogView(bank, AddBankDialog.class);
        assertEquals("联系人：王五", ((TextView) confirm.findViewById(R.id.add_bank_dialog_name)).getText().toString());
        click(confirm.findViewById(R.id.add_bank_dialog_cancel));
        // Cancel only closes the dialog: the form stays open and no order status is stored.
        until(() -> !confirm.isShown());
        assertFalse(bank.isFinishing());
        assertEquals("", SharedPrefsUtils.getValue("HuiShouStatus"));
    }

    /**
     * Indexed by field position: index 2 is the address form's region and the bank form's card
     * number.
     */
    private static final int[] IDS = {R.id.add_per_address_edit1, R.id.add_per_address_edit2,
            R.id.add_per_address_edit3, R.id.add_per_address_edit4, R.id.add_per_address_edit5};

    /** Types the values into the form's fields edit1, edit2, ...; the address form's edit3 (region) is skipped. */
    private static void fill(Activity form, String... values) {
        // At most five values fit IDS; a sixth would run past the table.
        for (int i = 0; i < values.length; i++) {
            if (!(form instanceof AddPersonalInfoActivity && i == 2)) {
                ((TextView) form.findViewById(IDS[i])).setText(values[i]);
            }
        }
    }

    /** Starts the activity the given one started last, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Starting from the captured intent keeps its extras, such as the address bundle passed to
        // the bank form.
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static View dialogView(FragmentActivity activity, Class<?> cls) throws Exception {
        // Both the fragment and its view appear after the click, so the helper waits for each
        // before returning the view.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null);
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(cls.getName())).getView();
        untilShown(view);
        return view;
    }

    /** In the city picker, taps the province, city and district names (when given), then the button. */
    private static void pickRegion(String[] names, String button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        untilShown(root);
        List<View> all = new ArrayList<>();
        // The whole dialog tree is flattened depth-first, so the lists are met in layout order,
        // which must be province, city, district to match names.
        collect(root, all);
        int list = 0;
        for (View v : all) {
            if (v instanceof ListView && names != null) {
                ListView lv = (ListView) v;
                for (int p = 0; p < lv.getCount(); p++) {
                    // names[list] is the name for the list-th ListView met, so names needs one
                    // entry per list in the dialog.
                    if (lv.getItemAtPosition(p).toString().equals(names[list])) {
                        // A fresh item view from the adapter is passed so the click has a view.
                        // Each list is scanned only when it is reached, which comes after the
                        // clicks in earlier lists.
                        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
                    }
                }
                list++;
            }
        }
        for (View v : all) {
            // Every TextView whose whole text equals the button label is clicked, not just the
            // first.
            if (v instanceof TextView && button.equals(((TextView) v).getText().toString())) {
                click(v);
            }
        }
        until(() -> !dialog.isShowing());
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
