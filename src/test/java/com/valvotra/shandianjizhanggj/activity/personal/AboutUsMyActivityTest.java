/*
 * Opens the personal About us screen and checks the title bar, the description and heading that
 * arrive from the server, and the logo URL. The description is loaded after the screen starts, so
 * the test waits for non-empty text before checking it.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.shandianjizhanggj.AppTest;
import com.valvotra.shandianjizhanggj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About us from User.getConfigInfo. */
public class AboutUsMyActivityTest extends AppTest {
    @Test
    public void showsTitleDescriptionAndLogoFromTheServer() throws Exception {
        AboutUsMyActivity a = start(AboutUsMyActivity.class);
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.myactionbar_titile)).getText().toString());
        final TextView text = (TextView) a.findViewById(R.id.aboutas_fragment_nytext);
        until(() -> text.getText().length() > 0);
        assertTrue(text.isShown());
        assertEquals("本应用为用户提供借款产品信息和信用卡申请指引。", text.getText().toString());
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.aboutas_fragment_nytextitle)).getText().toString());
        SimpleDraweeView logo = (SimpleDraweeView) a.findViewById(R.id.about_us_phoneimg);
        // The logo is checked through the string form of the drawee's controller, which is
        // expected to carry the image URL.
        assertTrue(String.valueOf(logo.getController()).contains("http://127.0.0.1/img/about_logo.png"));
    }
}
