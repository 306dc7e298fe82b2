/*
 * Checks the about text of the recycling screen. Splitting on the app name with limit -1 keeps
 * empty pieces, so exactly three parts with an empty first part means the text starts with the
 * name and holds it once more: "N...N..." gives ["", "...", "..."]. Pressing back then finishes
 * the screen.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.widget.TextView;

import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About, with the app name twice in its text. */
public class KeZiAboutUsMyActivityTest extends AppTest {
    @Test
    public void showsTheTextWithTheAppNameTwice() throws Exception {
        KeZiAboutUsMyActivity a = start(KeZiAboutUsMyActivity.class);
        TextView text = (TextView) a.findViewById(R.id.aboutas_fragment_nytext);
        assertTrue(text.isShown());
        String name = a.getString(R.string.app_name);
        String[] parts = text.getText().toString().split(name, -1);
        assertEquals(3, parts.length);
        assertEquals("", parts[0]);
        assertTrue(parts[1].startsWith("专注为中国大陆地区互联网用户服务的手机回收服务平台"));
        assertTrue(parts[2].startsWith("致力于解决用户废旧手机的资金变现问题"));
        click(a.findViewById(R.id.myactionbar_back));
        until(a::isFinishing);
    }
}
